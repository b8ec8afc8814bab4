package com.garrilix.mvvm.music

import android.content.ComponentName
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lets bindService hand over MusicService's binder, as the system does; Robolectric needs telling. */
fun registerMusicService(): MusicService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MusicService::class.java).create().get()
    // Every bindService for this component gets this binder. The service is created but never
    // started.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
    return service
}
