/*
 * Groups the home header: data holds the account figures and switches, taskBeanList holds the
 * header tasks, baiyuan_list holds the entries, and cache is a plain flag. The top fields are
 * public and are null or false until set. DataBean mixes public numeric fields with private flags
 * behind getters; only bind_ali, bind_wx and showGuideLmk have setters.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The header row of the home list: the user's account (data) and the header tasks. */
public class NewHomeMainUserInfo {
    /**
     * Null when absent, so check it before reading any account figure.
     */
    public DataBean data;
    public List<MainHeaderTaskBean> taskBeanList;
    public List<BaiYuanListBean> baiyuan_list;
    public boolean cache;

    public static class DataBean {
        public long gold;
        /**
         * A double here, while HomeWithdrawMoneyInfo and AnswerWithdrawBean keep money as a
         * String.
         */
        public double money;
        public int steps;
        public String nickname;
        public String pfhb_icon;
        public String cgpfrk_icon;
        public int pfhb_type;
        /**
         * Boxed, so it stays null when absent, unlike the int and long fields beside it, which
         * default to 0.
         */
        public Integer yundong_red_time;
        private boolean first_tx_switch;
        private boolean sjtx_switch;
        private boolean baiyuan_is_join;
        private boolean baiyuan_is_finish;
        private boolean baiyuan_guide;
        private boolean bind_ali;
        private boolean bind_wx;
        private boolean sign_pop_switch;
        private boolean sign_tips;
        private boolean showGuideLmk;

        public boolean isFirst_tx_switch() { return first_tx_switch; }
        public boolean isSjtx_switch() { return sjtx_switch; }
        public boolean isBaiyuan_is_join() { return baiyuan_is_join; }
        public boolean isBaiyuan_is_finish() { return baiyuan_is_finish; }
        public boolean isBaiyuan_guide() { return baiyuan_guide; }
        public boolean isBind_ali() { return bind_ali; }
        public void setBind_ali(boolean bind_ali) { this.bind_ali = bind_ali; }
        public boolean isBind_wx() { return bind_wx; }
        public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
        public boolean isSign_pop_switch() { return sign_pop_switch; }
        public boolean isSign_tips() { return sign_tips; }
        public boolean isShowGuideLmk() { return showGuideLmk; }
        public void setShowGuideLmk(boolean showGuideLmk) { this.showGuideLmk = showGuideLmk; }
    }
}
