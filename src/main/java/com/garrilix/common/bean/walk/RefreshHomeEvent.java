package com.garrilix.common.bean.walk;

/** Places a gold result can come from, so the home knows what to refresh. */
public class RefreshHomeEvent {
    /** The cash lottery's gold prizes. */
    public static final int POSITION_NINE_LOTTERY = 7;
}
