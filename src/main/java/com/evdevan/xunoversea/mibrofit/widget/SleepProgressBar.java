/*
 * Draws a 24-hour sleep dial: a clock bitmap in the middle, a white ring arc from the sleep start
 * to the wake-up time, and evenly spaced tick lines whose colour shifts from one resource colour
 * to another along the arc. The radii and line width come from styled attributes in dp. They are
 * turned into pixel sizes once in the constructor and then shared by both paints and every draw.
 * onMeasure forces a square view sized by the width. setTime stores the two times in minutes of
 * the day and requests a redraw.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class SleepProgressBar extends View {
    /**
     * After initAttriData this is the radius of the middle of the ring stroke, not its outer edge.
     */
    private int circleRingRadius;
    private int ringWidth;
    /**
     * Minutes since midnight; 0 for either time disables the arc and ticks.
     */
    private int startTime;
    private int endTime;
    /**
     * Kept from the last non-zero measure so that a zero-size pass does not collapse the drawing
     * centre.
     */
    private int mWidth;
    private int mHeight;
    private int lineWidth;
    private int lineHeight;
    private int clockBgRadius;

    private Paint ringPaint;
    private Paint ringCountPaint;

    public SleepProgressBar(Context context) {
        this(context, null);
    }

    public SleepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first, because both paints take their stroke widths from ringWidth
     * and lineWidth.
     */
    public SleepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttriData(context, attrs, defStyleAttr);

        initDefaultData(context);
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SleepProgressBar, defStyleAttr, 0);

        // Styleable indexes 0, 1 and 2 give the outer radius, the clock radius and the tick width,
        // with defaults of 100, 74 and 2 dp.
        clockBgRadius = A2BSupport.dp2px(typedArray.getInteger(1, 74));
        circleRingRadius = A2BSupport.dp2px(typedArray.getInteger(0, 100));
        lineWidth = A2BSupport.dp2px(typedArray.getInteger(2, 2));
        // The ring fills the gap between the clock image and the outer radius, less a 4 px margin,
        // e.g. outer 300 px and clock 222 px give a width of 74.
        ringWidth = circleRingRadius - clockBgRadius - 4;
        // A stroke is centred on its path, so the radius is pulled in by half the width: 300 - 37
        // = 263 keeps the ring's outer edge at 300.
        circleRingRadius = circleRingRadius - ringWidth / 2;
        // Ticks are 20 px shorter than the ring is wide, so they stay inside the stroke.
        lineHeight = ringWidth - 20;
        typedArray.recycle();
    }

    private void initDefaultData(Context context) {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);

        ringCountPaint = new Paint();
        ringCountPaint.setAntiAlias(true);
        ringCountPaint.setDither(true);
        ringCountPaint.setStrokeWidth(lineWidth);
        ringCountPaint.setStyle(Paint.Style.STROKE);
        ringCountPaint.setStrokeCap(Paint.Cap.ROUND);
        ringCountPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The measured width becomes an EXACTLY spec for both sides, so the view is always square
        // whatever height the parent offers.
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
        Log.e("SleepProgressBar", "onMeasure:width = " + width + "    height = " + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] center = {mWidth / 2.0f, mHeight / 2.0f};

        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock);
        // The clock image is scaled into a square of side 2 * clockBgRadius around the centre.
        Rect sleepRect = new Rect((int) center[0] - clockBgRadius, (int) center[1] - clockBgRadius,
                (int) center[0] + clockBgRadius, (int) center[1] + clockBgRadius);
        canvas.drawBitmap(bitmap, null, sleepRect, ringPaint);


        // Equal times would give a zero sweep, so nothing is drawn.
        if (startTime != 0 && endTime != 0 && startTime != endTime) {
            // 一天的分钟数换算成角度，0 点在十二点钟方向
            float starBgAngle = (startTime * 360 / 1440 - 90 + 360) % 360;
            float rang = (endTime * 360 / 1440 - 90 + 360) % 360;

            // 初始 0度 在三点钟方向. 顺时针旋转
            RectF bgRectF = new RectF(center[0] - circleRingRadius, center[1] - circleRingRadius,
                    center[0] + circleRingRadius, center[1] + circleRingRadius);
            // The sweep is taken modulo 360 so that crossing midnight stays clockwise, e.g. start
            // 255 and end 15 (07:00) give (15 - 255 + 360) % 360 = 120.
            canvas.drawArc(bgRectF, starBgAngle, (rang - starBgAngle + 360) % 360,
                    false, ringPaint);

            int startArcStartX = (int) (center[0] + circleRingRadius * Math.cos(Math.toRadians(starBgAngle + 0)));
            int startArcStartY = (int) (center[1] + circleRingRadius * Math.sin(Math.toRadians(starBgAngle + 0)));
            int startArcEndX = (int) (center[0] + circleRingRadius * Math.cos(Math.toRadians(starBgAngle + 10 + 3)));
            int startArcEndY = (int) (center[1] + circleRingRadius * Math.sin(Math.toRadians(starBgAngle + 10 + 3)));
            Bitmap startBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock_start);
            Rect starRect = new Rect(startArcStartX, startArcStartY, startArcEndX, startArcEndY);


            int centArcStartX = (int) (center[0] + circleRingRadius * Math.cos(Math.toRadians(rang - 3)));
            int centArcStartY = (int) (center[1] + circleRingRadius * Math.sin(Math.toRadians(rang - 3)));
            int centArcEndX = (int) (center[0] + circleRingRadius * Math.cos(Math.toRadians(rang - 10 - 3)));
            int centArcEndY = (int) (center[1] + circleRingRadius * Math.sin(Math.toRadians(rang - 10 - 3)));
            Bitmap endBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock_end);
            Rect endRect = new Rect(centArcStartX, centArcStartY, centArcEndX, centArcEndY);


            // The same sweep is used to space the ticks 4 degrees apart. A sweep of 120 gives
            // lineCount 30, and the inclusive loop draws 31 ticks, at both ends and between them.
            float real = (360 + rang - starBgAngle) % 360;
            // 每 4 度画一条刻度线
            float lineCount = real / 4;
            for (int i = 0; i <= lineCount; i++) {
                // Each tick is radial and runs from lineHeight / 2 inside to lineHeight / 2
                // outside the stroke's middle radius, so it is centred across the ring.
                int lineStartX = (int) (center[0] + (circleRingRadius - lineHeight / 2) * Math.cos(Math.toRadians((i * 4 + starBgAngle + 360) % 360)));
                int lineStartY = (int) (center[1] + (circleRingRadius - lineHeight / 2) * Math.sin(Math.toRadians((i * 4 + starBgAngle + 360) % 360)));
                int lineEndX = (int) (center[0] + (circleRingRadius + lineHeight / 2) * Math.cos(Math.toRadians((i * 4 + starBgAngle + 360) % 360)));
                int lineEndY = (int) (center[1] + (circleRingRadius + lineHeight / 2) * Math.sin(Math.toRadians((i * 4 + starBgAngle + 360) % 360)));

                // i / lineCount is float division, running from 0 at the start tick to 1 at the
                // last, so the colour blends from the first resource colour to the second.
                int lineColor = getCurrentColor(i / lineCount, getResources().getColor(R.color.color_325cfa), getResources().getColor(R.color.color_fd7c44));
                ringCountPaint.setColor(lineColor);
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, ringCountPaint);
            }
        }
    }

    /**
     * Blends two ARGB colours linearly channel by channel and truncates each result to int. For
     * example, fraction 0.5 with red going from 0 to 200 gives red 100.
     */
    private int getCurrentColor(float fraction, int startValue, int endValue) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startValue);
        int blueStart = Color.blue(startValue);
        int greenStart = Color.green(startValue);
        int alphaStart = Color.alpha(startValue);

        int redEnd = Color.red(endValue);
        int blueEnd = Color.blue(endValue);
        int greenEnd = Color.green(endValue);
        int alphaEnd = Color.alpha(endValue);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);
        //这里需要绘制 透明度
        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Times are minutes since midnight, as the 1440 divisor in onDraw expects. invalidate makes
     * the view redraw with the new arc.
     */
    public void setTime(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        invalidate();
    }
}
