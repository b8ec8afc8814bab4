package com.garrilix.common.event;

/** Asks for the startup interstitial. */
public class ShowCpEvent {
    /**
     * When false, receivers are told not to show the interstitial.
     */
    public boolean isShow;
    public ShowCpEvent(boolean isShow) { this.isShow = isShow; }
}
