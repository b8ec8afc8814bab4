package com.garrilix.common.bean.walk;

/** A single task row. */
public class NewHomeSingleTask {
    /**
     * Plain public fields with no defaults, so each one may read null.
     */
    public String title;
    public String img;
    public String url;
}
