package com.garrilix.common.bean.ccy;

/** The cash red packet of a passed quiz level: {@code gold} yuan won, {@code balance} yuan after it. */
public class RedPackageBean {
    /**
     * Both are yuan strings, e.g. 10.00 before plus gold 0.50 gives a balance of 10.50.
     */
    private String balance;
    private String red_msg;
    private String gold;

    public String getBalance() {
        return balance;
    }

    public String getRed_msg() {
        return red_msg;
    }

    public String getGold() {
        return gold;
    }
}
