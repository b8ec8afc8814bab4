package unnamed

import androidx.lifecycle.MutableLiveData

/** Signals other pages leave for the home tab. */
object HomeLiveDataHolder {
    @JvmStatic
    val showAdLiveData = MutableLiveData<Boolean>()
}
