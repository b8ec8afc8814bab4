package com.garrilix.cddn.signin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import org.greenrobot.eventbus.EventBus
import unnamed.GoldAnswer
import unnamed.call

/** Shows the sign-in week of a page; signing claims today's gold. */
class SignInHelper {
    private var fragment: Fragment? = null

    fun init(activity: FragmentActivity, fragment: Fragment) {
        this.fragment = fragment
    }
    fun showSignIn(activity: FragmentActivity?, fragment: Fragment, bean: SignInDataHomeBean, onDone: () -> Unit) {
        activity ?: return
        KNewSignInTaskDialog.show(activity, bean, { day ->
            RequestHelper().call("home/signIn", mapOf("day" to day.day.toString()), GoldAnswer::class.java, { onDone() }) {
                EventBus.getDefault().post(com.garrilix.common.bean.walk.GoldUpdateEvent())
                onDone()
            }
        }, onDone)
    }
}
