package com.garrilix.common.bean.walk;

/** A full-width image row of the home list. */
public class HomeSingleImageTask {
    /**
     * Same fields as the other image rows; the class picks the full-width layout.
     */
    public String title;
    public String img;
    public String url;
}
