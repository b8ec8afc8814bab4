package com.garrilix.mvvm.state

/** The outcome of loading one page of a list, for the screen that shows it. */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val errMessage: String = "",
    val listData: List<T> = emptyList()
)
