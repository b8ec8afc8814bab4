package com.cd.ydcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.state.ListDataUiState

/**
 * Puts the outcome of loading one page of a list into [state]: [read] takes the answer and gives
 * the page's items and whether more follow.
 */
class ListStateCallback<B, T>(
    private val state: MutableLiveData<ListDataUiState<T>>,
    private val isRefresh: Boolean,
    private val read: (B?) -> Pair<List<T>, Boolean>
) : RequestHelper.RequestCallback<B> {
    override fun onSuccess(data: B?, code: Int, msg: String?) {
        // [read] also runs when the answer has no body, so it must still return a list, possibly
        // an empty one.
        val (listData, hasMore) = read(data)
        state.value = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = listData.isEmpty(),
            hasMore = hasMore,
            listData = listData
        )
    }

    /**
     * A failure carries no items. Without a message, the code is shown instead, e.g. "Loading
     * failed (500)".
     */
    override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
        state.value = ListDataUiState(
            isSuccess = false,
            isRefresh = isRefresh,
            errMessage = msg ?: "Loading failed ($code)"
        )
    }
}
