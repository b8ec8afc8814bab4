/*
 * Bridges a circle-lottery network request to a CircleLotteryListener. request hands the URL and
 * this object to the RequestHelper created in the constructor, and the helper's callbacks are
 * forwarded to the listener.
 */
package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.common.network.RequestHelper;

public class CircleLotteryCallback implements RequestHelper.RequestCallback<CircleLotteryResultData> {
    private RequestHelper requestClient;
    private CircleLotteryListener listener;
    public void request(String url) {
        if (requestClient != null) {
            requestClient.requestCircleLottery(url,this);
        }
    }

    /**
     * Cancels through the same helper that issued the request.
     */
    public void cancle() {
        if (requestClient != null) {
            requestClient.cancle();
        }
    }

    public CircleLotteryCallback(CircleLotteryListener listener) {
        this.listener = listener;
        requestClient = new RequestHelper();
    }

    public void onCleared() {

    }

    @Override
    public void onFailed(boolean fromNet, int code, String msg) {
        if (listener != null) {
            // A 302 code calls onLoginRequired first and still reports onError afterwards. The
            // listener always receives 1 as the second argument, not the response code.
            if (code == 302) {
                listener.onLoginRequired();
            }
            listener.onError(msg, 1);
        }
    }

    @Override
    public void onSuccess(CircleLotteryResultData data, int code, String msg) {
        // Null data is dropped without any callback, so the listener hears nothing in that case.
        if (data != null) {
            if (listener != null) {
                listener.onSuccess(data, 1);
            }
        }
    }
}
