/*
 * Server flags read through getters. On a fresh instance, the field initializers set
 * privacy_switch and verify_phone_switch to true and wx_smallest_money to "0.3". The other fields
 * fall back to false, 0 or null. Two setters let the app change rta_is_tx and is_show_zfb_sign_in
 * locally on the loaded object.
 */
package com.garrilix.common.bean;

/**
 * The server's app config switches.
 */
public class ConfigBean {
    /** Ads use the empty test slot ids. */
    private boolean useTestAd;
    private boolean privacy_switch = true;

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public boolean isPrivacy_switch() {
        return privacy_switch;
    }
    /**
     * A decimal amount held as text, so it must be parsed before any numeric comparison.
     */
    private String wx_smallest_money = "0.3";
    private boolean ad_hidden;

    public String getWx_smallest_money() {
        return wx_smallest_money;
    }

    public boolean isAd_hidden() {
        return ad_hidden;
    }
    private boolean verify_phone_switch = true;

    public boolean isVerify_phone_switch() {
        return verify_phone_switch;
    }
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean is_rta_target;
    private String rta_money;
    private boolean is_show_zfb_sign_in;
    private boolean zfbcxjdj_switch;
    private int cdjl_video_ad;
    /**
     * Public, and null until set, so check it before iterating.
     */
    public java.util.List<String> open_ad_switches;
    /**
     * Null when absent. Each Integer inside may also be null, so unboxing one without a check
     * throws NullPointerException.
     */
    public AdCddnList ad_cddn_list;
    public UserData userData;

    public boolean isRta_is_tx() { return rta_is_tx; }
    public void setRta_is_tx(boolean rta_is_tx) { this.rta_is_tx = rta_is_tx; }
    public boolean isZfb_rta_switch() { return zfb_rta_switch; }
    public boolean isIs_rta_target() { return is_rta_target; }
    public String getRta_money() { return rta_money; }
    public boolean isIs_show_zfb_sign_in() { return is_show_zfb_sign_in; }
    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) { this.is_show_zfb_sign_in = is_show_zfb_sign_in; }
    public boolean isZfbcxjdj_switch() { return zfbcxjdj_switch; }
    /**
     * Returns the int count, not a boolean, and 0 when unset.
     */
    public int isCdjl_video_ad() { return cdjl_video_ad; }
    public static class AdCddnList {
        public Integer cddn_ad_gbcdymljbtc;
        public Integer cddn_ad_cxshbyymfhsy;
        public Integer cddn_ad_ccxjdjymfhcdy;
        public Integer cddn_ad_ctchbqfhcdy;
        public Integer cddn_ad_cttchbymfhsy;
        public Integer cddn_ad_cdymcqpgg;
    }
    /**
     * The public field may be null, and bmCgStatus defaults to 0 when absent.
     */
    public static class UserData {
        public int bmCgStatus;
        private boolean bind_wx;

        public boolean isBind_wx() { return bind_wx; }
    }
}
