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

    /** Phone verification before a withdrawal is switched on. */
    private boolean verify_phone_switch = true;

    public boolean isVerify_phone_switch() {
        return verify_phone_switch;
    }
}
