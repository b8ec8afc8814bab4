package com.cd.ydcd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.state.ListDataUiState

/** The videos of one category for the full-screen player, loaded from the server. */
class ToolVideoDetailViewModel : ViewModel() {
    val notLoopingState = MutableLiveData<Boolean>()
    val videoListResult = MutableLiveData<ListDataUiState<VideoTypeListBean.Result.Data.Data_2>>()
    /**
     * Only [selectIndex] changes it, and it is not checked against the loaded list.
     */
    var selectedIndex = 0
        private set

    private val requestHelper = RequestHelper()
    private var loadedCount = 0

    fun selectIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Loads [size] videos of the category [videoType]: from the start ([isRefresh]) or after the
     * ones already loaded.
     */
    fun loadVideoList(videoType: String, size: String, isRefresh: Boolean) {
        // Counts items, not pages: a refresh starts at 0, otherwise after every video loaded so
        // far.
        val offset = if (isRefresh) 0 else loadedCount
        val params = mapOf("type" to videoType, "offset" to offset.toString(), "size" to size)
        requestHelper.get("videos", params, VideoTypeListBean::class.java,
            ListStateCallback(videoListResult, isRefresh) { data ->
                val pageData = data?.result?.data ?: VideoTypeListBean.Result.Data()
                // Counts the videos actually received, e.g. offset 20 plus 8 returned gives 28. A
                // failure leaves it unchanged.
                loadedCount = offset + pageData.data.size
                pageData.data to pageData.hasmore
            })
    }

    override fun onCleared() {
        requestHelper.cancle()
    }
}
