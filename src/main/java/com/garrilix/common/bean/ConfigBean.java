package com.garrilix.common.bean;

/**
 * The server's app config switches.
 */
public class ConfigBean {
    /** Ads use the empty test slot ids. */
    private boolean useTestAd;

    public boolean isUseTestAd() {
        return useTestAd;
    }
}
