// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the source of a CommonNavigator's tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

/** Makes the tabs of a [net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator]. */
abstract class CommonNavigatorAdapter {
    private val observable = DataSetObservable()

    /** Number of tabs. */
    abstract fun getCount(): Int

    /** The title view of tab [index]; it must be a View. */
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    /** The indicator drawn under the titles (a View), or null for none. */
    abstract fun getIndicator(context: Context): IPagerIndicator?

    /** The tabs changed: the navigator using this adapter rebuilds them. */
    fun notifyDataSetChanged() {
        observable.notifyChanged()
    }

    internal fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    internal fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}
