package com.garrilix.common.model.callshow

/** One page of the videos of a category, as the server's `videos` answer carries it. */
data class VideoTypeListBean(
    val code: Int = 0,
    val msg: String = "",
    val result: Result = Result()
) {
    data class Result(
        val data: Data = Data()
    ) {
        /**
         * The page: [offset] is the position of its first video in the category, [total] the
         * size of the category and [hasmore] tells whether more videos follow.
         */
        data class Data(
            val offset: Int = 0,
            val size: Int = 0,
            val total: Int = 0,
            val hasmore: Boolean = false,
            val data: List<Data_2> = emptyList()
        ) {
            data class Data_2(
                val id: String = "",
                val title: String = "",
                val videourl: String = "",
                val imgurl: String = ""
            )
        }
    }
}
