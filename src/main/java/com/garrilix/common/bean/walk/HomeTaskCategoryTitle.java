package com.garrilix.common.bean.walk;

/** A section title of the home list. */
public class HomeTaskCategoryTitle {
    public String title;
    /**
     * Set at construction; the title can be null if passed so.
     */
    public HomeTaskCategoryTitle(String title) { this.title = title; }
}
