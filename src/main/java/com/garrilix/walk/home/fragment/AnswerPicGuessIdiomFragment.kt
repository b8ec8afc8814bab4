/*
 * Runs a four-character guessing screen. The view model delivers a question whose mixed characters
 * fill a six-column answer grid, and taps move those characters into four slots in a four-column
 * grid; when every slot is full, the joined string is compared with the right answer. Free and
 * ad-granted counts for tips and distractor removal are kept in SpHelper, reset when the saved day
 * is not today, and copied into view-model LiveData by refreshCounts. Reward videos are requested
 * through a presenter, and their completion arrives as an EventBus TaskContinueEvent whose
 * position decides which count or red-packet state changes. The fragment registers with EventBus
 * in initData and unregisters in onDetach.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.walk.dialog.PicGuessIdiomFinishDialog
import com.garrilix.walk.dialog.PicGuessIdiomNextDialog
import com.garrilix.walk.dialog.PicGuessIdiomRedDialog
import com.garrilix.walk.dialog.PicGuessIdiomTipsDialog
import com.garrilix.walk.dialog.RewardAccountDialog
import com.garrilix.walk.home.adapter.PicGuessIdiomAdapter
import com.garrilix.walk.home.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.walk.home.model.IdiomCharItem
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.PageVisibleHelper
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.ViewUtils

/**
 * Answer-grid taps, slot state, per-question limits and reward callbacks all meet here, so most
 * fields below are shared between the LiveData observers, the click handlers and the EventBus
 * subscriber.
 */
class AnswerPicGuessIdiomFragment :
    BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {
    /**
     * Holds the four answer slots; an item's state is 1 for the slot that the next tap fills, 2
     * after a correct answer and 3 after a wrong one.
     */
    private val guessIdiomAdapter by lazy { PicGuessIdiomAdapter() }
    /**
     * Holds the candidate characters; selectable false means the character sits in a slot, and
     * selected true means onRemoveClick has struck it out.
     */
    private val idiomAnswerAdapter by lazy { PicGuessIdiomAnswerAdapter() }
    /**
     * The tipNum from the latest result, added to the stored free tips each time a tip reward
     * video completes.
     */
    private var tipCount = 0
    /**
     * The removeInterferenceNum from the latest result, added to the stored free removals each
     * time a removal reward video completes.
     */
    private var removeCount = 0
    /**
     * Reset to 0 by every new question result, and capped at 3 in onRemoveClick.
     */
    private var removalsUsed = 0 // 本题已使用去除干扰项的次数
    private var expReward = 0 // 领取的经验数量
    /**
     * Set once all four slots are filled and cleared by initEnterAnswerList after its delay, so
     * answer taps during the one-second result display are ignored.
     */
    private var inputLocked = false

    // 奖励广告
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    // 累计答对题数(达到广告间隔时出现插屏，然后归零)
    private var rightCount = 0

    // 控制完成状态
    private var finished = false

    // 正确的汉字
    private var rightAnswer = ""
    /**
     * Compared with lastTipQuestionId so that a free tip is charged once per question.
     */
    private var questionId = 0 // 问题id
    private var adInterval = 5 // 广告间隔
    /**
     * Derived from the red-packet progress as end + 1 - start; with start 3 and end 10 it is 8,
     * counting the current question.
     */
    private var questionsLeft = 10 // 距离红包还需答的题数
    private var allRealGold = 1.25 // 全部答完的时候给的红包
    private var xRealGold = 0.01
    /**
     * Written only by setTopView, from the red-packet dialog's callback.
     */
    private var anchorView: View? = null
    /**
     * Starts at -1, so the first tip on a question with any other id is charged.
     */
    private var lastTipQuestionId = -1 // 最后一次使用提示的问题id

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Three observers drive the screen: question results rebuild the question state,
        // refreshResult reloads data, and redBean shows the balance bar and the reward animation.
        super.createObserver()
        // 回答的数据返回来了
        mViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            finished = result.isFinish == 1
            // 如果已经全部答完了，那么直接提示
            if (finished) {
                // A finished result returns before any field is updated, so the previous
                // question's values stay in place behind the finish dialog.
                showFinishDialog()
                return@observe
            } else {
                mViewModel.redNum.value = result.redNum
                allRealGold = result.allRealGold
                xRealGold = result.xRealGold
                // A missing exp value becomes 0; it is passed on to the red-packet dialog.
                expReward = result.exp ?: 0
                adInterval = result.kdcAdRate
                rightAnswer = result.qestion.rightStr
                questionId = result.qestion.id
                mViewModel.withdrawLimit.value = "￥" + result.withdrawalLimit
                mViewModel.progressLabel.value =
                    "第" + result.redPacketProgress.start + "题"
                // Example: start 3 and end 10 give 8 questions left, shown as "8题".
                questionsLeft = result.redPacketProgress.end + 1 - result.redPacketProgress.start
                mViewModel.totalQuestions.value =questionsLeft.toString() + "题"
                mViewModel.topic.value = result.qestion.topic
                // 及时更新上边的条目
                mViewModel.progress.value =
                    (result.redPacketProgress.start - 1) * 100 / (result.redPacketProgress.end - 1)
                // 先把item数据切换了
                val tempList: MutableList<IdiomCharItem> = ArrayList()
                // Each entry of mixedCharacter becomes one selectable, unselected answer item,
                // replacing the old grid; the slots themselves are reset separately by
                // initEnterAnswerList.
                for (q in result.qestion.mixedCharacter) {
                    tempList.add(IdiomCharItem(text = q))
                }
                idiomAnswerAdapter.setNewData(tempList)

                // 判断一下是否是新的一天
                if (!TimeUtils.isToday(SpHelper.getLong("PIC_GUESS_IDIOM_SAVE_TIME"))) {
                    SpHelper.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
                    // 如果不是当天就更新次数
                    SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_FREE",result.tipNum)
                    SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_AD",result.tipNumAdd)
                    SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_FREE",result.removeInterferenceNum)
                    SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_AD",result.removeInterferenceNumAdd)
                    // Called after the writes so that the LiveData counts show the new day's
                    // values at once.
                    refreshCounts()
                    //重置红包是否已经开启
                    SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",false)
                    SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",false)
                    SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",false)
                    SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",false)
                }

                // Runs for every result, not just on a new day, so the visible packets always
                // follow the stored opened flags.
                refreshRedPaperStates()

                // Saved for onTaskDoneEvent, which adds these amounts to the stored free counts
                // when an ad reward arrives.
                tipCount = result.tipNum
                removeCount = result.removeInterferenceNum
                // 更新一下次数为0，切换问题时，重置次数
                removalsUsed = 0
            }
        }
        // A refresh signal simply triggers another data load, which leads back to the result
        // observer above.
        mViewModel.refreshResult.observe(viewLifecycleOwner) {
            mViewModel.refreshData()
        }
        // A reward bean reloads the question data and then shows the top bar with level progress,
        // balance and the arrival animation.
        mViewModel.redBean.observe(viewLifecycleOwner) { redBean ->
            mViewModel.refreshData()
            mDatabind.includeRewardTopBar.let { includeLayout->
                includeLayout.progressBar.let { progressBar->
                    progressBar.max = redBean.next_level_exp ?: 0
                    progressBar.progress = redBean.current_level_exp ?: 0
                }
                val pExp = redBean.exp ?: 0
                // The experience group is shown only when the bean carries positive experience.
                if (pExp <= 0) {
                    includeLayout.gpExp.gone()
                } else {
                    includeLayout.gpExp.visible()
                    includeLayout.tvLevel.text = redBean.current_level.toString() + "级"
                }
                // 展示余额和一些和钱相关的东西
                includeLayout.tvMoney.text = "¥" + redBean.money?.toBigDecimal()?.stripTrailingZeros()?.toPlainString()
                includeLayout.root.visible()
                // 展示到账的动画
                val red = BigDecimal.valueOf(redBean.red.toDouble()).stripTrailingZeros().toPlainString()
                // The callback hides the top bar again once the arrival dialog is done with it.
                RewardAccountDialog.show(mActivity,redBean.exp,red,
                    includeLayout.ivCoin,includeLayout.tvCoin){
                    includeLayout.root.gone()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        val guessRv = mDatabind.rvIdiom
        // Four columns keep the four answer slots on one row.
        guessRv.initRecyclerView(GridLayoutManager(context, 4), guessIdiomAdapter, false)
        // Tapping a slot clears the active state from every slot and makes the tapped one the slot
        // that the next answer tap fills.
        guessIdiomAdapter.setOnItemClickListener { adapter, view, position ->
            PageVisibleHelper.trackTap()
            for (idx in guessIdiomAdapter.data.indices) {
                guessIdiomAdapter.data[idx].state = 0
            }
            guessIdiomAdapter.data[position].state = 1
            guessIdiomAdapter.notifyDataSetChanged()
        }
        val answerRv = mDatabind.rvAnswer
        // Six columns for the candidate characters.
        answerRv.initRecyclerView(GridLayoutManager(context, 6), idiomAnswerAdapter, false)
        idiomAnswerAdapter.setOnItemClickListener { adapter, view, position ->
            PageVisibleHelper.trackTap()
            // Taps are dropped while a full answer is being shown as right or wrong.
            if(inputLocked) return@setOnItemClickListener
            val answerData = idiomAnswerAdapter
            val answerItem = answerData.data[position]
            // Characters already placed in a slot or struck out as distractors cannot be chosen.
            if (!answerItem.selectable || answerItem.selected) {
                return@setOnItemClickListener
            }
            val guessData = guessIdiomAdapter
            val size = guessData.data.size
            // Only the slot with state 1 is filled; if no slot is active, the tap changes nothing
            // except the redraw at the end.
            for (idx in 0 until size) {
                if (guessData.data[idx].state == 1) {
                    // 这个就是要填的词条
                    val txt = answerItem.text
                    // 替换完之后还需要判断一下这个词条之前是不是有词条
                    if (!TextUtils.isEmpty(guessData.data[idx].text)) {
                        val answerSize = idiomAnswerAdapter.data.size
                        for (idl in 0 until answerSize) {
                            if (guessData.data[idx].text
                                == idiomAnswerAdapter.data[idl].text
                            ) {
                                idiomAnswerAdapter.data[idl].selectable = true
                                break
                            }
                        }
                    }
                    // 填写完文字把默认的那个去了
                    guessData.data[idx].text = txt
                    // 取消当前位置的选中
                    guessData.data[idx].state = 0
                    // 这里要把这个字符设置成不可选择的
                    answerData.data[position].selectable = false
                    // 判断这个时候的情况怎么样
                    val guessSize = guessData.data.size
                    // 默认是填满了的
                    var filled = true
                    // 这个就是待检验的字符串了
                    var maybeStr = ""
                    // 判断是否填满了
                    for (idw in 0 until guessSize) {
                        if (TextUtils.isEmpty(guessData.data[idw].text)) {
                            filled = false
                            // 空着的用新填入的字符来代替
                            maybeStr += txt
                        } else {
                            maybeStr += guessData.data[idw].text
                        }
                    }
                    // Moves the active state to the next empty slot after idx, then wraps to slot
                    // 0 and finally slot 1. Example: idx 2 with slots 3 and 0 filled and slot 1
                    // empty activates slot 1.
                    if (!filled) {
                        // 没填完，那么就要缺哪个填哪里，然后把下个替换上去
                        // 如果填到末尾了，那么还是第一个位置
                        if (idx + 1 < 4) {
                            // 没到末尾的情况
                            if (TextUtils.isEmpty(guessData.data[idx + 1].text)) {
                                guessData.data[idx + 1].state = 1
                            } else if (idx + 2 < 4 && TextUtils.isEmpty(guessData.data[idx + 2].text)) {
                                // 下一个有内容，那就看下下个
                                guessData.data[idx + 2].state = 1
                            } else if (idx + 3 < 4 && TextUtils.isEmpty(guessData.data[idx + 3].text)) {
                                // 下下个有内容，那么再看下下下个
                                guessData.data[idx + 3].state = 1
                            } else if (TextUtils.isEmpty(guessData.data[0].text)) {
                                guessData.data[0].state = 1
                            } else {
                                guessData.data[1].state = 1
                            }
                        } else {
                            // 到末尾的情况，从头找空位
                            if (TextUtils.isEmpty(guessData.data[0].text)) {
                                guessData.data[0].state = 1
                            } else if (TextUtils.isEmpty(guessData.data[1].text)) {
                                guessData.data[1].state = 1
                            } else if (TextUtils.isEmpty(guessData.data[2].text)) {
                                guessData.data[2].state = 1
                            }
                        }
                    } else {
                        // Locks input and schedules fresh empty slots after 1000 ms, for right and
                        // wrong answers alike; the right or wrong states stay visible until then.
                        inputLocked = true
                        initEnterAnswerList(1000)
                        // 可能是完整了，检验一下是不是对了
                        if (rightAnswer == maybeStr) {
                            PageVisibleHelper.trackSuccess()
                            // 对了
                            val guessSize2 = guessData.data.size
                            for (ip in 0 until guessSize2) {
                                // State 2 on every slot shows the correct answer during the
                                // one-second delay.
                                guessData.data[ip].state = 2
                            }
                            // Waits the same 1000 ms as the slot reset before showing the
                            // follow-up dialog and loading the next question.
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(1000)
                                // questionsLeft still reflects the question just answered, so
                                // questionsLeft - 1 is what remains after it. Reaching zero means the
                                // stage is done, and the red-packet dialog replaces the
                                // next-question dialog.
                                if (questionsLeft - 1 == 0) {
                                    // 再答1个就减为0了，就全部答完了，直接展示红包答完的窗口
                                    showRedPaperDialog(allRealGold, xRealGold)
                                    // 刷新下一题
                                    mViewModel.loadNextQuestion()
                                } else {
                                    // Shows how many questions remain after this one: with
                                    // questionsLeft 8 the label is "7题".
                                    showNextDialog((questionsLeft - 1).toString() + "题")
                                    // The next question's result arrives through resultLiveData,
                                    // which refreshes questionsLeft and the answer grid.
                                    mViewModel.loadNextQuestion()
                                }
                            }
                        } else {
                            // 错了
                            PageVisibleHelper.trackFailure()
                            val guessSize2 = guessData.data.size
                            for (ip in 0 until guessSize2) {
                                // State 3 on every slot shows the wrong answer until the slots are
                                // reset.
                                guessData.data[ip].state = 3
                            }
                            val answerSize2 = idiomAnswerAdapter.data.size
                            for (pi in 0 until answerSize2) {
                                // Every character becomes selectable again, while struck-out
                                // characters keep their selected flag and stay unavailable.
                                idiomAnswerAdapter.data[pi].selectable = true
                            }
                            vibrate(mActivity)
                        }
                    }
                    // Stops after the active slot, so a tap fills exactly one slot.
                    break
                }
            }
            // Both grids are redrawn because either may have changed during the tap.
            idiomAnswerAdapter.notifyDataSetChanged()
            guessData.notifyDataSetChanged()
        }
    }

    /**
     * Loads the first question, shows the stored counts before any result arrives, builds the
     * empty slots and registers for reward events.
     */
    override fun initData() {
        mViewModel.refreshData()
        refreshCounts()
        // 初始化输入框
        initEnterAnswerList()
        // The check stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Analytics.getInstance().trackEvent(AppConfig.ANALYTICS_PAGE, "ktc_view")
    }

    /**
     * Binds the view model and click handler used by the layout, then pads the top views by the
     * status bar height for the transparent status bar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = ActionHandler()
        StatusBarUtils.setTransparentStatusBar(mActivity)
        StatusBarUtils.setLightMode(mActivity)
        ViewUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        val params = mDatabind.includeRewardTopBar.flStatusBar.layoutParams as ConstraintLayout.LayoutParams
        params.height = StatusBarUtils.getStatusBarHeight(mActivity)
        mDatabind.includeRewardTopBar.flStatusBar.layoutParams = params
        initRecyclerViews()
    }

    /**
     * Builds four empty slots with the first one active; after delayTime it unlocks input and
     * swaps them in. The default of 0 is used when the screen is first built.
     */
    private fun initEnterAnswerList(delayTime:Long=0) {
        val chars: MutableList<IdiomCharItem> = ArrayList()
        for (j in 0..3) {
            chars.add(IdiomCharItem(state = if (j == 0) 1 else 0))
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            inputLocked = false
            guessIdiomAdapter.setNewData(chars)
        }
    }

    /**
     * Drops the ad presenter reference and unregisters, so reward events stop reaching this
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        rewardAdPresenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Used by the layout through clickProxy for the tip, remove, close and ad buttons.
     */
    inner class ActionHandler {
        fun onTipClick() {
            Analytics.getInstance().trackEvent(AppConfig.ANALYTICS_PAGE, "ktc_tipbtn_click")
            // Uses the tip count that refreshCounts put into the view model; free tips come first,
            // then ad-granted ones, then a toast.
            if (mViewModel.tipTimes.value.toString().toInt() > 0) {
                // rightAnswer is empty until the first result, so a tap before then does nothing.
                if (rightAnswer.length < 4) {
                    return
                }
                // The tips dialog is given the whole right answer.
                showTipsDialog(rightAnswer)
                // Only the first tip on a question uses up a free tip; repeat tips on the same
                // question are free.
                if (lastTipQuestionId != questionId) {
                    lastTipQuestionId = questionId
                    // 次数要减1
                    SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getCount(1) - 1)
                    refreshCounts()
                }
            } else if (getCount(2) > 0) {
                val param = RewardVideoParam()
                param.position = GoldEvent.TIP_AD_REWARD
                param.type = GoldEvent.CONTINUE_TYPE
                // The reward arrives later as a TaskContinueEvent with TIP_AD_REWARD, which adds
                // tipCount free tips.
                requestRewardVideo(param)
            } else {
                TipUtils.showToast("提示次数已用完")
            }
        }

        /**
         * ANSWER_AD_REWARD is handled in onTaskDoneEvent by opening one red packet, not by
         * changing the tip count.
         */
        fun onWatchAdForHint() {
            val param = RewardVideoParam()
            param.position = GoldEvent.ANSWER_AD_REWARD
            param.type = GoldEvent.CONTINUE_TYPE
            requestRewardVideo(param)
        }

        fun onCloseClick() {
            activity?.finish()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun onRemoveClick() {
            Analytics.getInstance().trackEvent(AppConfig.ANALYTICS_PAGE, "ktc_qcgrxbtn_click")
            // Like the tip button, this uses the free removal count first and falls back to
            // ad-granted removals.
            if (mViewModel.removeTimes.value.toString().toInt() > 0) {
                if (removalsUsed < 3) {
                    val answerSize = idiomAnswerAdapter.data.size
                    var count = 0
                    // Strikes out up to four characters that are neither already struck out nor
                    // equal to any character of the right answer; struck-out items are skipped
                    // without being counted.
                    for (pid in 0 until answerSize) {
                        var inRight = false
                        if (idiomAnswerAdapter.data[pid].selected) {
                            inRight = true
                        } else {
                            // 判断只要不在正确的答案中，都可以替换
                            val rightSize = rightAnswer.length
                            for (i in 0 until rightSize) {
                                if (idiomAnswerAdapter.data[pid].text == rightAnswer[i].toString()) {
                                    inRight = true
                                }
                            }
                        }
                        if (!inRight) {
                            idiomAnswerAdapter.data[pid].selected = true
                            count++
                        }
                        // 如果已经屏蔽了四个，就直接退出
                        if (count >= 4) {
                            break
                        }
                    }
                    // One use is counted and one free removal is spent even when no character was
                    // left to strike out.
                    removalsUsed++
                    SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getCount(3) - 1)
                    refreshCounts()
                } else {
                    TipUtils.showToast("一题最多可使用3次")
                }
                // Runs in both branches, so the grid is redrawn after a successful removal and
                // after the limit toast.
                idiomAnswerAdapter.notifyDataSetChanged()
            } else if (getCount(4) > 0) {
                val param = RewardVideoParam()
                param.position = GoldEvent.REMOVE_AD_REWARD
                param.type = GoldEvent.CONTINUE_TYPE
                requestRewardVideo(param)
            } else {
                TipUtils.showToast("去除干扰项次数已用完")
            }
        }
    }

    /**
     * Gets the presenter lazily and shows the ad; the reward result comes back as a
     * TaskContinueEvent carrying this request's position.
     */
    private fun requestRewardVideo(param: RewardVideoParam) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        // 奖励广告
        val request = RewardAdRequest(mActivity, param.type)
        request.setEventParams(param.position, param.taskId, param.did)
        request.setListener(null)
        rewardAdPresenter?.showAd(mActivity, request.getAdType(), RewardAdCallback(request))
    }

    // 视频按钮奖励的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskContinueEvent?) {
        // Drops events that arrive after the fragment is detached.
        if (isDetached) return
        if (event == null) return
        // The request's position comes back as the event's position.
        if (event.position == GoldEvent.TIP_AD_REWARD) {
            // 提示增加次数
            SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getCount(1) + tipCount)
            // 广告次数减1
            SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_AD", getCount(2) - 1)
            refreshCounts()
        } else if (event.position == GoldEvent.REMOVE_AD_REWARD) {
            // 去除干扰项增加次数
            SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getCount(3) + removeCount)
            // 广告次数减1
            SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_AD", getCount(4) - 1)
            refreshCounts()
        } else if (event.position == GoldEvent.ANSWER_AD_REWARD) {
            // 现金红包
            if (mViewModel.redNum.value != null && mViewModel.redNum.value!! > 0) {
                mViewModel.redNum.value = mViewModel.redNum.value!! - 1
            }
            // 简单判断那个红包在展示
            val redPaper4 = mViewModel.redPaper4.value
            val redPaper3 = mViewModel.redPaper3.value
            val redPaper2 = mViewModel.redPaper2.value
            val redPaper1 = mViewModel.redPaper1.value
            if(redPaper4 == true){
                //在展示第四个红包，就把第四个东西隐藏了
                mViewModel.redPaper4.value = false
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",true)
            }else if(redPaper3 == true){
                //在展示第三个红包，就把第三个隐藏了
                mViewModel.redPaper3.value = false
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",true)
            }else if(redPaper2 == true){
                //在展示第二个红包，就把第二个隐藏了
                mViewModel.redPaper2.value = false
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",true)
            }else if(redPaper1 == true){
                //在展示第一个红包，就把第一个隐藏了
                mViewModel.redPaper1.value = false
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",true)
            }
            // Reports the red-packet reward with the event's task id, or "0" when none is given.
            mViewModel.reportEvent("cai",event.taskId ?:"0")
        } else if(event.position == GoldEvent.RED_PAPER_REWARD){
            // The full-stage red-packet reward is reported under its own tag and changes no local
            // state.
            mViewModel.reportEvent("all",event.taskId ?:"0")
        }
    }

    /**
     * A packet is visible exactly when its stored opened flag is false.
     */
    private fun refreshRedPaperStates() {
        mViewModel.redPaper1.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1")
        mViewModel.redPaper2.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2")
        mViewModel.redPaper3.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3")
        mViewModel.redPaper4.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4")
    }

    /**
     * Types 1 to 4 map to free tips, ad tips, free removals and ad removals; any other type reads
     * the ad removal count.
     */
    private fun getCount(type: Int): Int {
        return when(type){
            1->{
                SpHelper.getInt("PIC_GUESS_IDIOM_TIPS_FREE")
            }
            2->{
                SpHelper.getInt("PIC_GUESS_IDIOM_TIPS_AD")
            }
            3->{
                SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_FREE")
            }
            else->{
                SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_AD")
            }
        }
    }

    /**
     * Copies the stored counts into LiveData; an ad button is enabled only when its free count is
     * 0 or less and its ad count is above 0, so 0 free and 2 ad enables it.
     */
    private fun refreshCounts() {
        mViewModel.tipTimes.value = getCount(1)
        // 免费次数没了，直接判断广告次数
        if (getCount(1) > 0) {
            mViewModel.tipAdEnabled.value = false
        } else {
            if (getCount(2) > 0) {
                mViewModel.tipAdEnabled.value = true
            } else {
                mViewModel.tipAdEnabled.value = false
            }
        }
        mViewModel.removeTimes.value = getCount(3)
        // 免费次数没了，直接判断广告次数
        if (getCount(3) > 0) {
            mViewModel.removeAdEnabled.value = false
        } else {
            if (getCount(4) > 0) {
                mViewModel.removeAdEnabled.value = true
            } else {
                mViewModel.removeAdEnabled.value = false
            }
        }
    }

    private fun showInterAd(interId: Int) {
        // VIP users never see interstitials.
        if (AppConfig.instance.isVip()) return
        val presenter = InterFullSinglePresenter.getInstance(mActivity)
        presenter.showAd(interId, mActivity)
    }

    /**
     * rightCount grows once per next-question dialog; with adInterval 5 the fifth such dialog
     * shows an interstitial and the count restarts at 0.
     */
    private fun maybeShowAd() {
        if (rightCount >= adInterval) {
            showInterAd(1107)
            rightCount = 0
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; its callback stores the finish-all flag
     * and closes the activity.
     */
    private fun showFinishDialog() {
        val xPopup = XPopup.Builder(mActivity)
        xPopup.dismissOnTouchOutside(false)
        xPopup.shadowBgColor(Color.parseColor("#CC000000"))
        val dialog: BasePopupView = PicGuessIdiomFinishDialog(mActivity) {
            SpHelper.putBoolean("PIC_GUESS_IDIOM_FINISH_ALL", true)
            activity?.finish()
        }
        xPopup.asCustom(dialog).show()
    }

    /**
     * The first callback starts the red-packet reward video, and the trailing one stores the
     * anchor view, reports the packet and shows an interstitial.
     */
    private fun showRedPaperDialog(totalGold: Double, xGold: Double) {
        Analytics.getInstance().trackEvent(AppConfig.ANALYTICS_PAGE, "ktc_taskhbpop_view")
        val xPopup = XPopup.Builder(mActivity)
        xPopup.shadowBgColor(Color.parseColor("#CC000000"))
        xPopup.dismissOnTouchOutside(false)
        val dialog: BasePopupView = PicGuessIdiomRedDialog(mActivity, totalGold, xGold, expReward, {
            val param = RewardVideoParam()
            param.position = GoldEvent.RED_PAPER_REWARD
            param.type = GoldEvent.CONTINUE_TYPE
            requestRewardVideo(param)
            Analytics.getInstance().trackEvent(AppConfig.ANALYTICS_PAGE, "ktc_taskhb_recevie")
        }) {
            setTopView(mDatabind.topAnchor)
            mViewModel.reportRedPaper("one")
            showInterAd(1109)
        }
        xPopup.asCustom(dialog).show()
    }

    // 保存顶部锚点view
    private fun setTopView(topView: View?) {
        anchorView = topView
    }

    /**
     * Both dialog callbacks go through maybeShowAd, and the counter is raised before the dialog
     * appears.
     */
    private fun showNextDialog(name: String) {
        rightCount++
        val xPopup = XPopup.Builder(mActivity)
        xPopup.dismissOnTouchOutside(false)
        xPopup.shadowBgColor(Color.parseColor("#CC000000"))
        val dialog = PicGuessIdiomNextDialog(mActivity, name, rightAnswer, {
            maybeShowAd()
        })
        {
            maybeShowAd()
        }
        xPopup.asCustom(dialog).show()
    }

    /**
     * Shows the given text in the tips dialog with an empty callback.
     */
    private fun showTipsDialog(name: String) {
        val xPopup = XPopup.Builder(mActivity)
        val dialog: BasePopupView = PicGuessIdiomTipsDialog(mActivity, name) {
        }
        xPopup.asCustom(dialog).show()
    }

    /**
     * The pattern waits 0 ms and vibrates for 500 ms, and repeat index -1 plays it once.
     */
    private fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val pattern = longArrayOf(0, 500)
        vibrator.vibrate(pattern, -1)
    }
}
