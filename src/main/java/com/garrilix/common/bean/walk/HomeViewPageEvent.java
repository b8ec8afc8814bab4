package com.garrilix.common.bean.walk;

/** Asks the home screen to open one of its game pages. */
public class HomeViewPageEvent {
    public int page;
    public HomeViewPageEvent(int page) { this.page = page; }
    /**
     * The only page values defined here.
     */
    public static final int HOME_CCY_PAGE = 1;
    public static final int HOME_VIDEO_PAGE = 2;
}
