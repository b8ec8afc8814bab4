package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch with a slim track, used for the sign-in reminder. */
class SmallTrackSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    init {
        // The minimum width is 36 dp: 108 px at density 3.
        switchMinWidth = (36 * resources.displayMetrics.density).toInt()
    }
}
