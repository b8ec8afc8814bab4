package com.garrilix.common.bean.walk;

/** An ATM withdrawal row of the home list. */
public class ATMTaskInfo {
    /**
     * All three stay null unless set.
     */
    public String title;
    public String img;
    public String url;
}
