package com.garrilix.common.bean.walk;

/** An image row of the home list. */
public class HomeImageTask {
    /**
     * Same three fields as the other image rows; the class alone tells the row type.
     */
    public String title;
    public String img;
    public String url;
}
