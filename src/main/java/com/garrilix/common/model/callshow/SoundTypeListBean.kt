package com.garrilix.common.model.callshow

/** One page of the sounds of a category, as the server's `sounds` answer carries it. */
data class SoundTypeListBean(
    val code: Int = 0,
    val msg: String = "",
    val result: Result = Result()
) {
    data class Result(
        val data: Data = Data()
    ) {
        /**
         * The page: [page] counts from 0, [total] is the size of the whole category and [hasmore]
         * tells whether a page follows.
         */
        data class Data(
            val page: Int = 0,
            val size: Int = 0,
            val total: Int = 0,
            val hasmore: Boolean = false,
            val data: List<Data_2> = emptyList()
        ) {
            /** One sound. */
            data class Data_2(
                val id: String = "",
                val title: String = "",
                val audiourl: String = "",
                val width: String = "",
                @Transient var isPlay: Boolean = false
            )
        }
    }
}
