/*
 * Carries the withdrawable amount as text, the bound-account flags, the captcha and phone-check
 * flags, and the captcha_id and verify_mode for that check. money, captcha_id and verify_mode are
 * public; the other fields go through getter and setter pairs that update this object in place.
 */
package com.garrilix.common.bean.walk;

/** The red-envelope cash the user can withdraw, and what the withdrawal needs first. */
public class HomeWithdrawMoneyInfo {
    public String money;
    public String captcha_id;
    public String verify_mode;
    /**
     * An int code that is 0 when unset.
     */
    private int txType;
    private boolean bind_ali;
    private boolean bind_wx;
    private boolean is_verify_captcha;
    private boolean is_verify_phone;

    public int getTxType() { return txType; }
    public void setTxType(int txType) { this.txType = txType; }
    public boolean isBind_ali() { return bind_ali; }
    public void setBind_ali(boolean bind_ali) { this.bind_ali = bind_ali; }
    public boolean isBind_wx() { return bind_wx; }
    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    public boolean isIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean is_verify_captcha) { this.is_verify_captcha = is_verify_captcha; }
    public boolean isIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(boolean is_verify_phone) { this.is_verify_phone = is_verify_phone; }
}
