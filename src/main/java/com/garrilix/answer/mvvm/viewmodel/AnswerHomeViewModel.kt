/*
 * Holds the state of the quiz screens and fills it from server requests. Each public method sends
 * one GET through a shared RequestHelper and writes its outcome into one LiveData. Question and
 * answer results are wrapped as success, empty or error; the leave tip and the reward are posted
 * as nullable beans; sign-in is posted as a Boolean. The private classes with a single result
 * field give the parser the response shape for endpoints whose payload sits under result. Pending
 * requests are handed to cancle when the ViewModel is cleared.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.IdiomQuestionBean
import com.garrilix.common.bean.qcjb.TaskRewardBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RequestHelper

/**
 * The quiz screens: the question in play and the check of an answer, the game tasks of the two
 * tabs and their rewards, sign-in, and what to say to a user who leaves.
 */
class AnswerHomeViewModel : ViewModel() {
    val gameTaskMap = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    val gameTaskLiveData = MutableLiveData<NetworkResult<GameTaskBean.Result>>()
    val taskRewardLiveData = MutableLiveData<TaskRewardBean?>()

    val questionLiveData = MutableLiveData<NetworkResult<IdiomQuestionBean>>()

    val answerLiveData = MutableLiveData<NetworkResult<AnswerResultBean>>()
    val backTipLiveData = MutableLiveData<AnswerBackBean.Outres?>()
    val signInLiveData = MutableLiveData<Boolean>()

    private val requestHelper = RequestHelper()

    private class QuestionAnswer(val result: IdiomQuestionBean? = null)
    private class CheckAnswer(val result: AnswerResultBean? = null)
    private class RewardAnswer(val result: TaskRewardBean? = null)
    fun loadGameTaskList(type: String) {
        requestHelper.get("answer/tasks", mapOf("type" to type), GameTaskBean::class.java, { data ->
            val result = data?.result
            // result!! is reached only when result is non-null, because a null result makes
            // isNullOrEmpty true; a missing or empty taskList posts empty.
            gameTaskLiveData.value = if (result?.taskList.isNullOrEmpty()) NetworkResult.empty() else NetworkResult.success(result!!)
        }) { msg -> gameTaskLiveData.value = NetworkResult.error(msg) }
    }

    /**
     * A failure only shows a toast and leaves taskRewardLiveData as it was; a success without a
     * result posts null.
     */
    fun takeGameTaskReward(id: String) {
        requestHelper.get("answer/task/claim", mapOf("id" to id), RewardAnswer::class.java, { data ->
            taskRewardLiveData.value = data?.result
        }) { msg -> ToastHelper.show(msg) }
    }
    fun loadQuestion(mode: String) {
        requestHelper.get("answer/question", mapOf("mode" to mode), QuestionAnswer::class.java, { data ->
            questionLiveData.value = data?.result?.let { NetworkResult.success(it) } ?: NetworkResult.empty()
        }) { msg -> questionLiveData.value = NetworkResult.error(msg) }
    }

    fun submitAnswer(mode: String, id: Int, answer: String) {
        // The id is sent as text, together with the mode and the chosen option.
        val params = mapOf("mode" to mode, "id" to id.toString(), "answer" to answer)
        requestHelper.get("answer/submit", params, CheckAnswer::class.java, { data ->
            answerLiveData.value = data?.result?.let { NetworkResult.success(it) } ?: NetworkResult.empty()
        }) { msg -> answerLiveData.value = NetworkResult.error(msg) }
    }
    fun loadBackTip(remind: Boolean) {
        // remind is sent as 1 or 0. Both a failure and a response without outres post null, which
        // AnswerQYActivity treats as leave at once.
        requestHelper.get("answer/backTip", mapOf("remind" to if (remind) "1" else "0"), AnswerBackBean::class.java, { data ->
            backTipLiveData.value = data?.outres
        }) { backTipLiveData.value = null }
    }

    fun signIn() {
        // The response body is parsed as Any and ignored; only success or failure is posted.
        requestHelper.get("answer/signIn", emptyMap(), Any::class.java, { signInLiveData.value = true }) { signInLiveData.value = false }
    }


    override fun onCleared() {
        requestHelper.cancle()
    }
}
