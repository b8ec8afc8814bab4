package com.garrilix.common.bean.walk;

/** Doubles the zero-threshold red envelope with the given id. */
public class LmkHongBaoDoubleEvent {
    public String did;
    /**
     * The id as a string, like GoldBean.did.
     */
    public LmkHongBaoDoubleEvent(String did) { this.did = did; }
}
