package com.garrilix.common.network

/**
 * The state of a piece of data that comes from the network.
 */
enum class Status {
    SUCCESS,
    /**
     * EMPTY and ERROR both carry no data, and only ERROR carries a message.
     */
    EMPTY,
    ERROR,
    LOADING
}
