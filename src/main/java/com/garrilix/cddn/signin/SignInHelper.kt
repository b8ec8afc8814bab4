package com.garrilix.cddn.signin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.home.presenter.HomePresenter

/** Shows the sign-in week of a page; signing claims today's gold through the page's presenter. */
class SignInHelper {
    private var fragment: Fragment? = null

    fun init(activity: FragmentActivity, fragment: Fragment) {
        this.fragment = fragment
    }
    fun showSignIn(activity: FragmentActivity?, fragment: Fragment, bean: SignInDataHomeBean, presenter: HomePresenter?, onDone: () -> Unit) {
        // Without an activity nothing shows and onDone never runs.
        activity ?: return
        // With a null presenter, picking a day does nothing. onDone is also handed to the dialog
        // itself.
        KNewSignInTaskDialog.show(activity, bean, { day -> presenter?.signIn(day.day, onDone) }, onDone)
    }
}
