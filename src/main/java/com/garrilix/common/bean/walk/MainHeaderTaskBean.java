package com.garrilix.common.bean.walk;

/** A task of the home header, e.g. a random withdrawal; times counts its seconds down. */
public class MainHeaderTaskBean {
    public int id;
    public String title;
    public String type;
    public String money;
    /**
     * withdraw_id is a string here, while AnswerWithdrawBean.Rule_list holds an int.
     */
    public String withdraw_id;
    /**
     * Seconds left, e.g. 90 reads as 1:30.
     */
    public int times;
    public int jlsp_num;
    public String captcha_id;
    public String verify_mode;
    public boolean is_verify_captcha;
    public boolean is_verify_phone;
    private boolean bind_zfb;

    public boolean isBind_zfb() { return bind_zfb; }
    public void setBind_zfb(boolean bind_zfb) { this.bind_zfb = bind_zfb; }
}
