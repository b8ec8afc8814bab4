// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a request to WeChat; its answer comes back to the app's {@code .wxapi.WXEntryActivity}. */
    boolean sendReq(BaseReq req);

    /** Hands the answer carried by an intent of WeChat to {@code handler}. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
