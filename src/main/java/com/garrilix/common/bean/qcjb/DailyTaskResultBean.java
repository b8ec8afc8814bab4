/*
 * Wraps two Task counters, hbyrwtx and xjdrwtx, each with finish_num, need_num and an is_tx flag.
 * Either Task is null when absent.
 */
package com.garrilix.common.bean.qcjb;

/** The daily tasks whose progress a screen shows. */
public class DailyTaskResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        public Task hbyrwtx;
        public Task xjdrwtx;
    }
    public static class Task {
        public int finish_num;
        public int need_num;
        public boolean is_tx;

        public boolean is_tx() {
            return is_tx;
        }
    }
}
