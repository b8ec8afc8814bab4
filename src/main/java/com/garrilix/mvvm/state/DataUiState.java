package com.garrilix.mvvm.state;

import com.garrilix.common.network.Status;

/**
 * The outcome of loading one object for a screen with a state layout: its {@link Status}, the
 * object when it arrived, and the reason when it did not.
 */
public class DataUiState<T> {
    /**
     * All three are fixed at construction. Any of them may be null, since the constructor checks
     * none.
     */
    private final Status dataStatus;
    private final T returnObj;
    private final String errMsg;

    public DataUiState(Status dataStatus, T returnObj, String errMsg) {
        this.dataStatus = dataStatus;
        this.returnObj = returnObj;
        this.errMsg = errMsg;
    }

    public Status getDataStatus() {
        return dataStatus;
    }

    public T getReturnObj() {
        return returnObj;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
