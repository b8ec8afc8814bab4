package com.garrilix.walk.plays.activity

import androidx.fragment.app.Fragment
import com.garrilix.common.event.BackHomeCpEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment
import org.greenrobot.eventbus.EventBus
import unnamed.FragmentBackEvents

/** The red-envelope rain ("hongbao yu"), opened by the home tab's task rule 3; returning home asks for the back ad. */
class HbyActivity : BaseReplaceFragmentActivity() {
    override fun defaultFragment(): Fragment = RedEnvelopRainFallingFragment()

    override fun finish() {
        // finish() can be called again while the activity is finishing. The check posts the
        // back-home event only once.
        if (!isFinishing) EventBus.getDefault().post(BackHomeCpEvent(true))
        super.finish()
    }

    override fun onDestroy() {
        // This is set on every destroy, not only after finish().
        FragmentBackEvents.hbyBackEvent.value = true
        super.onDestroy()
    }
}
