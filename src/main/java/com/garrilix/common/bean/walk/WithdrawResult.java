package com.garrilix.common.bean.walk;

/** A withdrawal the server accepted: {@code money} yuan to the account of {@code payType} (1 WeChat, 2 Alipay). */
public class WithdrawResult {
    private String money;
    private int payType;
    private int withdrawType;
    private String withdraw_tips1;

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getWithdraw_tips1() {
        return withdraw_tips1;
    }
}
