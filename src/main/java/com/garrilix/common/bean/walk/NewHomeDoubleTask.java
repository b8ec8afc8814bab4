package com.garrilix.common.bean.walk;

/** A row of two tasks side by side. */
public class NewHomeDoubleTask {
    /**
     * Same three fields as the image rows; the class marks the two-task layout.
     */
    public String title;
    public String img;
    public String url;
}
