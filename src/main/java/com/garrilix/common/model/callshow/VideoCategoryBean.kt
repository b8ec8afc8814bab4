package com.garrilix.common.model.callshow

/**
 * One page of the video categories, as the server's `video/categories` answer carries it: the
 * columns are under `data.data.cols`.
 */
data class VideoCategoryBean(
    val code: Int = 0,
    val msg: String = "",
    val data: Data = Data()
) {
    data class Data(
        val page: Int = 0,
        val size: Int = 0,
        val total: Int = 0,
        val data: Columns = Columns()
    )

    data class Columns(
        val cols: List<Column> = emptyList()
    )

    /** One column of the category list. */
    data class Column(
        val targetid: String? = null,
        val name: String = ""
    )
}
