/*
 * Draws a sleep session as flat bottom-aligned bars above a strip of time labels. setList stores
 * the segments and builds the labels from start and end timestamps in seconds. onDraw gives each
 * segment a width proportional to its duration, with deep and shallow bars at full height and
 * sober bars at 85%. It then places the labels at the start, at each whole hour and at the end.
 * setAnimator replays a 0..100 ValueAnimator that triggers a redraw for each new value.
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

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class SleepBarDayChart2 extends View {

    /**
     * Pixel sizes set by calRectSize on every measure pass; the three heights are the bar heights
     * per sleep type.
     */
    private float mWidth, mHeight, mHeightDeep, mHeightShallow, mHeightSober;
    private Paint mPaintDeep, mPaintShallow, mPaintSober, mPaintText;
    private List<DeviceSleepModel> mList;

    private ValueAnimator animator;
    private int animatorProgress = 0;

    private List<String> timeTextList;
    /**
     * Session length in whole minutes, also the divisor that turns minutes into pixels for label
     * placement.
     */
    private int duration;//分钟
    private int startHour, endHour, startMin, endMin;

    private int textHeight;

    public SleepBarDayChart2(Context context) {
        super(context);
        initData();
    }

    public SleepBarDayChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * @param list
     * @param startTime  time时间戳开始 秒
     * @param endTime  time时间戳结束 秒
     */
    public void setList(List<DeviceSleepModel> list, long startTime, long endTime) {
        mList = list;
        timeTextList = new ArrayList<>();
        // If either timestamp is 0, no labels are built, and onDraw then draws nothing because the
        // label list is empty.
        if (startTime != 0 && endTime != 0) {
            //时间戳计算差值
            long temp = endTime - startTime;
            //转化为分钟
            duration = (int) (temp / 60);
            // DateSupport is given milliseconds, so the second values are multiplied by 1000.
            long s = startTime * 1000;
            startHour = Integer.parseInt(DateSupport.toString(s, "HH"));
            startMin = Integer.parseInt(DateSupport.toString(s, "mm"));

            long temp2 = endTime * 1000;
            endHour = Integer.parseInt(DateSupport.toString(temp2, "HH"));
            endMin = Integer.parseInt(DateSupport.toString(temp2, "mm"));

            long temp3 = startTime;
            // Within one clock hour only the start and end times are labelled.
            if (startHour == endHour) {//同一个小时内
                timeTextList.add(DateSupport.toString(s, "HH:mm"));
                timeTextList.add(DateSupport.toString(temp2, "HH:mm"));
            } else {
                timeTextList.add(DateSupport.toString(s, "HH:mm"));
                temp3 += 60 * 60;
                // Adds an hour label for each full hour after the start that still falls before
                // the end: 23:40 to 02:10 yields "00" and "01", then stops at 02:40.
                while (temp3 < endTime) {
                    timeTextList.add(DateSupport.toString(temp3 * 1000, "HH"));
                    temp3 += 60 * 60;
                }
                // When the end minute is not past the start minute, the loop has not yet reached
                // the end's hour, so it is added here: 23:40 to 02:10 gives 23:40, 00, 01, 02,
                // 02:10.
                if (endMin <= startMin) {
                    timeTextList.add(DateSupport.toString(temp2, "HH"));
                }
                timeTextList.add(DateSupport.toString(temp2, "HH:mm"));
            }
        }
        invalidate();
    }

    private void initData() {
        if (mPaintDeep == null) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaintDeep.setStrokeWidth(2);
        }
        if (mPaintShallow == null) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setColor(getResources().getColor(R.color.bar_sleep_shallow));
            mPaintShallow.setStrokeWidth(2);
        }
        if (mPaintSober == null) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setColor(getResources().getColor(R.color.bar_sleep_sober));
            mPaintSober.setStrokeWidth(2);
        }
        if (mPaintText == null) {
            mPaintText = new Paint();
            mPaintText.setTextSize(A2BSupport.sp2px(getContext(), 10));
            mPaintText.setColor(getResources().getColor(R.color.textGray));
        }
        // Height reserved at the bottom of the view for the label row; the bars stand on top of
        // it.
        textHeight = A2BSupport.sp2px(getContext(), 20);

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only a change in the integer value triggers a redraw, so repeated frames with
                // the same value do not invalidate.
                if (animatorProgress == (int) animation.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        calRectSize(width, height);
    }

    private void calRectSize(int width, int height) {
        mWidth = width;
        mHeight = height;

        mHeightDeep = height - textHeight;
        mHeightShallow = height - textHeight;
        // Sober bars are drawn at 85% of the height available to the others.
        mHeightSober = (height - textHeight) * 0.85f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mList is checked first, so timeTextList is never read while it is still null before the
        // first setList.
        if (mList == null || mList.size() == 0 || timeTextList.size() == 0) {
            return;
        }
        /*完整数据的总时长*/
        float totalDuration = 0F;//计算总时长
        for (DeviceSleepModel bean : mList) {
            totalDuration += bean.getDuration();
        }

        float left = 0, right;
        for (DeviceSleepModel bean : mList) {
            // Here right is a width, not an edge: a 90-minute segment in a 450-minute session on a
            // 900 px view is 180 px wide.
            float duration = (float) (bean.getDuration() / totalDuration);
            right = duration * mWidth;
            // Floating rounding can push the last bar past the view, so its width is trimmed to
            // end exactly at mWidth.
            if (left + right > mWidth) {
                right = mWidth - left;
            }
            // Segments of any other type draw nothing but still advance left, leaving a gap.
            switch (bean.getDataType()) {
                case 1://深睡
                    paintSleepBar(canvas, left, right, mHeightDeep, mPaintDeep);
                    break;
                case 2://浅睡
                    paintSleepBar(canvas, left, right, mHeightShallow, mPaintShallow);
                    break;
                case 3://清醒
                    paintSleepBar(canvas, left, right, mHeightSober, mPaintSober);
                    break;
            }
            left = left + right;
        }

        // Pixels per minute of the session, used to place the hour labels.
        float interval = (float) mWidth / duration;
        float textWidth;

        for (int i = 0; i < timeTextList.size(); i++) {
            if (i == 0) {
                mPaintText.setTextAlign(Paint.Align.LEFT);
            } else if (i == timeTextList.size() - 1) {
                mPaintText.setTextAlign(Paint.Align.RIGHT);
            } else {
                mPaintText.setTextAlign(Paint.Align.CENTER);
            }
            // The first label is left-aligned at x 0 and the last right-aligned at mWidth, both on
            // the view's bottom edge. The first hour label is skipped when it falls under 40
            // minutes after the start (startMin over 20), and the last hour label when it falls
            // under 40 minutes before the end (endMin under 40).
            if (i == 0) {//第一位时间
                canvas.drawText(timeTextList.get(0), 0, mHeight, mPaintText);
            } else if (i == timeTextList.size() - 1) {//最后一位时间
                canvas.drawText(timeTextList.get(i), mWidth, mHeight, mPaintText);
            } else if (i == 1 && startMin > 20) {//第二位时间

            } else if (i == timeTextList.size() - 2 && endMin < 40) {//最后二位时间

            } else {
                // Label i marks the (i)th whole hour after the start: with startMin 40, label 1
                // sits 20 minutes in, label 2 at 80 minutes, each scaled by interval.
                textWidth = (60 - startMin + (i - 1) * 60) * interval;

                canvas.drawText(timeTextList.get(i), textWidth, mHeight, mPaintText);
            }
        }
    }

    private void paintSleepBar(Canvas canvas, float left, float right, float thehHeight, Paint paint) {
        RectF rectF = new RectF();
        rectF.left = left;
        // The bar spans upward from the top of the label strip by the given height.
        rectF.top = mHeight - textHeight;
        rectF.right = left + right;
        rectF.bottom = mHeight - textHeight - thehHeight;

        canvas.drawRect(rectF, paint);
    }

    /**
     * Restarts the 0..100 animation over 500 ms with a linear interpolator; each new value redraws
     * the view.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
