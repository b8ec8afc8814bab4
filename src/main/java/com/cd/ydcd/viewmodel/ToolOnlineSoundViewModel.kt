package com.cd.ydcd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.state.ListDataUiState

/**
 * The online sounds of one category, loaded page by page from the server.
 */
class ToolOnlineSoundViewModel : ViewModel() {
    val soundListState = MutableLiveData<ListDataUiState<SoundTypeListBean.Result.Data.Data_2>>()

    private val requestHelper = RequestHelper()
    private var nextPage = 0

    /**
     * Loads the first page ([isRefresh]) or the page after the last one loaded, of [pageSize]
     * sounds of the category [categoryId].
     */
    fun loadSoundList(isRefresh: Boolean, categoryId: String, pageSize: String) {
        // A refresh restarts at page 0. Otherwise this asks for the page after the last one that
        // loaded.
        val page = if (isRefresh) 0 else nextPage
        val params = mapOf("category" to categoryId, "page" to page.toString(), "size" to pageSize)
        requestHelper.get("sounds", params, SoundTypeListBean::class.java,
            ListStateCallback(soundListState, isRefresh) { data ->
                val pageData = data?.result?.data ?: SoundTypeListBean.Result.Data()
                // Advanced only on success, and from the page this request asked for, so a failed
                // load is retried with the same page. E.g. after page 2 loads, nextPage is 3.
                nextPage = page + 1
                pageData.data to pageData.hasmore
            })
    }

    override fun onCleared() {
        requestHelper.cancle()
    }
}
