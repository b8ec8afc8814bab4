package com.garrilix.answer;

/** Variable ids of this module's bound layouts, in alphabetical order; 0 is "_all". */
public class BR {
    /**
     * Id 0 stands for a change of every property at once.
     */
    public static final int _all = 0;
    public static final int click = 1;
    public static final int mUi = 2;
    public static final int networkResult = 3;
    public static final int stateClick = 4;
    public static final int stateLayout = 5;
    public static final int type = 6;
    public static final int vm = 7;
}
