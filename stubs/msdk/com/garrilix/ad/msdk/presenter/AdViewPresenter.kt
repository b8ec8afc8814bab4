// Stand-in for the ad mediation SDK (com.garrilix.ad.msdk): the banner ad, which shows nothing.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

/** A banner ad placed in a container. */
class AdViewPresenter(activity: Activity) {
    private var type = 0
    private var name = ""

    fun configure(type: Int, name: String) {
        this.type = type
        this.name = name
    }
    fun showAd(container: ViewGroup, activity: Activity) {
        Log.d("msdk", "banner $type '$name': stand-in, nothing shown")
    }
}
