/*
 * Holds app-wide event streams in one lazily created object; screens post values, and fragments
 * observe them through EventLiveData, which keeps the last value and gives it to each new
 * observer.
 */
package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** App-wide state shared by the screens. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel {
    val videoSwitchState = EventLiveData<Boolean>()

    private val batteryEvent = EventLiveData<Boolean>()
    fun batteryEvent(): EventLiveData<Boolean> = batteryEvent
}

class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * Uses the fragment itself as the lifecycle owner, so delivery follows the fragment's
     * lifecycle.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) = observe(fragment, observer)
}
