package com.garrilix.walk.plays.activity

import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment

/** The red envelopes falling as rain, opened by the home tab's task rule 4. */
class RedEnvelopesActivity : BaseReplaceFragmentActivity() {
    /**
     * This is the same fragment as HbyActivity, but without the back-home event or the
     * hbyBackEvent flag.
     */
    override fun defaultFragment(): Fragment = RedEnvelopRainFallingFragment()
}
