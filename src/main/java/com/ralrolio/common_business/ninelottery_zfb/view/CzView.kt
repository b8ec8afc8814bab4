/*
 * A vertical LinearLayout whose setData replaces all children with one 13sp TextView per item, in
 * list order.
 */
package com.ralrolio.common_business.ninelottery_zfb.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.ZfbNineLotteryBean

/** The user's paid draws, one line each. */
class CzView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<ZfbNineLotteryBean.Cz>) {
        // Clearing first makes each call a full replace, and an empty list leaves the view empty.
        removeAllViews()
        for (item in list) {
            addView(TextView(context).apply {
                text = item.text
                textSize = 13f
            })
        }
    }
}
