// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the source of a CommonNavigator's tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

/** Makes the tabs of a [net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator]. */
abstract class CommonNavigatorAdapter {
    private val observable = DataSetObservable()
    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    /**
     * No getTitleWeight here: every title weighs 1.
     */
    abstract fun getIndicator(context: Context): IPagerIndicator?
    fun notifyDataSetChanged() {
        observable.notifyChanged()
    }

    internal fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    internal fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}
