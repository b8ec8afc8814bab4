package com.garrilix.common.bean.walk;

/** The video task row of the home list; data.remain_time counts its seconds down. */
public class VideoTaskInfo {
    public DataBean data;

    public static class DataBean {
        public String title;
        /**
         * Seconds left. The data holder itself stays null until assigned.
         */
        public int remain_time;
        public String task;
    }
}
