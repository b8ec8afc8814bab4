/*
 * Binds the home list's task rows for the multitype adapter. Every binder here uses RowHolder,
 * whose views are nullable, so one holder type fits the task, title, divider and image layouts and
 * each bind skips views a layout lacks. TaskBinder and VideoTaskBinder show countdowns with
 * MainChargeItemViewBinder.clock and report taps through EventBus. ImageRowBinder holds the image
 * and tap logic, and its subclasses only say which item fields give the title, image and link.
 */
package com.garrilix.walk.home.view.binder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder.Companion.clock
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.playRewardVideo

/** A row holder with a title, a detail line, an image and an action button (each may be absent). */
class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView? = view.findViewById(R.id.tv_title)
    val desc: TextView? = view.findViewById(R.id.tv_desc)
    val image: ImageView? = view.findViewById(R.id.iv_image)
    val action: TextView? = view.findViewById(R.id.btn_action)
}

/** A daily task: its progress, countdown and the button for where it stands. */
class TaskBinder(private val source: Int, private val style: Int) : ItemViewBinder<HomeTask.DataBean.ListBean, RowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RowHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RowHolder, item: HomeTask.DataBean.ListBean) {
        holder.title?.text = item.title
        // Money wins over gold: money 0.3 gives 0.30元, money 0 with gold 50 gives +50金币, so desc
        // reads e.g. 3/5  0.30元.
        val reward = if (item.money > 0) String.format("%.2f元", item.money) else "+${item.gold}金币"
        holder.desc?.text = "${item.progress}/${item.target}  $reward"
        // Layouts without the button stop here, after title and desc are set.
        val action = holder.action ?: return
        // Withdraw holds only for a claimable (status 1) task that pays money; it picks the button
        // text and is sent in RecordTaskEvent.
        val withdraw = item.money > 0 && item.status == 1
        // A disabled button gets no clicks, so the listener never runs for a done task.
        action.isEnabled = item.status != 2
        // Order matters: a done task shows as done even with a countdown, and a running countdown
        // hides the claim text, e.g. status 1 with countdown 90 shows 01:30.
        action.text = when {
            item.status == 2 -> "已完成"
            item.countdown > 0 -> clock(item.countdown)
            item.status == 1 -> if (withdraw) "提现" else "领取"
            else -> "去完成"
        }
        action.setOnClickListener {
            // Seconds become Long milliseconds, 90 giving 90000. With a countdown the tap only
            // opens the dialog and skips the canClick check.
            if (item.countdown > 0) EventBus.getDefault().post(ShowCountDownDialogEvent(true, item.countdown * 1000L, item.title))
            else if (SwitchUtils.canClick()) EventBus.getDefault().post(RecordTaskEvent(item, withdraw, source == GoldEvent.POSITION_HOME))
        }
    }
}

/** The video task with the seconds until the next video; its button plays one. */
class VideoTaskBinder : ItemViewBinder<VideoTaskInfo, RowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RowHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: RowHolder, item: VideoTaskInfo) {
        val data = item.data ?: return
        holder.title?.text = data.title
        // Video rows have no detail line, so desc is blanked.
        holder.desc?.text = ""
        // Enabled only once remain_time is 0 or less, so no video can start during the countdown;
        // e.g. 45 shows 00:45.
        holder.action?.isEnabled = data.remain_time <= 0
        holder.action?.text = if (data.remain_time > 0) clock(data.remain_time) else "去观看"
        holder.action?.setOnClickListener {
            // The view's context must be an Activity for this cast. The task event is posted from
            // the callback handed to playRewardVideo, with data.task as read at bind.
            playRewardVideo(it.context as Activity, GoldEvent.CONTINUE_TYPE) {
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, data.task, 1))
            }
        }
    }
}

/**
 * Title-only row; item_home_title needs just tv_title.
 */
class CategoryTitleBinder : ItemViewBinder<HomeTaskCategoryTitle, RowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RowHolder(inflater.inflate(R.layout.item_home_title, parent, false))

    override fun onBindViewHolder(holder: RowHolder, item: HomeTaskCategoryTitle) {
        holder.title?.text = item.title
    }
}

class MeDividerBinder : ItemViewBinder<HomeMeDivider, RowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RowHolder(inflater.inflate(R.layout.item_home_divider, parent, false))

    /**
     * A divider carries no data, so binding does nothing.
     */
    override fun onBindViewHolder(holder: RowHolder, item: HomeMeDivider) {}
}

/** An image row with a title; a tap opens its link, or runs [onTap] when there is one. */
abstract class ImageRowBinder<T : Any>(private val onTap: (() -> Unit)? = null) : ItemViewBinder<T, RowHolder>() {
    abstract fun title(item: T): String?
    abstract fun img(item: T): String?
    abstract fun url(item: T): String?

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RowHolder(inflater.inflate(R.layout.item_home_image, parent, false))

    override fun onBindViewHolder(holder: RowHolder, item: T) {
        holder.title?.text = title(item)
        // An image loads only for a non-empty address; otherwise the ImageView keeps what it
        // showed before.
        holder.image?.let { image -> img(item)?.takeIf { it.isNotEmpty() }?.let { Glide.with(image).load(it).into(image) } }
        holder.itemView.setOnClickListener {
            // The link is read at tap time, and with neither onTap nor a link the tap does
            // nothing.
            val link = url(item)
            when {
                onTap != null -> onTap.invoke()
                // ACTION_VIEW leaves the choice of handler to the system.
                !link.isNullOrEmpty() -> it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }
}

/**
 * These subclasses only map fields, so a tap opens the item's url.
 */
class SingleImageTaskBinder : ImageRowBinder<HomeSingleImageTask>() {
    override fun title(item: HomeSingleImageTask) = item.title
    override fun img(item: HomeSingleImageTask) = item.img
    override fun url(item: HomeSingleImageTask) = item.url
}

class SingleTaskBinder : ImageRowBinder<NewHomeSingleTask>() {
    override fun title(item: NewHomeSingleTask) = item.title
    override fun img(item: NewHomeSingleTask) = item.img
    override fun url(item: NewHomeSingleTask) = item.url
}

class DoubleTaskBinder(activity: FragmentActivity) : ImageRowBinder<NewHomeDoubleTask>() {
    override fun title(item: NewHomeDoubleTask) = item.title
    override fun img(item: NewHomeDoubleTask) = item.img
    override fun url(item: NewHomeDoubleTask) = item.url
}

class LotteryTaskBinder : ImageRowBinder<HomeLotteryTask>() {
    override fun title(item: HomeLotteryTask) = item.title
    override fun img(item: HomeLotteryTask) = item.img
    override fun url(item: HomeLotteryTask) = item.url

    override fun onBindViewHolder(holder: RowHolder, item: HomeLotteryTask) {
        super.onBindViewHolder(holder, item)
        // Replaces the listener the base bind just set, so a tap always opens NineLotteryFragment
        // and never the url; the context must be an Activity.
        holder.itemView.setOnClickListener { BaseReplaceFragmentActivity.start(NineLotteryFragment(), it.context as Activity) }
    }
}

class ImageTaskBinder : ImageRowBinder<HomeImageTask>() {
    override fun title(item: HomeImageTask) = item.title
    override fun img(item: HomeImageTask) = item.img
    override fun url(item: HomeImageTask) = item.url
}

/** The tool image row: a tap reports a step change to the home list ([onStep]). */
class ToolImageBinder(onStep: () -> Unit) : ImageRowBinder<HomeToolImageTask>(onStep) {
    /**
     * Because onStep goes in as onTap, this url is read but never opened.
     */
    override fun title(item: HomeToolImageTask) = item.title
    override fun img(item: HomeToolImageTask) = item.img
    override fun url(item: HomeToolImageTask) = item.url
}

class AtmTaskBinder : ImageRowBinder<ATMTaskInfo>() {
    override fun title(item: ATMTaskInfo) = item.title
    override fun img(item: ATMTaskInfo) = item.img
    override fun url(item: ATMTaskInfo) = item.url
}
