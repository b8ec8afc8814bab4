// Stand-in for the ad SDK (com.garrilix.ad.msdk): the feed (banner) ad shown inside a container.
package com.garrilix.ad.msdk.presenter

import android.view.View
import android.widget.FrameLayout

/** Loads feed ads into containers. */
object FeedAdPresenter {
    @JvmStatic
    fun showAd(container: FrameLayout, adId: String) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
