package com.garrilix.common.bean.walk;

/** Asks the page at position to reload its data. */
public class RefreshHomeEvent {
    public boolean isRefresh;
    public int position;
    public RefreshHomeEvent(boolean isRefresh, int position) { this.isRefresh = isRefresh; this.position = position; }
    /**
     * Values for position, one for each page that can be asked to reload.
     */
    public static final int POSITION_HOME_MAIN = 1;
    public static final int POSITION_HOME_SIGN = 2;
    public static final int POSITION_NINE_LOTTERY = 3;
}
