package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.state.ListDataUiState
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Shows a loaded page in [adapter] and ends the pull of [refresh]: a first page replaces the rows,
 * a following one is appended, and the footer says "no more" once the last page is in.
 */
fun <T> loadListData(state: ListDataUiState<T>, adapter: BaseQuickAdapter<T, *>, refresh: RefreshLayout) {
    // On failure, the error is shown, whichever loading was in progress ends as failed, and the
    // rows are left unchanged.
    if (!state.isSuccess) {
        TipUtils.showToast(state.errMessage)
        if (state.isRefresh) {
            refresh.finishRefresh(false)
        } else {
            refresh.finishLoadMore(false)
        }
        return
    }
    if (state.isRefresh) {
        adapter.setList(state.listData)
        // No delay and success; when this is the last page, the footer switches to "no more" right
        // away.
        refresh.finishRefresh(0, true, !state.hasMore)
    } else {
        adapter.addData(state.listData)
        if (state.hasMore) {
            // More pages remain, so loading more stays available.
            refresh.finishLoadMore()
        } else {
            refresh.finishLoadMoreWithNoMoreData()
        }
    }
}
