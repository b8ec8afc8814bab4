/*
 * Saves the image at a URL into the public pictures directory on a background thread, naming the
 * file after the URL's last path segment, then reports the outcome on the main thread. Set the URL
 * and callback before calling start.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/** Downloads a picture into the device's pictures folder off the main thread. */
class ImageDownloader(context: Context) {
    private var url = ""
    private var callback: DownloadCallback? = null

    fun setUrl(url: String) {
        this.url = url
    }

    fun setCallback(callback: DownloadCallback) {
        this.callback = callback
    }

    fun start() = thread {
        val saved = runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            File(dir, url.substringAfterLast('/')).writeBytes(URL(url).readBytes())
        }.isSuccess
        // Any exception in the download or the write, including a malformed URL, ends in onError.
        Handler(Looper.getMainLooper()).post { if (saved) callback?.onSuccess() else callback?.onError() }
    }
}
