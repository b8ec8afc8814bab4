package com.garrilix.common.bean.qcjb

/** The server's check of a captcha answer. */
class CaptchaVerifyBean(val result: Boolean? = null)
