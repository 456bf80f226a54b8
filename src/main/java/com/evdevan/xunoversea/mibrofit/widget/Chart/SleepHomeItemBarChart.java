/*
 * Draws a single horizontal strip in which each sleep record becomes a full-height block. Each
 * block's width is that record's share of the total duration, and its colour comes from the record
 * type: 1 deep, 2 shallow, 3 awake. Blocks are laid left to right in list order. setList supplies
 * the records and must be called before the view is drawn. setAnimator restarts a 500 ms linear
 * count from 0 to 100 that redraws the view on each new value.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;

import java.util.List;

public class SleepHomeItemBarChart extends View {

    private Paint mPaintDeep;
    private Paint mPaintDeepLine;
    private Paint mPaintShallow;
    private Paint mPaintShallowLine;
    private Paint mPaintSober;
    private Paint mPaintSoberLine;
    private int padding = 0;
    /**
     * The records onDraw reads; setList stores the caller's list reference.
     */
    private List<DeviceSleepModel> mList;
    private int lineHeight = 4;

    public SleepHomeItemBarChart(Context context) {
        super(context);
        initData();
    }

    public SleepHomeItemBarChart(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public void setList(List<DeviceSleepModel> list) {
        this.mList = list;
    }

    /**
     * Each paint is created only while it is still null, so a repeat call keeps the existing
     * paints, but the animator is replaced on every call.
     */
    private void initData() {
        if (mPaintDeepLine == null) {
            mPaintDeepLine = new Paint();
            mPaintDeepLine.setStyle(Paint.Style.FILL);
            mPaintDeepLine.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaintDeepLine.setStrokeWidth(2);
        }
        if (mPaintDeep == null) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaintDeep.setStrokeWidth(2);
        }

        if (mPaintShallowLine == null) {
            mPaintShallowLine = new Paint();
            mPaintShallowLine.setStyle(Paint.Style.FILL);
            mPaintShallowLine.setColor(getResources().getColor(R.color.bar_sleep_shallow));
            mPaintShallowLine.setStrokeWidth(2);
        }
        if (mPaintShallow == null) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setColor(getResources().getColor(R.color.bar_sleep_shallow));
            mPaintShallow.setStrokeWidth(2);
        }
        if (mPaintSoberLine == null) {
            mPaintSoberLine = new Paint();
            mPaintSoberLine.setStyle(Paint.Style.FILL);
            mPaintSoberLine.setColor(getResources().getColor(R.color.bar_sleep_sober));
            mPaintSoberLine.setStrokeWidth(2);
        }
        if (mPaintSober == null) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setColor(getResources().getColor(R.color.bar_sleep_sober));
            mPaintSober.setStrokeWidth(2);
        }

        // Built with a single target value; setAnimator resets the range to 0..100 before each
        // start.
        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The same integer value can repeat across frames, so invalidate runs only when
                // the value changes.
                if (animatorProgress == (int) animation.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) animation.getAnimatedValue();
                invalidate();

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500L);
    }

    private ValueAnimator animator;
    private int animatorProgress = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for both AT_MOST and EXACTLY specs, so wrap_content
        // fills the available space; only an UNSPECIFIED spec falls back to the suggested minimum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float start = 0;
        float totalDuration = 0;
        // The first pass sums all durations so that each block's width can be taken as a fraction
        // of the whole.
        for (DeviceSleepModel item : mList) {
            totalDuration += item.getDuration();
        }
        for (DeviceSleepModel item : mList) {
            // Width is the record's share of the view: durations 120, 60 and 60 on a 480 px view
            // give a total of 240 and blocks of 240, 120 and 120 px.
            float d = (item.getDuration() / totalDuration) * width;
            // Clips the block so that float rounding cannot push the strip past the right edge.
            if (start + d > width) {
                d = width - start;
            }
            // Any other type value draws nothing but still advances start, which leaves a blank
            // gap of that width.
            switch (item.getDataType()) {
                case 1: // deep sleep
                    paintSleepBar(canvas, start, d, height, mPaintDeep, mPaintDeepLine);
                    break;
                case 2: // shallow sleep
                    paintSleepBar(canvas, start, d, height, mPaintShallow, mPaintShallowLine);
                    break;
                case 3: // awake
                    paintSleepBar(canvas, start, d, height, mPaintSober, mPaintSoberLine);
                    break;
            }
            start += d;
        }

    }

    /**
     * Fills one block from x to x + w over the full view height.
     */
    private void paintSleepBar(final Canvas canvas,
                               float x,
                               float w,
                               float height,
                               Paint paint,
                               Paint lnPnt) {
        canvas.drawRect(new RectF(x, height, x + w, 0), paint);
    }


    /**
     * Sets progress back to 0 and runs the count again from 0 up to 100.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
