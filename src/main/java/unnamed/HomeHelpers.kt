package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/** Whether an activity can still show something. */
object ActivityAliveCheck {
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}

/** Runs tasks on the main thread. */
object ThreadHelper {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiDelayed(task: DelayedTask, delayMs: Long) {
        main.postDelayed({ task.run() }, delayMs)
    }
}


object NumberUtils {
    @JvmStatic
    fun parse(text: String?): Long = text?.trim()?.toDoubleOrNull()?.toLong() ?: 0L
}


/** Tracks the click on a customer-service link. */
object ClickTracker {
    @JvmStatic
    fun track() = Analytics.getInstance().onEvent(AppConfig.instance, "waiter_click")
}

/** Back-navigation signals of the game pages: true when the user returned to the home page. */
object FragmentBackEvents {
    val hbyBackEvent = MutableLiveData<Boolean>()
    val xjcjBackEvent = MutableLiveData<Boolean>()
    val hbqBackEvent = MutableLiveData<Boolean>()
    val ttchbBackEvent = MutableLiveData<Boolean>()
}

/** Told when a popup was dismissed (the XPopup builder's callback). */
open class PopupDismissCallback : XPopupCallback {
    override fun onDismiss(popupView: BasePopupView?) {}
}


/** The instance of [T] made once, on first use. */
open class SingletonHolder<T>(private val creator: () -> T) {
    /**
     * lazy is synchronized by default, so creator runs only once even when first calls are
     * concurrent.
     */
    private val single by lazy { creator() }

    fun getInstance(): T = single
}


/** The signed-in user. */
class UserInfoManager private constructor() {
    /**
     * Returns an empty string when no uid is stored.
     */
    fun getUid(): String = SpHelper.getString(KEY_UID, "") ?: ""

    companion object {
        const val KEY_UID = "KEY_USER_UID"
        private val single by lazy { UserInfoManager() }

        @JvmStatic
        fun getInstance(): UserInfoManager = single
    }
}
