package com.garrilix.common.bean;

/** The answer of a random withdrawal; it carries the fields of a {@link com.garrilix.common.bean.walk.WithdrawResult} under the same names. */
public class RandomTxResultBean {
    /**
     * The amount stays a string; parse it before arithmetic.
     */
    public String money;
    public String withdraw_tips1;
    public String withdraw_tips2;
    public int payType;
    public boolean showCalendarRemind;
}
