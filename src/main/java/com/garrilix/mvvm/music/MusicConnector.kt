/*
 * Starts MusicService and binds it through the application context. The binding can then outlive
 * the screen that asked for it. The service's connection publishes the binder here once it is
 * ready.
 */
package com.garrilix.mvvm.music

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

@SuppressLint("StaticFieldLeak")
object MusicConnector {

    /**
     * Null until the connection reports success. MusicService sets it back to null when it is
     * destroyed.
     */
    var binder: MusicService.MusicBinder? = null

    /** One connection, bound to the application: a second call binds nothing new. */
    private val connection by lazy { MusicService().MusicServiceConnection() }

    fun startMusic(context: Context?) {
        // A null context does nothing.
        context?.applicationContext?.run {
            //延长音乐服务生命周期,并建立音效控制器
            val intent = Intent(context, MusicService::class.java)
            // Starting the service as well as binding it keeps it running even after its bindings
            // go away.
            startService(intent)
            bindService(
                intent,
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

}
