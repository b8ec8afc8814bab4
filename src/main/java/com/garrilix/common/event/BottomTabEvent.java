package com.garrilix.common.event;

/** Tells the bottom tab bar which tab a page shows. */
public class BottomTabEvent {
    /**
     * Both are passed as given, and nothing here checks their range.
     */
    public int type;
    public int index;
    public BottomTabEvent(int type, int index) { this.type = type; this.index = index; }
}
