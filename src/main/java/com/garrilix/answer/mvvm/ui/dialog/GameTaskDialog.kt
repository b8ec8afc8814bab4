/*
 * Shows a bottom popup that lists game tasks under two tabs, loads each tab's list through the
 * view model and lets the user claim rewards for rows. Results arrive on gameTaskLiveData, whose
 * observer fills the adapter and caches the list in viewModel.gameTaskMap under the current tab.
 * Switching tabs replays that cache, or fetches when the cache is empty or the tab is marked
 * stale. Tapping a row either closes the popup and calls a navigation callback, or requests a
 * reward. The reward observer then marks the remembered row claimed and tells takeSuccessListener
 * whether unclaimed rows remain.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.SwitchUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.DensityUtils

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), Retryable {
    private val viewModel = mVm
    private val gameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * Nullable until onCreate binds the layout, so every use goes through a safe call.
     */
    private var binding: DialogGameTaskBinding? = null

    /**
     * 是否需要重新获取数据
     */
    private var needsDataReload = true
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition = -1
    /**
     * Tab that was shown when the claim was requested; the result only redraws the row if the user
     * is still on this tab.
     */
    private var selectedTab: Int? = null

    /**
     * 标记Tab是否需要在下次显示时重新加载数据
     */
    private var needRefreshTab1 = false
    private var needRefreshTab2 = false

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    /**
     * Reloads whichever tab is currently selected.
     */
    override fun retry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.mUi = this
            // Starts on tab 1, so the first getData below requests type "1".
            it.type = 1
            it.vm = viewModel
            it.click = TabSwitcher()
            // 设置下拉刷新监听器
            it.refreshLayout.setOnRefreshListener {
                getData()
                // 延迟后主动关闭刷新
                it.root.postDelayed({
                    it.refreshLayout.isRefreshing = false
                }, 4000)
            }
        }
        // The adapter and observers are set up before the first fetch, so the first result has a
        // list to fill.
        setupRecyclerView()
        observeViewModel()
        getData()
    }


    /**
     * Tab切换控制器
     */
    inner class TabSwitcher {
        fun selectFirstTab() {
            switchTab(1)
        }

        fun selectSecondTab() {
            switchTab(2)
        }
    }

    private fun getData() {
        // Sends the tab number as text, e.g. "2" for the second tab.
        viewModel.loadGameTaskList(binding?.type.toString())
    }

    /**
     * 切换Tab并确定是否需要加载数据
     */
    private fun switchTab(tabIndex: Int) {
        // Reselecting the tab already shown neither reloads nor replays anything.
        if (binding?.type == tabIndex) return

        // The new type is set before loading, so the request and the observer's cache write both
        // use the new tab.
        binding?.type = tabIndex

        // 检查是否需要刷新当前类型的数据
        val needRefresh = when (tabIndex) {
            1 -> needRefreshTab1
            2 -> needRefreshTab2
            else -> false
        }

        // Both marks are cleared here, not only the one for tabIndex.
        if (needRefresh) {
            // 如果需要刷新，重置标记并获取数据
            needRefreshTab1 = false
            needRefreshTab2 = false
            getData()
        } else {
            // 否则从缓存加载数据
            val cachedTasks = viewModel.gameTaskMap[tabIndex]
            if (cachedTasks?.isNotEmpty() == true)
                // Replays the cache through the LiveData so the observer's SUCCESS branch redraws
                // the list; that branch also writes the same list back into the map.
                viewModel.gameTaskLiveData.value = NetworkResult.success(GameTaskBean.Result(taskList = cachedTasks))
            else {
                // Hides the list so the previous tab's rows are not shown while this tab is
                // fetched.
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }


    private fun observeViewModel() {
        viewModel.gameTaskLiveData.observe(this) { response ->
            binding?.let {
                it.refreshLayout.isRefreshing = false
                it.networkResult = response
            }
            when (response.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val tasks = response.data?.taskList
                    // Caches the result under the tab selected when the result arrives.
                    viewModel.gameTaskMap[binding?.type] = tasks
                    gameTaskAdapter.setList(response.data?.taskList)
                }

                // On EMPTY the adapter keeps its last rows, unless the current tab has cached rows
                // to show.
                Status.EMPTY -> {
                    // 如果当前tab的数据还在缓存中，直接显示
                    val cachedTasks = viewModel.gameTaskMap[binding?.type]

                    if (cachedTasks?.isNotEmpty() == true) {
                        gameTaskAdapter.setList(viewModel.gameTaskMap.get(binding?.type))
                        binding?.recyclerView?.visible()
                    }
                }


                else -> {
                }
            }
        }
        viewModel.taskRewardLiveData.observe(this) { result ->
            result?.let {
                // Status 2 means claimed, both in the adapter row and in the cached list for the
                // tab.
                selectedTask?.status = 2
                //更新列表状态
                viewModel.gameTaskMap[selectedTab]?.get(selectedPosition)?.status = 2
                // selectedTask, selectedPosition and selectedTab are set just before
                // takeGameTaskReward, so a reward result is applied to the row the user tapped,
                // in its tab's list; the flag resets to null right after so a re-observed value
                // is not applied twice.
                if (binding?.type == selectedTab) gameTaskAdapter.setData(selectedPosition, selectedTask!!)
                viewModel.taskRewardLiveData.value = null
                // The amount shown comes from the reward result's red field.
                ToastHelper.show("恭喜您领了${it.red}元")

                //当前列表是否全部领取完成
                // Every row not yet claimed counts, the ones still to do (status 0) as well as the
                // claimable ones, so the dialog stays open while tasks remain.
                val remainTasks = gameTaskAdapter.data.filter { it.status != 2 }

                // For example, rows with statuses 2, 2 and 1 leave one remaining, so the listener
                // gets false; if all rows are 2, the popup closes and the listener gets true.
                if (remainTasks.isNotEmpty()) {
                    //还有未领取
                    takeSuccessListener.invoke(false)
                } else {
                    //已全部领完
                    dismiss()
                    takeSuccessListener.invoke(true)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(view.context)
            view.addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtils.dp2px(8),
                    0,
                    false
                )
            )
            view.adapter = gameTaskAdapter
        }
        // Only the row button reports child clicks.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!SwitchUtils.canClick()) return@setOnItemChildClickListener
            val item = gameTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_btn -> {
                    // Status 0 is to-do and 1 is claimable; any other status, such as 2, does
                    // nothing.
                    when (item.status) {
                        //去完成
                        0 -> {
                            when (item.type) {
                                // Task types 2, 4 and 7 lead to answering and type 8 leads to
                                // withdrawal; types not listed do nothing.
                                2, 4, 7 -> {
                                    dismiss()
                                    goAnswerListener.invoke()
                                }
                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw.invoke()
                                }
                                //签到
                                1 -> {
                                    dismiss()
                                    // Makes the next onShow refetch, so a finished sign-in is
                                    // reflected.
                                    needsDataReload = true
                                    goSignInListener.invoke()
                                }
                            }
                        }

                        //待领取
                        1 -> {
                            // The row, its position and its tab are remembered for the reward
                            // observer, because the reward result carries none of them.
                            selectedTask = gameTaskAdapter.getItem(position)
                            selectedPosition = position
                            selectedTab = binding?.type
                            Analytics.getInstance().onEvent(
                                AppConfig.appContext,"cgtasklist_dlqbutton_click"
                            )
                            viewModel.takeGameTaskReward(selectedTask?.id.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onShow() {
        super.onShow()

        // 检查各tab状态，标记需要刷新的tab
        val needsRefresh = gameTaskAdapter.data.any { it.status == 0 }
        if (needsRefresh) {
            needsDataReload = true
        }

        // 检查当前显示的tab是否需要刷新，标记需要下次刷新的tab
        if (needsDataReload) {
            // The flag is cleared before fetching, so a later show only refetches if it is set
            // again.
            needsDataReload = false
            getData()
        }

        // 检查另一个tab是否需要在下次显示时刷新
        val otherTab = if (binding?.type == 1) 2 else 1
        viewModel.gameTaskMap.get(otherTab)?.let { tasks ->
            // 根据任务状态决定是否需要刷新
            val hasIncompleteTask = tasks.any { it.status == 0 }
            // The other tab is not fetched now; it is only marked, so switchTab fetches it instead
            // of replaying its cache.
            if (hasIncompleteTask) {
                when (otherTab) {
                    1 -> needRefreshTab1 = true
                    2 -> needRefreshTab2 = true
                }
            }
        }
    }
}
