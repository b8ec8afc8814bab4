package com.garrilix.common.bean.qcjb;

/** Where a bottom banner ad is shown and for which scene. */
public class BottomADParam {
    public boolean show;
    public String scene;
    public String adId;
    public BottomADParam(boolean show, String scene, String adId) { this.show = show; this.scene = scene; this.adId = adId; }
}
