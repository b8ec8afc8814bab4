package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The answer of the home task list: data.list holds the daily tasks. */
public class HomeTask {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list = new ArrayList<>();

        /** One daily task with the user's progress in it. */
        public static class ListBean {
            public int id;
            /** What the task is: 1 idiom game, 2 videos, 3 red envelope rain, 4 red envelopes. */
            public int rule_id;
            public String title;
            public String desc;
            public int gold;
            public int progress;
            public int target;
            /** 0 under way, 1 done and its reward can be withdrawn, 2 withdrawn. */
            public int status;
            /** Seconds until the task can be done again; counts down on the row. */
            public int countdown;
            /** The cash the task pays out, in yuan. */
            public double money;
            public String url;
            public int bmCgStatus;
            public int lives;
            public String captcha_id;
            public String verify_mode;
            public boolean is_verify_captcha;
            public boolean is_verify_phone;

            public void setIs_verify_phone(boolean is_verify_phone) { this.is_verify_phone = is_verify_phone; }
        }
    }
}
