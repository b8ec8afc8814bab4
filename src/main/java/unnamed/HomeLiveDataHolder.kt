package unnamed

import androidx.lifecycle.MutableLiveData

/** Signals other pages leave for the home tab: the gold nine-box lottery's back event. */
object HomeLiveDataHolder {
    /**
     * Reads through to FragmentBackEvents.xjcjBackEvent on every access, so posting here posts
     * there.
     */
    @JvmStatic
    val showAdLiveData: MutableLiveData<Boolean> get() = FragmentBackEvents.xjcjBackEvent
}
