package com.cd.ydcd.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * Where WeChat sends its answers: a login answer goes out as a [BindWXEvent] with the auth code
 * and the position the request was tagged with.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the launching intent to the SDK with this activity as handler. The activity then
        // finishes at once and shows nothing.
        WXAPIFactory.createWXAPI(this, UserWalletViewModel.WX_APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only a successful login answer is posted. Cancelled, denied and other answers are
        // dropped. [resp.state] is the tag the request was sent with.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(BindWXEvent(resp.code, resp.state))
        }
    }
}
