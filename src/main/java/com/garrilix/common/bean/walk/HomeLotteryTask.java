package com.garrilix.common.bean.walk;

/** A lottery row of the home list. */
public class HomeLotteryTask {
    /**
     * Same fields as the image rows; only the class marks it as the lottery row.
     */
    public String title;
    public String img;
    public String url;
}
