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

    /** Banner ads are left out. */
    private boolean ad_hidden;
    /** Ad switches of the pages (null until the server sends them). */
    private AdCddnList ad_cddn_list;

    public boolean isAd_hidden() {
        return ad_hidden;
    }

    public AdCddnList getAd_cddn_list() {
        return ad_cddn_list;
    }

    /** Ad switches of the pages: 1 once per run, 2 every time, other values never. */
    public static class AdCddnList {
        /** The interstitial after closing the cash lottery. */
        private Integer cddn_ad_ccxjdjymfhcdy;

        public Integer getCddn_ad_ccxjdjymfhcdy() {
            return cddn_ad_ccxjdjymfhcdy;
        }
    }
}
