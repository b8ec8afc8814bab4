/*
 * Gives four integer LiveData values, each read from SpHelper under its key on first use and
 * written back with SpHelper.putInt whenever setValue runs.
 */
package com.cd.ydcd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.SpHelper

/**
 * The dynamic-island position and size; each value is kept in the settings as it changes.
 */
class LingdongModel : ViewModel() {
    private val values = HashMap<String, MutableLiveData<Int>>()

    /**
     * getOrPut keeps one LiveData per key, so repeat calls share an instance and SpHelper is read
     * once per key.
     */
    private fun stored(key: String) = values.getOrPut(key) {
        object : MutableLiveData<Int>(SpHelper.getInt(key)) {
            override fun setValue(value: Int?) {
                super.setValue(value)
                // A null value is stored as 0.
                SpHelper.putInt(key, value ?: 0)
            }
        }
    }

    fun xLocation(): MutableLiveData<Int> = stored("LINGDONG_X_LOCATION")

    fun yLocation(): MutableLiveData<Int> = stored("LINGDONG_Y_LOCATION")

    fun xWidth(): MutableLiveData<Int> = stored("LINGDONG_X_WIDTH")

    fun yHeight(): MutableLiveData<Int> = stored("LINGDONG_Y_HEIGHT")
}
