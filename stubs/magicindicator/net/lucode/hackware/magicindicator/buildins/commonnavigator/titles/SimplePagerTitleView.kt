// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a plain text tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title: one line of text, in [selectedColor] while its tab is selected, else in [normalColor]. */
open class SimplePagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {

    var selectedColor: Int = Color.BLACK
    var normalColor: Int = Color.GRAY

    init {
        gravity = Gravity.CENTER
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(normalColor)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }
}
