/*
 * Holds the home task answer: data wraps the ListBean rows plus a separate videoTask and lottery.
 * A new DataBean starts list as an empty ArrayList, so the list is non-null unless it is
 * overwritten with null.
 */
package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The answer of the home task list: data.list holds the daily tasks; videoTask and lottery are rows too. */
public class HomeTask {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list = new ArrayList<>();
        public VideoTaskInfo videoTask;
        public HomeLotteryTask lottery;
        public static class ListBean {
            public int id;
            public int rule_id;
            public String title;
            public String desc;
            public int gold;
            public int progress;
            public int target;
            public int status;
            public int countdown;
            public double money;
            public String url;
            public int bmCgStatus;
            public int lives;
            public String captcha_id;
            public String verify_mode;
            public boolean is_verify_captcha;
            /**
             * Has the only setter in ListBean, though as a public field it can also be assigned
             * directly.
             */
            public boolean is_verify_phone;

            public void setIs_verify_phone(boolean is_verify_phone) { this.is_verify_phone = is_verify_phone; }
        }
    }
}
