package com.garrilix.common.network

/**
 * The state of a piece of data that comes from the network.
 */
enum class Status {
    /** The data arrived and has content. */
    SUCCESS,

    /** The request worked but there is nothing to show. */
    EMPTY,

    /** The request failed; [NetworkResult.message] says why. */
    ERROR,

    /** A request is under way. */
    LOADING
}
