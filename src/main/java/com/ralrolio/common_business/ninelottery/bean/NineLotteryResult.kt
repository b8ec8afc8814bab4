package com.ralrolio.common_business.ninelottery.bean

import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean

/**
 * One draw of the cash lottery: the cell it stops on ([index]), its prize ([type] 1 gold, 2 cash),
 * the gold, the cash prize on offer ([tixian_gui_ze]), the draws left and the daily task.
 */
class NineLotteryResult {
    /**
     * Defaults to 0, so a result without an index stops the light on the first cell.
     */
    var index: Int = 0
    var type: Int? = null
    var gold: Int? = null
    var tixian_gui_ze: WithdrawInfoData? = null
    var cxjdj_num: Int? = null
    var task: DailyTaskResultBean.Result? = null
}
