package com.garrilix.common.event;

/** Back on the home page: show the return interstitial. */
public class BackHomeCpEvent {
    /**
     * When false, receivers are told not to show the interstitial.
     */
    public boolean isShow;
    public BackHomeCpEvent(boolean isShow) { this.isShow = isShow; }
}
