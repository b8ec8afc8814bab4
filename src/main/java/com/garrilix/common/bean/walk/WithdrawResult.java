package com.garrilix.common.bean.walk;

/** A withdraw the server paid out: the amount and the account (1 WeChat, 2 Alipay). */
public class WithdrawResult {
    private String money;
    private int payType;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
