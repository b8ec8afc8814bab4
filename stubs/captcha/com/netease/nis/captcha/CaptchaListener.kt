// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): the outcome of a captcha.
package com.netease.nis.captcha

interface CaptchaListener {
    /** The check ended; [validate] is the token the server verifies (empty when failed). */
    fun onValidate(result: String?, validate: String?, msg: String?)
}
