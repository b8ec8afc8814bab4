package com.garrilix.common.bean.walk;

/** Gold of a sign-in reward. */
public class SignRewardBean {
    /**
     * Gold is kept as a String, so parse it before any sums.
     */
    public String gold;
    public SignRewardBean(String gold) { this.gold = gold; }
}
