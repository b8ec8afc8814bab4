package com.garrilix.common.bean;

/** The red-envelope rain sign-in: the gold it gave. */
public class RedSignInfoBean {
    /**
     * Defaults to 0, which reads the same as no gold.
     */
    private int uGold;

    public int getUGold() {
        return uGold;
    }
}
