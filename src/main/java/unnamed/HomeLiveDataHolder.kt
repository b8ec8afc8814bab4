package unnamed

import androidx.lifecycle.MutableLiveData

/** Signals other pages leave for the home tab. */
object HomeLiveDataHolder {
    /** True: the home shows its interstitial ad when it is seen next. */
    @JvmStatic
    val showAdLiveData = MutableLiveData<Boolean>()
}
