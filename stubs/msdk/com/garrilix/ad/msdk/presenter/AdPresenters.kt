// Stand-in for the ad SDK's mediation layer (com.garrilix.ad.msdk): it shows nothing. An
// interstitial reports shown and closed, so the code after the ad runs. Reports arrive on the main
// thread after the call returns.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import unnamed.InterAdListener

private val main = Handler(Looper.getMainLooper())

/** Interstitials by ad id; the listener set when the report arrives gets it. */
class InterAdPresenter private constructor() {
    private var listener: InterAdListener? = null

    fun showAd(activity: Activity?, adId: Int) {
        Log.i("InterAd", "interstitial $adId")
        main.post {
            listener?.onAdShow()
            listener?.onAdClose()
        }
    }

    fun setAdListener(listener: InterAdListener) {
        this.listener = listener
    }

    companion object {
        private val single by lazy { InterAdPresenter() }

        @JvmStatic
        fun getInstance(activity: Activity): InterAdPresenter = single
    }
}

/** Full-screen interstitials by ad id, without a listener. */
class InterFullSinglePresenter private constructor() {
    fun showAd(adId: Int, activity: Activity) {
        Log.i("InterAd", "full-screen $adId")
    }

    companion object {
        private val single by lazy { InterFullSinglePresenter() }

        @JvmStatic
        fun getInstance(activity: Activity): InterFullSinglePresenter = single
    }
}
