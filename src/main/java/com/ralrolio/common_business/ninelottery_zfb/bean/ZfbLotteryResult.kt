package com.ralrolio.common_business.ninelottery_zfb.bean

import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean

/** One paid draw of the Alipay lottery: the cell it stops on, its cash prize, and the daily task. */
class ZfbLotteryResult {
    /**
     * The cell the light stops on; doLottery hands it to ring.start.
     */
    var index: Int = 0
    var tixian_gui_ze: ZfbWithdrawInfoData? = null
    /**
     * Null means onDrawEnd posts no daily task result.
     */
    var task: DailyTaskResultBean.Result? = null
}
