package com.garrilix.common.bean.qcjb

/** A failed captcha: once [captcha_verify_out] is true no more tries are allowed today. */
class CaptchaErrorBean(val captcha_verify_out: Boolean? = null, val captcha_verify_out_text: String? = null)
