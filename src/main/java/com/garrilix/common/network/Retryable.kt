package com.garrilix.common.network

/**
 * A screen or dialog whose failed load can be started again, for example from the retry button of
 * an error state.
 */
interface Retryable {
    fun retry()
}
