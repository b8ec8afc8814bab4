/*
 * Loads the home page's sign-in data into a LiveData that callers get through getSignInData.
 */
package com.garrilix.cddn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.RequestHelper
import unnamed.SignInAnswer
import unnamed.call

/** The home page's sign-in week, loaded from the server. */
class HomeViewModel {
    private val signInData = MutableLiveData<SignInDataHomeBean?>()

    fun getSignInData(): MutableLiveData<SignInDataHomeBean?> = signInData
    fun requestSignIn(isHomeFlow: Boolean) {
        // Each call uses a new RequestHelper. The data is marked with isHomeFlow before it is
        // posted, and missing data posts null.
        RequestHelper().call("home/signInData", emptyMap(), SignInAnswer::class.java) {
            signInData.value = it.data?.apply { setHomeFlow(isHomeFlow) }
        }
    }
}
