package com.garrilix.common.bean.qcjb;

/** Where a popup's bottom feed ad goes: {@code scene} names the popup for the ad report. */
public class BottomADParam {
    /**
     * All three are final and kept as passed, null included.
     */
    private final boolean showAd;
    private final String scene;
    private final String adId;

    public BottomADParam(boolean showAd, String scene, String adId) {
        this.showAd = showAd;
        this.scene = scene;
        this.adId = adId;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public String getScene() {
        return scene;
    }
    public String getAdId() {
        return adId;
    }
}
