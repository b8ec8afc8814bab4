package com.garrilix.common.bean.walk;

/** The answer of a withdrawal, with the texts of its success dialog. */
public class WithdrawResult {
    /** 0 none, 1 show riskTips, 2 the account is blocked. */
    public int risk;
    public String riskTips;
    public int contact_tips;
    public String wechat_account;
    public String money;
    public String withdraw_tips1;
    public String withdraw_tips2;
    public String waiter_url;
    public String detx_btn_text;
    /** 1 WeChat, 2 Alipay. */
    private int payType;
    private int withdrawType;
    private int btnType;
    private boolean is_big;
    private boolean showCalendarRemind;

    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getWithdrawType() { return withdrawType; }
    public void setWithdrawType(int withdrawType) { this.withdrawType = withdrawType; }
    public int getBtnType() { return btnType; }
    public void setBtnType(int btnType) { this.btnType = btnType; }
    public boolean isIs_big() { return is_big; }
    public boolean isShowCalendarRemind() { return showCalendarRemind; }
}
