package unnamed

import android.annotation.SuppressLint
import android.provider.Settings
import android.telephony.TelephonyManager
import com.garrilix.common.app.AppConfig

/** The device ids the phone check needs. */
class PermissionManager private constructor() {

    /**
     * Reads the IMEI and the Android id and hands both to [callback], on the calling thread; an id
     * that can't be read (no permission, or Android 10+ for the IMEI) is empty.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun requestPermissions(callback: (imei: String, android10Id: String) -> Unit) {
        val context = AppConfig.instance
        // On Android 10+ reading the IMEI throws SecurityException for ordinary apps. That case
        // and a missing TelephonyManager both give "".
        val imei = try {
            (context.getSystemService(TelephonyManager::class.java))?.imei.orEmpty()
        } catch (e: SecurityException) {
            ""
        }
        // getString can return null, and orEmpty keeps both ids non-null for the callback.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        callback(imei, androidId)
    }

    companion object {
        /**
         * One shared instance, since the constructor is private.
         */
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }
}
