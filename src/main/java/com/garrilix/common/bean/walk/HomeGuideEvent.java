package com.garrilix.common.bean.walk;

/** A step of the home guide; position 10000 scrolls the home list back to its top. */
public class HomeGuideEvent {
    public enum Status { START, END }

    public Status status;
    public boolean isNext;
    /**
     * 10000 is not a row index: it scrolls the list back to its top.
     */
    public int position;

    public HomeGuideEvent(Status status, boolean isNext, int position) {
        this.status = status;
        this.isNext = isNext;
        this.position = position;
    }
}
