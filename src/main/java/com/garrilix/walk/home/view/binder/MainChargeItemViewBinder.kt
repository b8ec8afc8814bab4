/*
 * Binds the home list's header from NewHomeMainUserInfo. onCreateViewHolder inflates
 * item_home_header and Holder looks its views up once; each onBindViewHolder then refills every
 * text and replaces every click listener. Taps go out three ways: EventBus events, calls on
 * HomePresenter, and HomeStepCallback for task chips. The selected chip index lives in the
 * companion object, so every instance shares it and Java can set it through setSelectedIndex;
 * clock formats countdown seconds for the task binders as well.
 */
package com.garrilix.walk.home.view.binder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomePresenter
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.HomeStepCallback

/**
 * The header of the home list: the user's gold, cash and steps with their buttons, the header tasks
 * with their countdowns, and the charge reward row.
 */
class MainChargeItemViewBinder(
    private val activity: Activity,
    private val presenter: HomePresenter,
    private val callback: HomeStepCallback
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.Holder>() {

    /**
     * The fields are non-null, so each id must exist in item_home_header or building the holder
     * fails.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val gold: TextView = view.findViewById(R.id.tv_gold)
        val money: TextView = view.findViewById(R.id.tv_money)
        val steps: TextView = view.findViewById(R.id.tv_steps)
        val receiveSteps: TextView = view.findViewById(R.id.btn_receive_steps)
        val withdraw: TextView = view.findViewById(R.id.btn_withdraw)
        val tasks: LinearLayout = view.findViewById(R.id.ll_header_tasks)
        val redTime: TextView = view.findViewById(R.id.tv_red_time)
        val guideMark: View = view.findViewById(R.id.iv_guide_lmk)
        val charge: TextView = view.findViewById(R.id.tv_charge)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_header, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        // With no data the bind stops here, and a reused holder keeps what its last bind showed.
        val data = item.data ?: return
        holder.gold.text = data.gold.toString()
        // Two decimals in the default locale, e.g. money 1.5 gives 1.50元.
        holder.money.text = String.format("%.2f元", data.money)
        holder.steps.text = "${data.steps}步"
        holder.receiveSteps.setOnClickListener {
            if (SwitchUtils.canClick()) EventBus.getDefault().post(YunDongEvent(false, YunDongEvent.POSITION_STEP, "", "0", null))
        }
        holder.withdraw.setOnClickListener { if (SwitchUtils.canClick()) EventBus.getDefault().post(MoneyWithDrawEvent()) }
        // A missing time counts as 0 and shows the ready label. The listener below checks the
        // value read at this bind, so the button only becomes active after a rebind.
        val redTime = data.yundong_red_time ?: 0
        // Header countdowns stop at 1 (the list view's timer floor): 1 or less means ready.
        holder.redTime.text = if (redTime > 1) "红包 ${clock(redTime)}" else "领红包"
        holder.redTime.setOnClickListener {
            if (redTime <= 1 && SwitchUtils.canClick()) EventBus.getDefault().post(YunDongEvent(false, YunDongEvent.POSITION_RED, "", "0", null))
        }
        holder.guideMark.visibility = if (data.isShowGuideLmk) View.VISIBLE else View.GONE
        holder.guideMark.setOnClickListener { if (SwitchUtils.canClick()) presenter.requestLmkHongBao() }
        // The text uses the state at bind time, but the click handler reads it again at tap time,
        // so the event's 1 or 0 follows the current state.
        holder.charge.text = if (presenter.getChargeState() == "1") "充电中，领取充电奖励" else "充电赚金币"
        holder.charge.setOnClickListener {
            EventBus.getDefault().post(EventTaskClick("power_reward_btn", if (presenter.getChargeState() == "1") 1 else 0))
        }
        // Chips are rebuilt on every bind; without clearing, a reused holder would pile up old
        // chips.
        holder.tasks.removeAllViews()
        item.taskBeanList.orEmpty().forEachIndexed { index, task ->
            task ?: return@forEachIndexed
            val chip = LayoutInflater.from(activity).inflate(R.layout.item_home_header_task, holder.tasks, false) as TextView
            // e.g. times 125 shows the title then 02:05; 1 or less shows the bare title.
            chip.text = if (task.times > 1) "${task.title} ${clock(task.times)}" else task.title
            // A tap stores the index but restyles no chip; isSelected picks it up on the next
            // bind.
            chip.isSelected = index == selectedIndex
            chip.setOnClickListener {
                selectedIndex = index
                callback.onMainTaskClick(task)
            }
            holder.tasks.addView(chip)
        }
    }

    companion object {
        /**
         * -1 matches no chip, so none is selected until a tap or setSelectedIndex.
         */
        private var selectedIndex = -1
        @JvmStatic
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }
        /**
         * Minutes are not capped: 125 gives 02:05, 3725 gives 62:05.
         */
        fun clock(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
