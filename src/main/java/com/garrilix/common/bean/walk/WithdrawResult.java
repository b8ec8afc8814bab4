/*
 * Holds the server's reply for an accepted withdrawal. Amount, pay channel and withdrawal type go
 * through getters and setters. Risk, contact, tip and button texts sit in public fields.
 */
package com.garrilix.common.bean.walk;

/** A withdrawal the server accepted: {@code money} yuan to the account of {@code payType} (1 WeChat, 2 Alipay). */
public class WithdrawResult {
    /**
     * Held as text, not a number, so it must be parsed before any arithmetic.
     */
    private String money;
    private int payType;
    private int withdrawType;
    private String withdraw_tips1;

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

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getWithdraw_tips1() {
        return withdraw_tips1;
    }
    public int risk;
    public String riskTips;
    public int contact_tips;
    public String wechat_account;
    public String withdraw_tips2;
    public String waiter_url;
    public String detx_btn_text;
    private int btnType;
    private boolean is_big;
    /**
     * Like is_big and withdraw_tips1, it has a getter but no setter, so its value can only come
     * from code that sets the field itself.
     */
    private boolean showCalendarRemind;

    public int getBtnType() { return btnType; }
    public void setBtnType(int btnType) { this.btnType = btnType; }
    public boolean isIs_big() { return is_big; }
    public boolean isShowCalendarRemind() { return showCalendarRemind; }
}
