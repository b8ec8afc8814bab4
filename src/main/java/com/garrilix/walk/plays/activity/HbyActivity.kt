package com.garrilix.walk.plays.activity

import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment

/** The red-envelope rain ("hongbao yu"), opened by the home tab's task rule 3. */
class HbyActivity : BaseReplaceFragmentActivity() {
    override fun defaultFragment(): Fragment = RedEnvelopRainFallingFragment()
}
