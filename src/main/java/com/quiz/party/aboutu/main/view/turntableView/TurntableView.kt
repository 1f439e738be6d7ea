/*
 * Builds a square turntable widget from a TurntableMainView with a start-button ImageView centred
 * over it inside a RelativeLayout. Each constructor runs setup, which reads an optional button
 * image from XML, then adds the wheel and then the button, so the button draws on top. Tapping the
 * button only reports it to the DailyTurntableRotateListener, and startRotate hands a position to
 * the wheel.
 */
package com.quiz.party.aboutu.main.view.turntableView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.offerwall.dpToPx
import com.prirato.sdk.core.widget.DailyTurntableRotateListener

class TurntableView : RelativeLayout {
    private val ready: Boolean = true
    private var mContext: Context? = null
    var mStart: ImageView? = null
    private var mainView: TurntableMainView? = null
    private  var styleResId: Int? = null
    private var rotateListener: DailyTurntableRotateListener? = null


    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(context, attrs)
    }

    /**
     * attrs is passed unchanged to TurntableMainView, so both views read the same XML attribute
     * set.
     */
    private fun setup(ctx: Context, attrs: AttributeSet?) {
        mContext = ctx
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs!!, R.styleable.TurntableView)
            try {
                // index of the start button image attribute in R.styleable.TurntableView
                styleResId = a.getResourceId(
                    2,
                    0
                )
            } finally {
                a.recycle()
            }
        }

        mainView = TurntableMainView(mContext!!, attrs)
        val lpMainView =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lpMainView.addRule(RelativeLayout.CENTER_IN_PARENT)
        mainView!!.setLayoutParams(lpMainView)
        this.addView(mainView)

        mStart = ImageView(mContext)
        // styleResId stays null when no attrs are given and is 0 when the attribute is absent;
        // both cases use the built-in image.
        if (styleResId==null ||styleResId==0) { //默认样式
            mStart!!.setImageResource(2131231272)
        } else {
            mStart!!.setImageResource(styleResId!!)
        }
        val lpStart =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lpStart.addRule(RelativeLayout.CENTER_IN_PARENT)
        mStart!!.setLayoutParams(lpStart)
        // The 10dp bottom padding, converted to pixels, makes the view taller than the image,
        // which moves the image up from the exact centre.
        mStart!!.setPadding(0, 0, 0, 10.dpToPx().toInt())
        this.addView(mStart)
        mStart!!.setOnClickListener { view ->

            rotateListener?.onPointerView(view as ImageView)

        }
    }

    /**
     * 设置转盘参数
     * @param t
     */
    fun setConfig(t:Config){
        throw NullPointerException()
    }

    /**
     * Only the measured width is used, as an EXACTLY spec for both axes, so a 300px-wide by
     * 500px-high slot gives a 300×300 layout, and super.onMeasure replaces the size set just
     * above.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //以宽为基准, 制图比例为宽高相同
        val width: Int = getDefaultSize(0, widthMeasureSpec)
        val height: Int = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)

        //方型view
        val childWidthSize: Int = getMeasuredWidth()
        val squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            childWidthSize,
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(squareMeasureSpec, squareMeasureSpec)

    }

    /**
     * daily turntable rotate listener
     * @param e
     */
    fun setDailyTurntableRotateListener(e: DailyTurntableRotateListener?) {
        // The wheel and the button click handler get the same listener, and passing null detaches
        // it from both.
        mainView!!.setRotateListener(e)
        this.rotateListener=e
    }

    /**
     * 开始旋转
     * @param p 位置
     */
    fun startRotate(p:Int) {
        if (mainView != null) {
            mainView!!.startRotate(p)
        }
    }

    class Config

    companion object

}
