package com.garrilix.mvvm.state

/**
 * The outcome of loading one page of a list, for the screen that shows it.
 *
 * @param isSuccess whether the page arrived; if not, [errMessage] says why
 * @param isRefresh whether this was the first page (replacing the list) or a following one
 * @param isEmpty whether the page has no rows
 * @param hasMore whether another page can be loaded after this one
 * @param listData the rows of the page
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val errMessage: String = "",
    val listData: List<T> = emptyList()
)
