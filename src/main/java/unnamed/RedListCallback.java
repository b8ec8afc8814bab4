/*
 * Forwards a red-list request's outcome to a RewardVideoCallback, passing the message or data and
 * the response code through unchanged.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.network.RequestHelper;

public class RedListCallback implements RequestHelper.RequestCallback<RedListBean> {

    private RequestHelper requestClient;
    private RewardVideoCallback<RedListBean> listener;


    public RedListCallback(RewardVideoCallback<RedListBean> listener) {
        this.listener = listener;
        requestClient = new RequestHelper();
    }

    @Override
    public void onFailed(boolean fromNet, int code, String msg) {
        if (listener != null) {
            listener.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(RedListBean data, int code, String msg) {
        // Data is forwarded even when null, so the listener must handle a null bean.
        if (listener != null) {
            listener.onSuccess(data, code);
        }
    }

    public void request(String url) {
        // Uses the helper created in the constructor, with this object receiving its callbacks.
        if (requestClient != null) {
            requestClient.requestRedList(url, this);
        }
    }

}
