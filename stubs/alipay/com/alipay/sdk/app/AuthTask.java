// Stand-in for the Alipay SDK (com.alipay.sdk.app): account authorisation. Alipay can't be had
// here: the stand-in plays the Alipay app that agrees to every authorisation and answers with a
// fresh auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static int issued;

    public AuthTask(Activity activity) {
    }

    /** Asks Alipay to authorise {@code authInfo}; blocks, so call it off the main thread. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // Ignores authInfo and always succeeds, unlike Alipay.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&result_code=200&auth_code=zfb-code-" + (++issued));
        answer.put("memo", "");
        return answer;
    }
}
