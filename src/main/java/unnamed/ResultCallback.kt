package unnamed

import com.garrilix.common.network.RequestHelper

/**
 * A request's outcome as two lambdas: [onSuccess] with the answer, [onFail] with the message of a
 * failure (or of an empty answer).
 */
class ResultCallback<T>(val onSuccess: (T) -> Unit, val onFail: (String?) -> Unit) :
    RequestHelper.RequestCallback<T> {
    /**
     * Failures are ignored with this constructor.
     */
    constructor(onSuccess: (T) -> Unit) : this(onSuccess, {})

    override fun onSuccess(data: T?, code: Int, msg: String?) {
        // A success without data counts as a failure, so onSuccess only ever gets a non-null
        // value.
        if (data != null) onSuccess(data) else onFail(msg)
    }

    override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
        onFail(msg)
    }
}
