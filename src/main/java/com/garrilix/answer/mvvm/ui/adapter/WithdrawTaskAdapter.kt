/*
 * Binds one withdraw tier to its row: the amount, the title and a status button.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The withdraw tiers of the wallet: amount, what it asks, and a button by status. */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.moneyTv, "${item.money}元")
        holder.setText(R.id.titleTv, item.title.orEmpty())
        // Status 1 reads as go earn, 2 as withdraw, and any other value as withdrawn.
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> "去赚钱"
            2 -> "提现"
            else -> "已提现"
        })
        // Enabled exactly for statuses 1 and 2, so every tier shown as withdrawn is also disabled.
        holder.getView<android.view.View>(R.id.stv_status_btn).isEnabled = item.withdraw_status == 1 || item.withdraw_status == 2
    }
}
