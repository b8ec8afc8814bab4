/*
 * Binds one game task to its list row: the title with a progress suffix, the reward amount, and a
 * button whose text and enabled state come from the task's status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The rows of the game-task list: title, progress, reward and a button by status. */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        // Progress is capped at the target, e.g. progress 7 of target 5 shows (5/5); a target of 0
        // or less adds no suffix.
        val progress = if (item.target > 0) "(${minOf(item.progress, item.target)}/${item.target})" else ""
        holder.setText(R.id.titleTv, "${item.title.orEmpty()}$progress")
        holder.setText(R.id.rewardTv, "+${item.red.orEmpty()}元")
        // Status 0 reads as go complete, 1 as claim, and any other value as claimed.
        holder.setText(R.id.stv_btn, when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        })
        // Only status 2 disables the button; the label above and this flag are chosen separately.
        holder.getView<android.view.View>(R.id.stv_btn).isEnabled = item.status != 2
    }
}
