package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A delegated property that holds its value weakly: it reads null once the value was collected. */
class KWeakReference<T> : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = null

    /**
     * Reads null both after null was assigned and after the value was collected, so check every
     * read.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference entirely instead of wrapping null.
        reference = value?.let { WeakReference(it) }
    }
}
