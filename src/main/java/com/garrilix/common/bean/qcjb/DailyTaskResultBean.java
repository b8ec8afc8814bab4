package com.garrilix.common.bean.qcjb;

/** The daily tasks whose progress a screen shows. */
public class DailyTaskResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /** Red-envelope rain task: play rounds, then withdraw its reward. */
        public Task hbyrwtx;
        /** Cash lottery task: draw a number of times, then withdraw its reward. */
        public Task xjdrwtx;
    }

    /** One task: finished count, count needed, and whether its reward was withdrawn. */
    public static class Task {
        public int finish_num;
        public int need_num;
        public boolean is_tx;

        public boolean is_tx() {
            return is_tx;
        }
    }
}
