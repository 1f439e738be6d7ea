/*
 * A view that draws a circular progress indicator: a base ring, a progress arc in one of three
 * styles, and the percentage in the middle. All settings live in public fields with defaults from
 * initDefaults, which every constructor reaches through the chain ending in the three-argument
 * one. onDraw reuses a single Paint and resets its colour, style and width before each shape and
 * before the text. setProgress rejects negative values, clamps to max and is the only setter that
 * triggers a redraw, through postInvalidate; the other setters take effect on the next draw.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    public Paint paint;

    /**
     * 圆环颜色
     */
    public int circleColor;

    /**
     * 圆环进度颜色
     */
    public int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    public float textSize;

    /**
     * 圆环的宽度
     */
    public float roundWidth;

    /**
     * 最大进度
     */
    public int max;

    /**
     * 当前进度
     */
    public int progress;
    /**
     * 是否显示中间的进度
     */
    public boolean textIsDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    public int style;

    public static final int STROKE = 0;
    public static final int FILL = 1;
    public static final int FILL_UP = 2;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public final void initDefaults(){
        paint = new Paint();

        circleColor = 0xFFFDBA14;
        circleProgressColor = 0xFFFC8B0D;
        textColor = 0xFF00FF00;
        textSize = 15;
        roundWidth = 5;
        max = 100;
        textIsDisplayable = true;
        style = STROKE;
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        initDefaults();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth()/2; //获取圆心的x坐标
        // Half the width serves as both the x and the y of the centre, so the ring fits only if
        // the view is at least as tall as it is wide. Subtracting half the stroke keeps the stroke
        // inside the edge. Example: width 100 with roundWidth 5 gives centre 50 and radius 47.
        int radius = (int) (centre - roundWidth/2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        // FILL_UP draws the base circle filled rather than as a ring.
        if( style == FILL_UP){
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE); //设置空心
        }
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(circleProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // The sweep is 360 * progress / max in integer arithmetic, so it truncates: progress 1 of
        // max 7 gives 51 degrees. Angles start at 3 o'clock and run clockwise. A style outside the
        // three constants draws no arc.
        switch (style) {
            case STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL:{
                // useCenter is true here, which makes a filled pie wedge; zero progress draws
                // nothing.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0) {
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
            case FILL_UP:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0) {
                    // The start angle works out to 90 minus half the sweep (mod 360), so the arc
                    // is centred on the bottom point and its filled chord rises like a liquid
                    // level. Example: progress 25 of 100 gives sweep 90, r 45 and start 45,
                    // covering 45 to 135 degrees. Progress 50 gives r 90 and start 360, covering
                    // the lower half.
                    int r = 360 * progress / max / 2;
                    int s = r < 90 ? Math.abs(90 - r) : 360 - Math.abs(90 - r);
                    canvas.drawArc(oval, s, 360 * progress / max, false, paint);
                }
                break;
            }
        }

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        int percent = (int) (((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // The text is skipped at 0%. Its baseline at centre + textSize/2 roughly centres it
        // vertically; progress 1 of 3 shows "33%".
        if( textIsDisplayable && percent != 0 ){
            canvas.drawText(percent + "%", centre - textWidth/2f, centre + textSize/2f, paint); //画出进度百分比
        }

    }

    public int getCircleColor(){
        return circleColor;
    }

    public void setCircleColor(int circleColor){
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor(){
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor){
        this.circleProgressColor = circleProgressColor;
    }

    public synchronized int getMax(){
        return max;
    }

    /**
     * 设置进度的最大值
     *
     */
    public synchronized void setMax(int max){
        // Keeping max positive keeps the divisions in onDraw away from zero.
        if(max <= 0){
            throw new IllegalArgumentException("max must be greater than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress(){
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     */
    public synchronized void setProgress(int progress){
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getTextColor(){
        return textColor;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public float getTextSize(){
        return textSize;
    }

    public void setTextSize(float textSize){
        this.textSize = textSize;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable){
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setStyle(int style){
        this.style = style;
    }
}
