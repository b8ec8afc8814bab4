package com.garrilix.common.bean.walk;

/** Asks for the countdown dialog with the time left in ms. */
public class ShowCountDownDialogEvent {
    public boolean isShow;
    /**
     * Milliseconds, not seconds: 90000 is one and a half minutes.
     */
    public long residueTime;
    public String type;
    public ShowCountDownDialogEvent(boolean isShow, long residueTime, String type) { this.isShow = isShow; this.residueTime = residueTime; this.type = type; }
}
