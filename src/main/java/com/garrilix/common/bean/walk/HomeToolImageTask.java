package com.garrilix.common.bean.walk;

/** A tool image row of the home list. */
public class HomeToolImageTask {
    /**
     * Same fields as the other image rows; the class marks it as a tool row.
     */
    public String title;
    public String img;
    public String url;
}
