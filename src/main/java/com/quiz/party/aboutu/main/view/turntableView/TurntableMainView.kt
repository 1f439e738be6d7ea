package com.quiz.party.aboutu.main.view.turntableView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.offerwall.dpToPx
import com.prirato.sdk.core.widget.DailyTurntableRotateListener

/** The wheel of [TurntableView]: coloured sectors with labels, spun by [startRotate] to stop a sector under the top pointer. */
class TurntableMainView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val labels: Array<String> = context.resources.getStringArray(R.array.turntable_labels)
    private val colors = intArrayOf(0xFFD32F2F.toInt(), 0xFF1976D2.toInt(), 0xFF388E3C.toInt(), 0xFF7B1FA2.toInt())
    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()
    private var rotateListener: DailyTurntableRotateListener? = null
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TurntableView)
        textPaint.color = a.getColor(R.styleable.TurntableView_turntableLabelColor, Color.WHITE)
        textPaint.textSize = a.getDimension(R.styleable.TurntableView_turntableLabelSize, 14.dpToPx())
        a.recycle()
    }

    fun setRotateListener(listener: DailyTurntableRotateListener?) {
        rotateListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        val sweep = 360f / labels.size
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // Sector i is centred at the top (-90°) when the wheel is turned by -i * sweep.
        for (i in labels.indices) {
            sectorPaint.color = colors[i % colors.size]
            canvas.drawArc(oval, -90f - sweep / 2 + i * sweep, sweep, true, sectorPaint)
            canvas.save()
            canvas.rotate(i * sweep, cx, cy)
            canvas.drawText(labels[i], cx, cy - radius * 0.7f, textPaint)
            canvas.restore()
        }
    }

    /** Spins several turns and stops with sector [position] (1-based, clockwise from the top one) under the pointer. */
    fun startRotate(position: Int) {
        if (animator?.isRunning == true) return
        val sector = Math.floorMod(position - 1, labels.size)
        val end = 360f * TURNS + (360f - sector * 360f / labels.size) % 360f
        val spin = ValueAnimator.ofFloat(rotation % 360f, end).apply {
            duration = 4000L
            interpolator = DecelerateInterpolator()
            addUpdateListener { rotation = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotateListener?.onRotateEnd(position, labels[sector])
                }
            })
        }
        animator = spin
        rotateListener?.onRotateAnimator(spin)
        spin.start()
    }

    private companion object {
        const val TURNS = 5
    }
}
