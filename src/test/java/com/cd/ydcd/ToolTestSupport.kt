package com.cd.ydcd

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.utils.ShowLimitUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs everything queued on the paused main looper, so posted work finishes before the asserts.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Forgets the last guarded tap and the pop-up gates, as a fresh start of the app does (they are process-wide). */
fun resetClickGuard() {
    // Half of Long.MIN_VALUE puts the last tap far in the past, and subtracting it from a current
    // time cannot overflow.
    SwitchUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    (ShowLimitUtils::class.java.getDeclaredField("lastPass").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The launcher, on the given tab. */
fun startHome(tab: Int): HomeActivity {
    resetClickGuard()
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.selectTab(tab)
    idleMain()
    return home
}

/** Builds the activity that the last startActivity asked for; null if none was asked for. */
fun <T : Activity> nextStarted(type: Class<T>): T? {
    // Robolectric removes the intent it returns, so each started activity is seen only once.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
    // Fails and names the component when a different activity was started.
    check(intent.component?.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).setup().get().also { idleMain() }
}

/** The fragment shown by the host activity that the last startActivity opened. */
fun hostedFragment(): Fragment? =
    nextStarted(BaseReplaceFragmentActivity::class.java)?.supportFragmentManager?.fragments?.firstOrNull()

/** Opens [fragment] the way the app does and returns it once shown. */
fun <F : Fragment> host(fragment: F, from: FragmentActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()): F {
    BaseReplaceFragmentActivity.start(fragment, from)
    // Also checks that the host shows this very instance.
    check(hostedFragment() === fragment)
    return fragment
}
