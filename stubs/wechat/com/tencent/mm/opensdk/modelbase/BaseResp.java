// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): an answer of the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        /**
         * Only success is defined here; the SDK also has failure codes such as ERR_USER_CANCEL.
         */
        int ERR_OK = 0;
    }

    public int errCode;
}
