// Stand-in for the ShapeView library (com.hjq.shape): ShapeConstraintLayout, a plain ConstraintLayout here.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A [ConstraintLayout]; its background comes from the usual `android:background`. */
class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
