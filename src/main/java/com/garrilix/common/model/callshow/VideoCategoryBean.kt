package com.garrilix.common.model.callshow

/**
 * One page of the video categories, as the server's `video/categories` answer carries it: the
 * columns are under `data.data.cols`.
 */
data class VideoCategoryBean(
    val data: Data = Data()
) {
    /**
     * Mirrors data.data in the answer. Every level has a default, so an empty bean can be built.
     */
    data class Data(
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
