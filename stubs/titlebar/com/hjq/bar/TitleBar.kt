// Stand-in for the TitleBar library (com.hjq.bar): a title bar with a back arrow and a title.
package com.hjq.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A bar with a back arrow at the start and a centred title; clicks on the arrow go to the
 * [OnTitleBarListener].
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = TextView(context)
    private val titleView = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        // obtainStyledAttributes needs the ids in ascending order: textColor < title
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor, android.R.attr.title), defStyleAttr, 0)
        val textColor = a.getColor(0, 0xFF000000.toInt())
        val title = a.getText(1)
        a.recycle()

        minimumHeight = dp(48f).toInt()
        val padding = dp(12f).toInt()

        leftView.apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            compoundDrawablePadding = dp(4f).toInt()
            setCompoundDrawablesRelativeWithIntrinsicBounds(BackArrowDrawable(textColor, dp(20f), dp(2f)), null, null, null)
            // Only the back arrow reports clicks in this stub. In the TitleBar library, clicks on
            // the title and on the right view also reach the listener, through onTitleClick and
            // onRightClick, and this stub's listener has neither.
            setOnClickListener { listener?.onLeftClick(this@TitleBar) }
        }
        titleView.apply {
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = Typeface.DEFAULT_BOLD
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            text = title
        }
        // The stub adds only these two views. The library's TitleBar also has a right view and a
        // line that can be shown along its bottom edge.
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            marginStart = dp(64f).toInt()
            marginEnd = dp(64f).toInt()
        })
    }
    fun setTitle(title: CharSequence?): TitleBar = apply { titleView.text = title }
    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar = apply { this.listener = listener }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    private class BackArrowDrawable(color: Int, private val size: Float, strokeWidth: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        private val path = Path()

        override fun draw(canvas: Canvas) {
            val b = bounds
            val half = b.height() / 4f
            val cx = b.exactCenterX() - half / 2
            val cy = b.exactCenterY()
            path.reset()
            path.moveTo(cx + half, cy - half * 1.5f)
            path.lineTo(cx - half / 2, cy)
            path.lineTo(cx + half, cy + half * 1.5f)
            canvas.drawPath(path, paint)
        }

        override fun getIntrinsicWidth() = size.toInt()
        override fun getIntrinsicHeight() = size.toInt()
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
