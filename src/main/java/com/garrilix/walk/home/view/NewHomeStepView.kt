/*
 * Builds the home screen's scrolling list from rows that HomePresenter supplies, and keeps those
 * rows live until the screen is cleared. onCreate registers with EventBus, inflates the layout,
 * wires a MultiTypeAdapter with one binder per row class, and asks the presenter for data. The
 * presenter answers through showUserInfo or showLoadError. showUserInfo expects the user-info row
 * first, sets up the two floating widgets, and starts up to three countdown timers that change the
 * shared row list in place and redraw single rows; it then runs the home-guide and RTA withdraw
 * checks. User actions and rewards go out through the GoldCallback, and onCleared must run to
 * unregister and cancel the timers.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.AtmTaskBinder
import com.garrilix.walk.home.view.binder.CategoryTitleBinder
import com.garrilix.walk.home.view.binder.DoubleTaskBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.MeDividerBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.SingleTaskBinder
import com.garrilix.walk.home.view.binder.TaskBinder
import com.garrilix.walk.home.view.binder.ToolImageBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigManager
import unnamed.GoldCallback
import unnamed.GoldResultListener
import unnamed.HomeStepCallback
import unnamed.Logger
import unnamed.NumberUtils
import unnamed.SpHelper
import unnamed.singleClick

class NewHomeStepView(activity: Activity, presenter: HomePresenter, listener: GoldCallback) : PullRefreshLayout.OnRefreshListener,
    GoldResultListener,
    HomeStepCallback, View.OnTouchListener {

    private val activity: Activity
    private val tag = "HomeStepView"
    private var rootLayout: RelativeLayout? = null
    private var adapter: MultiTypeAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var animationLayout: LinearLayout? = null
    private var isLoadingData = false
    private val listener: GoldCallback
    /**
     * One list shared with the adapter: showUserInfo hands this same instance to adapter.items, so
     * the timers can change the beans in it and redraw them by index. Index 0 holds the
     * NewHomeMainUserInfo row once showUserInfo has filled the list.
     */
    private val items = mutableListOf<Any>()
    private var refreshLayout: PullRefreshLayout? = null
    private var floatingWidget: FloatingWidget? = null
    private var thousandsPassWidget: FloatingWidget? = null
    private var layoutManager: XLinearLayoutManager? = null
    /**
     * Header row taken from the last list given to showUserInfo. After a successful fill it is the
     * same object as items[0], so changes made through it (the guide flag, the task list) appear
     * after notifyItemChanged(0).
     */
    private var userInfo: NewHomeMainUserInfo? = null
    /**
     * Each timer is started by one of the start methods below and is cancelled only in onCleared.
     */
    private var videoTimer: CountdownTimer = CountdownTimer()
    private var taskTimer: CountdownTimer = CountdownTimer()
    private var hbTimer: CountdownTimer = CountdownTimer()

    init {
        this.activity = activity
        this.listener = listener
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering before loading lets the @Subscribe handlers below receive events posted
        // while data loads; onCleared does the matching unregister.
        EventBus.getDefault().register(this)
        // The layout is inflated with no parent, which is why the lint check is suppressed.
        // initView must run after this because it finds every child view inside rootLayout.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initView()
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        SwitchUtils.init()
        Logger.d("HomeStepView", "loadPageData--onCreate")

        // Goes through loadPageData rather than calling the presenter directly, so the header
        // binder's selected index is reset to -1 first.
        loadPageData()
    }


    private val presenter: HomePresenter

    /**
     * Kotlin runs the two init blocks in declaration order during construction, so activity,
     * listener and presenter are all set before any lifecycle method runs.
     */
    init {
        this.presenter = presenter
    }


    fun getUserInfo(): NewHomeMainUserInfo? {


        return userInfo

    }



    /**
     * The gold count is passed on as text built by string concatenation.
     */
    override fun onGoldLoaded(data: GoldBean, message: String) {
        listener.onGoldResult("" + data.gold)
    }


    override fun onError(errMsg: String) {
        Logger.d(tag, "errMsg = $errMsg")

    }

    override fun getRootView(): View? {

        return rootLayout
    }

    /**
     * Pull-to-refresh posts TabConfigEvent and reloads. Unlike autoRefresh and loadPageData, it
     * leaves the header binder's selected index as it is. The spinner is turned off later by
     * showUserInfo or showLoadError.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        Logger.d(tag, "loadPageData--onRefresh")
        presenter.loadPageData()
    }

    /**
     * Makes the same listener call as onReceiveFlowReward, except that the second argument is true
     * here.
     */
    fun onSignReward(bean: SignRewardBean) {
        Logger.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onGoldReceived(bean.gold, true)
    }

    fun onReceiveFlowReward(bean: FlowRewardBean) {
        listener.onGoldReceived(bean.gold, false)
    }

    fun onWithDraw(bean: HomeWithdrawMoneyInfo) {
        listener.onWithdrawInfo(bean)
    }

    fun notifyRewardAction() {
        listener.onRewardAction()
    }

    override fun onSignInfo(signInfo: HomeSignTask?) {

    }

    fun onCaidaoReward() {

    }

    override fun onMainTaskClick(bean: MainHeaderTaskBean?) {
        listener.onMainTaskClicked(bean)
    }


    /**
     * rtaStatus 1 is set by checkRtaWithdraw when it starts the presenter's RTA withdraw. This
     * method consumes it once: it refreshes the guide and sets -1, so a later resume does nothing.
     */
    fun onRtaResumed() {
        if (presenter.rtaStatus == 1) {
            updateHomeGuide()
            presenter.rtaStatus = -1
        }
    }

    /**
     * Row 0 is the user-info header.
     */
    fun refreshHeaderItem() {
        adapter?.notifyItemChanged(0)
    }

    override fun loadData() {
        listener.onLoadRequested()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        adapter = MultiTypeAdapter()
        adapter?.register(NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(activity, presenter, this))
        adapter?.register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
        adapter?.register(NewHomeSingleTask::class.java, SingleTaskBinder())

        val activity = this.activity
        // NewHomeDoubleTask rows get a binder only when the host activity is a FragmentActivity,
        // because DoubleTaskBinder takes that type.
        if (activity is FragmentActivity) {
            adapter?.register(NewHomeDoubleTask::class.java, DoubleTaskBinder(activity))
        }

        adapter?.register(HomeLotteryTask::class.java, LotteryTaskBinder())
        adapter?.register(HomeImageTask::class.java, ImageTaskBinder())
        // Tool image rows call back into this view, which forwards the call to
        // listener.onStepChanged.
        adapter?.register(HomeToolImageTask::class.java, ToolImageBinder {
            notifyListenerStep()
        })
        adapter?.register(HomeMeDivider::class.java, MeDividerBinder())
        adapter?.register(HomeTaskCategoryTitle::class.java, CategoryTitleBinder())

        adapter?.register(VideoTaskInfo::class.java, VideoTaskBinder())
        adapter?.register(ATMTaskInfo::class.java, AtmTaskBinder())

        // Plain task rows; the task timer lowers the countdown field of these rows.
        adapter?.register(HomeTask.DataBean.ListBean::class.java, TaskBinder(GoldEvent.POSITION_HOME, 0))
        recyclerView = rootLayout?.findViewById(R.id.recycler_view)
        emptyView = rootLayout?.findViewById(R.id.empty_view)
        loadingBar = rootLayout?.findViewById(R.id.loading_bar)
        refreshLayout = rootLayout?.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout?.findViewById(R.id.animationLay)
        layoutManager = XLinearLayoutManager(activity)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // Removing the item animator keeps the once-per-tick notifyItemChanged calls from playing
        // a change animation on every timer row.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // This class's onTouch clears the header guide flag on the first touch of the list.
        recyclerView?.setOnTouchListener(this)
        emptyView?.setOnClickListener { v -> onEmptyViewClick(v) }
        refreshLayout?.setOnRefreshListener(this)

        floatingWidget = rootLayout?.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { v -> onFloatWidgetClicked(v) }
        // The banner layout always opens CashRedEnvelopeActivity; showUserInfo decides whether the
        // banner is visible.
        animationLayout?.setOnClickListener { v ->
            run {
                val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
                activity.startActivity(intent)
            }
        }

        // Its icon and start are set up by showUserInfo. A click goes through singleClick to
        // listener.onThousandsPassClick.
        thousandsPassWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsPassWidget?.singleClick {
            listener.onThousandsPassClick()
        }
    }

    private fun onFloatWidgetClicked(view: View?) {
        listener.onFloatingWidgetClick()
    }

    private fun onEmptyViewClick(v: View?) {
        // A tap on the empty view reloads only when SwitchUtils.canClick() allows it.
        if (SwitchUtils.canClick()) {
            autoRefresh()
        }
    }

    /**
     * 任务计时器
     */
    private fun startTaskCountdown() {
        // This ticks every 1100 ms and changes the task rows in place, lowering each positive
        // countdown by one and redrawing that row. Calling it again restarts the same timer
        // (CountdownTimer keeps one ticker).
        taskTimer.start(0, 1100) {
            if (null != adapter && !items.isEmpty()) {

                var i = 0
                val length = items.size
                while (i < length) {
                    val detailBean = items[i]
                    if (detailBean is HomeTask.DataBean.ListBean) {
                        // A task row counts down to 0, when the task can be done again; only the
                        // changed row is redrawn.
                        if (detailBean.countdown > 0) {
                            detailBean.countdown--
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     *  视频计时器
     */
    private fun startVideoCountdown() {
        // Works like the task timer but on VideoTaskInfo rows, lowering data.remain_time down to
        // 0. data is treated as non-null for every such row in items.
        videoTimer.start(0, 1100) {

            if (null != adapter && !items.isEmpty()) {
                var i = 0
                val length = items.size
                while (i < length) {
                    val taskInfo = items[i]
                    if (taskInfo is VideoTaskInfo) {
                        if (taskInfo.data!!.remain_time > 0) {
                            taskInfo.data!!.remain_time--
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                    i++
                }

            }
        }
    }


    /**
     * 更新红包流量倒计时
     */
    private fun startHbCountdown() {
        // Unlike the other two timers, this one stops at 1 rather than 0. Every header task bean's
        // times, and data.yundong_red_time, drop by one per tick only while above 1, so a value of
        // 3 reads 2, then 1, and then stays at 1. The header row is redrawn only on ticks where
        // something changed, and the timer keeps ticking after all values reach 1.
        hbTimer.start(0, 1100) {
            if (null != adapter && !items.isEmpty()) {
                var needUpdate: Boolean = false
                var i = 0
                val length = items.size
                while (i < length) {
                    val detailBean = items[i]
                    if (detailBean is NewHomeMainUserInfo) {
                        val list = detailBean.taskBeanList
                        if (null != list) {
                            for (j in list.indices) {
                                val bean = list[j]
                                if (null != bean) {
                                    if (bean.times > 1) {
                                        bean.times--
                                        needUpdate = true
                                    }
                                }
                            }
                        }
                        // Null header data leaves the row unchanged, because the ?: 0 default
                        // fails the > 1 test.
                        if ((detailBean.data?.yundong_red_time ?: 0) > 1) {
                            detailBean.data?.yundong_red_time = (detailBean.data?.yundong_red_time ?: 0) - 1
                            needUpdate = true
                        }

                        if (needUpdate) {
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                    i++
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // Applies only when index 0 holds the user-info row. The new gold value is read back from
        // SpHelper's KEY_USER_GOLD, with "0" as the fallback, not taken from the event.
        if (event != null && !items.isEmpty()) {
            val detailBean = items[0]
            if (detailBean is NewHomeMainUserInfo) {
                detailBean.data?.gold = NumberUtils.parse(SpHelper.getString("KEY_USER_GOLD", "0"))
                adapter?.notifyItemChanged(0)
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(listData: List<Any>?) {
        Logger.d(tag, "showUserInfo----")
        hideLoading()
        isLoadingData = false
        refreshLayout?.setRefreshing(false)

        // Every outcome has already cleared the loading bar and the refresh spinner. With no
        // adapter (before initView), the list step is skipped and only the guide check at the end
        // runs.
        if (null != adapter) {
            if (null == listData || listData.isEmpty()) {
                // A null or empty reply keeps the rows already on screen; the empty view appears
                // only when nothing was shown before. This return, and the one for missing header
                // data, also skip the guide and RTA check at the end.
                if (adapter!!.items.isEmpty()) {
                    showEmptyView()
                }
                return
            }

            // The reply must start with the user-info row. Otherwise the else branch shows the
            // empty view without touching items, and then the guide check still runs.
            if (listData.get(0) is NewHomeMainUserInfo) {
                userInfo = listData.get(0) as NewHomeMainUserInfo
                // userInfo has already been replaced at this point. A reply with null data
                // therefore changes what getUserInfo returns, while the old rows stay on screen.
                if (userInfo?.data == null) {
                    showEmptyView()
                    return
                }

                // An empty pfhb_icon stops the floating widget. Otherwise the widget is restarted
                // with the image loaded through Glide from the app context, falling back to a
                // bundled icon on error. Nothing is done once the activity is finishing or
                // destroyed.
                val floatUrl = userInfo?.data!!.pfhb_icon
                if (floatingWidget != null && !isActivityGone()) {
                    Logger.d(tag, "floatUrl = $floatUrl")
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget?.stop()
                        Logger.d(tag, "floatingWidget stop ")


                    } else {
                        floatingWidget?.let {
                            it.init()
                            Glide.with(AppConfig.appContext)
                                .load(floatUrl)
                                .error(R.mipmap.home_icon_piao)
                                .into(it)
                            it.bindActivity(activity)
                            it.setEdge(8)
                            it.start()
                        }

                        Logger.d(tag, "floatingWidget start ")
                    }
                }

                // The second widget follows the same rule with cgpfrk_icon, but its start is
                // posted 800 ms later on the root layout. The activity state is checked before
                // posting, not when the delayed block runs.
                if (isActivityGone() == false && thousandsPassWidget != null) {
                    val floatUrl = userInfo?.data!!.cgpfrk_icon
                    if (TextUtils.isEmpty(floatUrl)) {
                        thousandsPassWidget?.stop()
                    } else {

                        rootLayout?.postDelayed({
                            thousandsPassWidget?.let {
                                it.init()
                                Glide.with(AppConfig.appContext)
                                    .load(floatUrl)
                                    .error(R.mipmap.home_float_thousands_pass)
                                    .into(it)
                                it.bindActivity(activity)
                                it.setEdge(8)
                                it.start()
                            }

                        }, 800)
                    }
                }


                // The scan starts at index 1 because index 0 has already been checked as the
                // user-info row. Only the first VideoTaskInfo found decides whether the video
                // timer starts; the loop breaks on it even when its remaining time is 0.
                var i = 1
                val size = listData.size
                while (i < size) {
                    val obj = listData[i]
                    if (obj is VideoTaskInfo) {
                        if (obj.data != null && obj.data!!.remain_time > 0) {
                            startVideoCountdown()
                        }
                        break
                    }
                    i++
                }


                // hasTask becomes true for any task row, but the task timer is started only by the
                // first task whose countdown is above 0 (task rows count down to 0). A list of rows
                // that all have countdown 0 reports tasks without starting a timer.
                i = 1
                var hasTask = false
                val count = listData.size
                while (i < count) {
                    val obj = listData[i]
                    if (obj is HomeTask.DataBean.ListBean) {
                        if (obj.countdown > 0) {
                            hasTask = true
                            startTaskCountdown()
                            break
                        } else {
                            hasTask = true
                        }
                    }
                    i++
                }
                // Tells subscribers whether the new list holds any plain task rows.
                EventBus.getDefault().post(HomeShowListTitleEvent(hasTask))

                if (animationLayout != null) {

                    // The cash banner is shown only when isBaiyuan_guide is set on the header
                    // data.
                    if (userInfo?.data!!.isBaiyuan_guide) {
                        animationLayout?.visibility = View.VISIBLE
                    } else {
                        animationLayout?.visibility = View.GONE
                    }

                }

                hideEmptyView()
                // The rows are replaced in place rather than by a new list, so adapter.items and
                // the timers keep pointing at the same list. The whole list is then redrawn at
                // once.
                items.clear()
                items.addAll(listData)
                adapter?.items = items
                adapter?.notifyDataSetChanged()

                //显示金币之后检查是否有红包定时器，
                if (userInfo?.data?.yundong_red_time ?: 0 > 1) {
                    // The condition reads as (yundong_red_time ?: 0) > 1, which matches the hb
                    // timer's rule of counting down only values above 1.
                    startHbCountdown()
                }

            } else {
                showEmptyView()
            }
        }

        //检查是否安装支付宝
        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            // When the app with that package is installed, the home guide is marked as needed and
            // the RTA withdraw check runs; that check may in turn call updateHomeGuide. Otherwise
            // the guide is updated directly.
            GuideHomeHelper.setNeedShowHomeGuide(true)
            checkRtaWithdraw()

        } else {
            updateHomeGuide()
        }

    }

    private fun checkRtaWithdraw() {
        // Runs only while isRtaChecking is false. This class sets the flag and never clears it, so
        // later calls here, including the delayed one from onShowRtaTargetEvent, do nothing.
        if (!presenter.isRtaChecking) {
            presenter.isRtaChecking = true
            // When the config allows it, rtaStatus 1 marks a started withdraw, which onRtaResumed
            // or checkRtaTarget later consume. Otherwise the guide is shown at once.
            if (!AppConfigManager.appConfig.isRta_is_tx && AppConfigManager.appConfig.isZfb_rta_switch) {
                presenter.rtaStatus = 1
                presenter.startRtaWithdraw()
            } else {
                updateHomeGuide()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null)
            return

        when (event.position) {
            10000//滚动回顶部
            -> {
                // Event position 10000 is the only case handled. It scrolls the nested_view
                // container back to the top; any other position is ignored.
                rootLayout?.findViewById<NestedScrollView>(R.id.nested_view)?.scrollTo(0, 0)
            }
        }
    }


    fun onHomeShown() {

    }

    override fun onHomeHidden() {

    }


    private fun updateHomeGuide() {
        // Shows the guide first, then sets isShowGuideLmk on the header only when no guide is
        // showing and none is still needed. For example, while isNeedShowHomeGuide() returns true,
        // the flag is set to false. Row 0 is redrawn either way.
        val guideHelper = GuideHomeHelper.getInstance(activity)
        guideHelper.showGuide()
        Logger.i(tag, "GuideMainUtils.isGuideShowing()==" + GuideMainUtils.isGuideShowing() + ",GuideHomeHelper.isNeedShowHomeGuide()==" + GuideHomeHelper.isNeedShowHomeGuide())
        userInfo?.data?.isShowGuideLmk = GuideMainUtils.isGuideShowing() == false && GuideHomeHelper.isNeedShowHomeGuide() == false
        adapter?.notifyItemChanged(0)
    }

    private fun notifyListenerStep() {
        listener.onStepChanged()
    }

    private fun isActivityGone(): Boolean {
        // Checked before driving the floating widgets, so they are not set up on a closing
        // activity.
        return activity.isFinishing || activity.isDestroyed
    }

    fun onTabSelected() {

    }

    fun onTabUnselected() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The first touch on the list clears the header guide flag and redraws row 0. Returning
        // false leaves the touch to the list's own scrolling.
        if (null != userInfo && userInfo?.data != null && userInfo?.data!!.isShowGuideLmk) {
            userInfo?.data!!.isShowGuideLmk = false
            adapter?.notifyItemChanged(0)
        }
        return false
    }

    private fun loadPageData() {
        MainChargeItemViewBinder.setSelectedIndex(-1)
        presenter.loadPageData()
    }

    private fun stopTaskTimer() {
        taskTimer.cancel()
    }

    private fun stopVideoTimer() {
        videoTimer.cancel()
    }

    private fun stopHbTimer() {
        hbTimer.cancel()
    }

    /**
     * Undoes onCreate: it unregisters from EventBus and cancels all three timers, which would
     * otherwise keep changing rows.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()

    }

    private fun showEmptyView() {
        if (emptyView != null) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    private fun hideEmptyView() {
        if (emptyView != null) {
            emptyView?.visibility = View.GONE
        }
    }

    private fun hideLoading() {
        loadingBar?.visibility = View.GONE
    }

    fun autoRefresh() {

        hideLoading()
        hideEmptyView()
        MainChargeItemViewBinder.setSelectedIndex(-1)
        Logger.d(tag, "loadPageData--onAutoRefresh")
        presenter.loadPageData()
    }

    fun showLoadError(msg: String?) {
        Logger.i(tag, msg)
        // Resets HomeActivity's static load counter and stops both spinners. Rows already shown
        // stay visible; the empty view appears only when the adapter holds none.
        isLoadingData = true
        hideLoading()
        HomeActivity.loadDataCount = 0
        refreshLayout?.setRefreshing(false)
        if (adapter != null) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    fun checkRtaTarget() {

        // When isIs_rta_target is set and a withdraw is pending (rtaStatus 1), the target withdraw
        // dialog is shown. Its money callback opens the success dialog, whose own callback
        // refreshes the guide; the dialog's other callback refreshes the guide directly. rtaStatus
        // becomes -1 as soon as the dialog is shown, so the dialog appears once per withdraw.
        if (AppConfigManager.appConfig.isIs_rta_target) {
            if (presenter.rtaStatus == 1) {
                TargetWithdrawDialog.show(
                    activity,
                    { money: String ->
                        NewWithdrawSuccessDialog.show(activity, money, 4, 0) {
                            updateHomeGuide()
                        }
                    }
                ) { updateHomeGuide() }
                presenter.rtaStatus = -1
            }
        } else {
            // Without that flag, a pending withdraw only refreshes the guide, as onRtaResumed
            // does.
            if (presenter.rtaStatus == 1) {
                updateHomeGuide()
                presenter.rtaStatus = -1
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(event: RtaTargetEvent?) {
        if (event != null) {
            if (event.result == true) {
                // A true result retries the RTA check after 400 ms. The retry does nothing if an
                // earlier check has already set isRtaChecking.
                getRootView()?.postDelayed({ checkRtaWithdraw() }, 400)
            }
        }
    }

    override fun resetLoadingFlag() {
        if (isLoadingData) {
            isLoadingData = false
        }
    }

    fun updateTaskList(taskList: List<MainHeaderTaskBean>?) {
        userInfo?.let {
            // Replaces the header's task list, marks it as not cached, and redraws row 0 at once.
            // Nothing happens before a header has been received, and the adapter must already be
            // set by onCreate.
            it.cache = false
            it.taskBeanList = taskList
            if (it.taskBeanList != null) {
                adapter!!.notifyItemChanged(0)
                var i = 0
                val count = it.taskBeanList.size
                while (i < count) {
                    val bean = it.taskBeanList[i]
                    if (null != bean) {
                        // The first bean with times above 1 restarts the hb timer, which then
                        // lowers every bean's times together. Beans at 1 or below need no timer.
                        if (bean.times > 1) {
                            //更新红包流量倒计时
                            startHbCountdown()
                            break
                        }
                    }
                    i++
                }
            }
        }
    }


}
