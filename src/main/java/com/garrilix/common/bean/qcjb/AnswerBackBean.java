package com.garrilix.common.bean.qcjb;

/**
 * What to tell a user who leaves the quiz: the text of the retention popup and its button set.
 */
public class AnswerBackBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public static class Outres {
        /**
         * Starts as a new TipObj, so it is non-null unless replaced; its texts can still be null.
         */
        private TipObj tip_obj = new TipObj();
        /**
         * Defaults to 0 when not sent.
         */
        private int p;

        public TipObj getTip_obj() {
            return tip_obj;
        }

        public int getP() {
            return p;
        }
    }

    public static class TipObj {
        private String title_msg;
        private String title_msg_sub;

        public String getTitle_msg() {
            return title_msg;
        }

        public String getTitle_msg_sub() {
            return title_msg_sub;
        }
    }
}
