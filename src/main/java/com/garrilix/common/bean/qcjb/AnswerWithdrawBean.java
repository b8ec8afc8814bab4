/*
 * Models the wallet answer as nested Result, LevelWithdraw and Rule_list objects reached through
 * getters. Most Result fields are boxed (Integer, Boolean), so an absent value stays null rather
 * than 0 or false. Setters for bind_wx, bind_zfb and bmCgStatus, and for the tier fields jlsp_num,
 * is_verify_phone and is_verify_captcha, let those values change in place on the loaded object.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/**
 * The wallet: the balance, the bound payout accounts and the withdraw tiers with their status.
 */
public class AnswerWithdrawBean {
    /**
     * Null when the answer has no result object, so check it before calling any getter.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String money;
        /**
         * Null when absent; the tiers hang under its rule_list.
         */
        private LevelWithdraw level_withdraw;
        private Integer bmCgStatus;
        private Integer lives;
        private Integer video_day_num;
        private Boolean bind_wx;
        private Boolean bind_zfb;
        private String ctivity_rules_link;
        private String free_power_num_admin;
        private Integer day_video_get_life_value;

        public String getMoney() {
            return money;
        }

        public LevelWithdraw getLevel_withdraw() {
            return level_withdraw;
        }

        public Integer getBmCgStatus() {
            return bmCgStatus;
        }

        /**
         * Overwrites the status in place; passing null makes getBmCgStatus return null again.
         */
        public void setBmCgStatus(Integer bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        public Integer getLives() {
            return lives;
        }

        public Integer getVideo_day_num() {
            return video_day_num;
        }

        /**
         * Returns the boxed Boolean. Unboxing a null throws NullPointerException, so compare it
         * with Boolean.TRUE instead.
         */
        public Boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(Boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public Boolean getBind_zfb() {
            return bind_zfb;
        }

        public void setBind_zfb(Boolean bind_zfb) {
            this.bind_zfb = bind_zfb;
        }

        public String getCtivity_rules_link() {
            return ctivity_rules_link;
        }

        public String getFree_power_num_admin() {
            return free_power_num_admin;
        }

        public Integer getDay_video_get_life_value() {
            return day_video_get_life_value;
        }

        /**
         * Static nested, so it can be built without a Result instance.
         */
        public static class LevelWithdraw {
            private String title;
            private String desc;
            private List<Rule_list> rule_list;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * Null when absent, so iterate only after a check.
             */
            public List<Rule_list> getRule_list() {
                return rule_list;
            }
        }
        /**
         * One withdraw tier. Its int fields default to 0 when absent, while is_verify_captcha is a
         * Boolean that can stay null, giving three states.
         */
        public static class Rule_list {
            private int withdraw_id;
            private String money;
            private String title;
            private int withdraw_status;
            private int jlsp_num;
            /**
             * An int flag here, unlike the boolean of the same name in HomeTask.ListBean and
             * HomeWithdrawMoneyInfo.
             */
            private int is_verify_phone;
            private Boolean is_verify_captcha;
            private String captcha_id;
            private String verify_mode;

            public int getWithdraw_id() {
                return withdraw_id;
            }

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public int getWithdraw_status() {
                return withdraw_status;
            }

            public int getJlsp_num() {
                return jlsp_num;
            }

            /**
             * Overwrites the tier's count in place, so every holder of this Rule_list sees the
             * change.
             */
            public void setJlsp_num(int jlsp_num) {
                this.jlsp_num = jlsp_num;
            }

            public int getIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(int is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public Boolean getIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(Boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }
        }
    }
}
