package com.garrilix.common.model.callshow

/** One page of the sounds of a category, as the server's `sounds` answer carries it. */
data class SoundTypeListBean(
    val result: Result = Result()
) {
    /**
     * Every level has a default, so the bean can be built empty. isPlay is transient, so JSON
     * never fills or writes it, and it starts false.
     */
    data class Result(
        val data: Data = Data()
    ) {
        /** The page: [hasmore] tells whether a page follows. */
        data class Data(
            val hasmore: Boolean = false,
            val data: List<Data_2> = emptyList()
        ) {
            /** One sound. */
            data class Data_2(
                val id: String = "",
                val title: String = "",
                val audiourl: String = "",
                @Transient var isPlay: Boolean = false
            )
        }
    }
}
