/*
 * Wraps loaded data with a Status and an optional message. Each factory function sets one status,
 * filling data only on success and message only on error.
 */
package com.garrilix.common.network

/** One value of data loaded from the network together with its [status]. */
data class NetworkResult<out T>(
    val status: Status,
    val data: T? = null,
    val message: String? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T): NetworkResult<T> = NetworkResult(Status.SUCCESS, data)

        @JvmStatic
        fun <T> empty(): NetworkResult<T> = NetworkResult(Status.EMPTY)

        @JvmStatic
        fun <T> error(message: String?): NetworkResult<T> = NetworkResult(Status.ERROR, message = message)

        @JvmStatic
        fun <T> loading(): NetworkResult<T> = NetworkResult(Status.LOADING)
    }
}
