package com.garrilix.common.bean;

/**
 * The server's app config switches.
 */
public class ConfigBean {
    /** Ads use the empty test slot ids. */
    private boolean useTestAd;
    /** The privacy dialog may show. */
    private boolean privacy_switch = true;

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public boolean isPrivacy_switch() {
        return privacy_switch;
    }

    /** The smallest amount, in yuan, a withdraw may take. */
    private String wx_smallest_money = "0.3";

    public String getWx_smallest_money() {
        return wx_smallest_money;
    }
}
