/*
 * Decorates and animates views with a ripple background, an endless pulse kept in the view's tag,
 * and bursts of five cash icons that travel from one view to a target. Each start*Fly function
 * clears one of two shared top-level lists and fills it with new hidden ImageViews added to the
 * given container. It then passes the list to runTranslateAnimations or runTranslateAnimationsTo,
 * which read window positions and stagger one TranslateAnimation per icon. startPulseAnimation and
 * cancelPulseAnimation must be used on the same view, because the running AnimatorSet can be found
 * again only through that tag.
 */
package com.prirato.sdk.core.offerwall

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.strings.StringLookup

// Apply ripple style to a view's background
fun applyRippleStyle(button: View) {
    val background = button.background
    // An existing background serves as both the ripple content and its mask, so the ripple stays
    // inside the drawn shape. Without a background, the default button drawable is set as it is.
    val newBackground = if (null != background) {
        RippleDrawable(
            ColorStateList.valueOf(button.resources.getColor(R.color.purple10)),
            button.background,
            button.background
        )
    } else {
        ResourcesCompat.getDrawable(button.resources, R.drawable.bg_btn_default, null)
    }
    button.background = newBackground
    // Replaces any state list animator already on the view.
    button.stateListAnimator = AnimatorInflater.loadStateListAnimator(button.context, R.animator.button_state_animator)
}

// Animated "fly" of primary icons from source view to target view
fun startPrimaryFly(context: Activity?, sourceView: View, targetView: View, containerLayout: ViewGroup) {
    // clear only empties the list, so icons from an earlier call stay in whatever container they
    // were added to.
    primaryFlyViews.clear()
    // Five icons are created as GONE, so they stay hidden until the animation code shows them.
    for (i in 0 until 5) {
        val img = ImageView(context).apply {
            setImageResource(R.drawable.iwp_cash_w)
            visibility = View.GONE
        }
        primaryFlyViews += img
        containerLayout.addView(img)
    }
    runTranslateAnimations(sourceView, targetView, primaryFlyViews)
}

// Animated "fly" of primary icons from source view to exact target coordinates
fun startPrimaryFlyTo(context: Activity?, sourceView: View, targetLocation: IntArray, containerLayout: ViewGroup) {
    primaryFlyViews.clear()
    for (i in 0 until 5) {
        val img = ImageView(context).apply {
            setImageResource(R.drawable.iwp_cash_w)
            visibility = View.GONE
        }
        primaryFlyViews += img
        containerLayout.addView(img)
    }
    runTranslateAnimationsTo(sourceView, targetLocation, primaryFlyViews)
}

// Animated "fly" of secondary icons from source view to target view
fun startSecondaryFly(context: Activity?, sourceView: View, targetView: View, containerLayout: ViewGroup) {
    // This uses secondaryFlyViews, so a secondary burst does not clear the list used by a running
    // primary burst.
    secondaryFlyViews.clear()
    for (i in 0 until 5) {
        val img = ImageView(context).apply {
            setImageResource(R.drawable.iwp_cash_y)
            visibility = View.GONE
        }
        secondaryFlyViews += img
        containerLayout.addView(img)
    }
    runTranslateAnimations(sourceView, targetView, secondaryFlyViews)
}

// Animated "fly" of secondary icons from source view to exact target coordinates
fun startSecondaryFlyTo(context: Activity?, sourceView: View, targetLocation: IntArray, containerLayout: ViewGroup) {
    secondaryFlyViews.clear()
    for (i in 0 until 5) {
        val img = ImageView(context).apply {
            setImageResource(R.drawable.iwp_cash_y)
            visibility = View.GONE
        }
        secondaryFlyViews += img
        containerLayout.addView(img)
    }
    runTranslateAnimationsTo(sourceView, targetLocation, secondaryFlyViews)
}

// Continuous pulse animation on the view
fun startPulseAnimation(view: View) {
    val animatorSet = AnimatorSet()

    val firstAnimator = ObjectAnimator.ofFloat(view, StringLookup.decode(""), 0.95f, 1.12f, 0.95f)
    val secondAnimator = ObjectAnimator.ofFloat(view, StringLookup.decode(""), 0.98f, 1.15f, 0.98f)
    firstAnimator.repeatMode = ObjectAnimator.REVERSE
    secondAnimator.repeatMode = ObjectAnimator.REVERSE
    firstAnimator.repeatCount = ObjectAnimator.INFINITE
    secondAnimator.repeatCount = ObjectAnimator.INFINITE

    // An interpolator set on the AnimatorSet applies to both child animators.
    animatorSet.interpolator = AccelerateInterpolator()
    // The set's 750 ms duration overrides both children, so each pass through three keyframes
    // takes 750 ms and repeats forever. Each value list starts and ends at the same number, as in
    // 0.95 to 1.12 to 0.95, so reverse passes trace the same path as forward ones.
    animatorSet.duration = 750
    animatorSet.play(firstAnimator).with(secondAnimator)
    animatorSet.start()
    // Overwrites any existing tag on the view. cancelPulseAnimation reads the set back from here.
    view.tag = animatorSet
}

// Cancel an AnimatorSet stored in the view's tag
fun cancelPulseAnimation(view: View) {
    val pulseAnim = view.tag
    if (pulseAnim is AnimatorSet) {
        pulseAnim.cancel()
    }
    // The tag is cleared even when it held something other than an AnimatorSet.
    view.tag = null
}

/**
 * These lists are shared by every caller in the process. A new burst of the same kind replaces the
 * list contents, while earlier animations keep running on their own views.
 */
val primaryFlyViews = mutableListOf<ImageView>()
val secondaryFlyViews = mutableListOf<ImageView>()

fun runTranslateAnimations(sourceView: View, targetView: View, viewList: List<ImageView>) {
    val targetPosition = IntArray(2)
    // Window coordinates are read once, so later movement of either view does not change the path.
    targetView.getLocationInWindow(targetPosition)

    val startPosition = IntArray(2)
    sourceView.getLocationInWindow(startPosition)

    val iterator = viewList.iterator()
    var offset = 0L
    while (iterator.hasNext()) {
        val imageView = iterator.next()

        // TranslateAnimation treats these numbers as offsets from the icon's laid-out position.
        // The icons therefore line up with the two views only when they sit at the window's
        // top-left corner.
        val translateAnimation = TranslateAnimation(
            startPosition[0].toFloat(),
            targetPosition[0].toFloat(),
            startPosition[1].toFloat(),
            targetPosition[1].toFloat()
        )
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                imageView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // The icon is hidden again at the end but stays in its container.
                imageView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Five icons get start offsets of 0, 100, 200, 300 and 400 ms. With 500 ms each, the whole
        // burst finishes 900 ms after it starts.
        translateAnimation.startOffset = offset
        imageView.startAnimation(translateAnimation)

        offset += 100L
    }
}

fun runTranslateAnimationsTo(sourceView: View, targetLocation: IntArray, viewList: List<ImageView>) {
    val startPosition = IntArray(2)
    sourceView.getLocationInWindow(startPosition)

    val iterator = viewList.iterator()
    var offset = 0L
    while (iterator.hasNext()) {
        val imageView = iterator.next()

        // Same path as runTranslateAnimations, but the end point comes from targetLocation. That
        // array must hold at least two entries, x then y, in window coordinates.
        val translateAnimation = TranslateAnimation(
            startPosition[0].toFloat(),
            targetLocation[0].toFloat(),
            startPosition[1].toFloat(),
            targetLocation[1].toFloat()
        )
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                imageView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                imageView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        translateAnimation.startOffset = offset
        imageView.startAnimation(translateAnimation)

        offset += 100L
    }
}
