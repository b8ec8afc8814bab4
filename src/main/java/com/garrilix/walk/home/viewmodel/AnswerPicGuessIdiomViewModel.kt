/*
 * Calls the picture idiom game's endpoints through RequestHelper.call and hands results to the
 * screen as LiveData: a question fetch fills resultLiveData, an event report fills redBean, and a
 * red-packet report sets refreshResult. Every request sends its failure to ToastHelper::show.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.home.model.PicGuessIdiomAnswer
import com.garrilix.walk.home.model.PicGuessIdiomResult
import com.garrilix.walk.home.model.RedBean
import com.garrilix.walk.home.model.RedBeanAnswer
import unnamed.EmptyAnswer
import unnamed.call

/** The picture idiom game's questions and red packets, from the server. */
class AnswerPicGuessIdiomViewModel : ViewModel() {
    /**
     * One RequestHelper per ViewModel, shared by all four calls.
     */
    private val request = RequestHelper()
    val resultLiveData = MutableLiveData<PicGuessIdiomResult>()
    val refreshResult = MutableLiveData<Boolean>()
    val redBean = MutableLiveData<RedBean>()
    val redNum = MutableLiveData<Int>()
    val withdrawLimit = MutableLiveData<String>()
    val progressLabel = MutableLiveData<String>()
    val totalQuestions = MutableLiveData<String>()
    val topic = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val tipTimes = MutableLiveData<Int>()
    val removeTimes = MutableLiveData<Int>()
    val tipAdEnabled = MutableLiveData<Boolean>()
    val removeAdEnabled = MutableLiveData<Boolean>()
    val redPaper1 = MutableLiveData<Boolean>()
    val redPaper2 = MutableLiveData<Boolean>()
    val redPaper3 = MutableLiveData<Boolean>()
    val redPaper4 = MutableLiveData<Boolean>()

    /**
     * Both fetches share load and differ only in path; a reply with null data leaves
     * resultLiveData unchanged.
     */
    fun refreshData() = load("picIdiom/question")

    fun loadNextQuestion() = load("picIdiom/next")

    private fun load(path: String) =
        request.call(path, emptyMap(), PicGuessIdiomAnswer::class.java, ToastHelper::show) { it.data?.let(resultLiveData::setValue) }

    /**
     * Sends type and taskId as parameters; null data leaves redBean as it was.
     */
    fun reportEvent(type: String, taskId: String) =
        request.call("picIdiom/report", mapOf("type" to type, "taskId" to taskId), RedBeanAnswer::class.java, ToastHelper::show) {
            it.data?.let(redBean::setValue)
        }

    /**
     * The reply body is ignored; each success sets refreshResult to true, which LiveData
     * dispatches again even when the value is unchanged.
     */
    fun reportRedPaper(type: String) =
        request.call("picIdiom/redPaper", mapOf("type" to type), EmptyAnswer::class.java, ToastHelper::show) { refreshResult.value = true }
}
