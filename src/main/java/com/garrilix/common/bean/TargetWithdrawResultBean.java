package com.garrilix.common.bean;

/** The answer of the RTA target withdrawal: the amount paid out. */
public class TargetWithdrawResultBean {
    /**
     * The amount as a string; parse it before arithmetic or comparison.
     */
    public String money;
}
