/*
 * Requests one page of video categories from the "video/categories" endpoint through RequestHelper
 * and puts the answer in videoTypeResult. Failures are only logged, so observers get no new value
 * for them.
 */
package com.cd.ydcd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.callshow.VideoCategoryBean
import com.garrilix.common.network.RequestHelper
import unnamed.Logger

/**
 * The categories of charging animations, loaded from the server.
 */
class VideoTypeViewModel : ViewModel() {
    val videoTypeResult = MutableLiveData<VideoCategoryBean>()

    private val requestHelper = RequestHelper()
    /**
     * page and size go into the request parameters as given.
     */
    fun loadVideoTypes(page: String, size: String) {
        requestHelper.get("video/categories", mapOf("page" to page, "size" to size), VideoCategoryBean::class.java,
            object : RequestHelper.RequestCallback<VideoCategoryBean> {
                override fun onSuccess(data: VideoCategoryBean?, code: Int, msg: String?) {
                    // A null answer still posts an empty VideoCategoryBean, so every success
                    // reaches observers.
                    videoTypeResult.value = data ?: VideoCategoryBean()
                }

                override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
                    Logger.d(TAG, "video categories failed: $code $msg")
                }
            })
    }

    override fun onCleared() {
        requestHelper.cancle()
    }

    private companion object {
        const val TAG = "VideoTypeViewModel"
    }
}
