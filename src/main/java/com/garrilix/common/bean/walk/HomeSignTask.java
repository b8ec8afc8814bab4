package com.garrilix.common.bean.walk;

/** The sign-in row of the home header. */
public class HomeSignTask {
    public int day;
    /**
     * gold is a string here, unlike the int gold of GoldBean.
     */
    public String gold;
}
