/*
 * Queries audio file paths and titles from the media store on the IO dispatcher and publishes the
 * list through soundList, with loading true until the query ends.
 */
package com.cd.ydcd.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device's own sounds, read from the media store.
 */
class ToolLocalSoundViewModel : ViewModel() {

    class LocalSound(val path: String, val name: String)

    val soundList = MutableLiveData<List<LocalSound>?>()
    val loading = MutableLiveData<Boolean>()

    fun loadSounds(context: Context) {
        val resolver = context.applicationContext.contentResolver
        loading.value = true
        viewModelScope.launch {
            soundList.value = withContext(Dispatchers.IO) {
                val sounds = ArrayList<LocalSound>()
                val columns = arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE)
                // A null cursor leaves the list empty; rows come sorted by title, and use closes
                // the cursor afterwards.
                resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE)?.use {
                    // Index 0 is the path and 1 the title, following the order of columns.
                    while (it.moveToNext()) sounds.add(LocalSound(it.getString(0), it.getString(1)))
                }
                sounds
            }
            loading.value = false
        }
    }
}
