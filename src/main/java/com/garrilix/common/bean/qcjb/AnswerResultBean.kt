package com.garrilix.common.bean.qcjb

import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * The check of an answer: whether it was [right], the right [answer], and the cash [red] packet
 * when it passed a challenge level.
 */
class AnswerResultBean(
    val right: Boolean = false,
    val answer: String? = null,
    val red: RedPackageBean? = null
)
