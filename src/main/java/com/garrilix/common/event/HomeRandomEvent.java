package com.garrilix.common.event;

/** Offers the random withdrawal of a header task. */
public class HomeRandomEvent {
    public com.garrilix.common.bean.walk.MainHeaderTaskBean data;
    /**
     * The header task travels as given, and a null data is not rejected.
     */
    public HomeRandomEvent(com.garrilix.common.bean.walk.MainHeaderTaskBean data) { this.data = data; }
}
