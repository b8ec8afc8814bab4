package com.garrilix.common.model.callshow

/** One page of the videos of a category, as the server's `videos` answer carries it. */
data class VideoTypeListBean(
    val result: Result = Result()
) {
    /**
     * Same shape as the sounds page: result.data.data holds the list, and hasmore holds the paging
     * flag.
     */
    data class Result(
        val data: Data = Data()
    ) {
        /** The page: [hasmore] tells whether more videos follow. */
        data class Data(
            val hasmore: Boolean = false,
            val data: List<Data_2> = emptyList()
        ) {
            /**
             * Fields default to empty strings rather than null.
             */
            data class Data_2(
                val id: String = "",
                val title: String = "",
                val videourl: String = "",
                val imgurl: String = ""
            )
        }
    }
}
