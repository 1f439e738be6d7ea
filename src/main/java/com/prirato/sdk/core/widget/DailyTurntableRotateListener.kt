package com.prirato.sdk.core.widget

import android.animation.ValueAnimator
import android.widget.ImageView

/** Events of the daily turntable: start button pressed, spin animator started, spin ended on a sector. */
interface DailyTurntableRotateListener {
    fun onPointerView(view: ImageView)

    fun onRotateAnimator(animator: ValueAnimator)

    fun onRotateEnd(index: Int, reward: String)
}
