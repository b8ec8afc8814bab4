/*
 * Paints two filled sine waves inside a circle as wide as the view's smaller side, at a level set
 * by progress. The behind wave is drawn first, a quarter period ahead, and the front wave over it.
 * While running is set, roll raises phase by speed/1000 and reposts itself every 16 ms, redrawing
 * each time. stopWave clears the flag and removes roll, detaching calls stopWave, and setting
 * progress or either colour also redraws.
 */
package com.cd.ydcd.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * A ball filled with two waves up to [progress] percent; the waves roll while [startWave] runs.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress = 0
        set(value) {
            // Clamped, so 150 gives 100 and -5 gives 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }
    var frontWaveColor = Color.parseColor("#08FC66")
        set(value) {
            field = value
            invalidate()
        }
    var behindWaveColor = Color.parseColor("#5DFFA2")
        set(value) {
            field = value
            invalidate()
        }

    private var speed = 50
    private var phase = 0f
    private var running = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clip = Path()
    private val wave = Path()

    private val roll = object : Runnable {
        override fun run() {
            phase += speed / 1000f
            invalidate()
            if (running) postDelayed(this, 16)
        }
    }
    fun setAnimationSpeed(speed: Int) {
        this.speed = speed
    }

    fun startWave() {
        // Without this guard a second call would post roll again and advance phase twice per
        // frame.
        if (running) return
        running = true
        post(roll)
    }

    fun stopWave() {
        running = false
        removeCallbacks(roll)
    }

    override fun onDetachedFromWindow() {
        stopWave()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width, height).toFloat()
        if (size <= 0) return
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, size / 2, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        drawWave(canvas, size, behindWaveColor, phase + PI.toFloat() / 2)
        drawWave(canvas, size, frontWaveColor, phase)
        canvas.restore()
    }

    private fun drawWave(canvas: Canvas, size: Float, color: Int, shift: Float) {
        val left = (width - size) / 2
        // The level is the circle's bottom minus progress percent of its diameter: with height and
        // size 200 and progress 25, level is 200 - 50 = 150.
        val level = (height + size) / 2 - size * progress / 100
        val amplitude = size / 30
        wave.reset()
        wave.moveTo(left, height.toFloat())
        var x = 0f
        while (x <= size) {
            // One sine period spans the diameter, sampled every 4 pixels, with an amplitude of a
            // thirtieth of the size.
            wave.lineTo(left + x, level + amplitude * sin(2 * PI.toFloat() * x / size + shift))
            x += 4
        }
        wave.lineTo(left + size, height.toFloat())
        wave.close()
        paint.color = color
        canvas.drawPath(wave, paint)
    }
}
