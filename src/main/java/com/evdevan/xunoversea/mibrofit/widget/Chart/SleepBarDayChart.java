/*
 * Draws one sleep session as three horizontal rows (deep, shallow, sober) over a 24-tick time
 * axis. Each data point becomes a rounded bar in the row chosen by its type, and its width is its
 * share of the summed y values. setData sums those values and sizes the indicators array, and
 * onMeasure splits chartHeight into the three row bands. onDraw paints the axis, labels and
 * dividers, then drawMainView lays the bars end to end from x1 and joins rows with vertical
 * connector lines. Each bar's span is kept in indicators so onTouchEvent can map a lifted finger
 * to a segment index and pass it to callBack.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class SleepBarDayChart extends BaseScaleView {
    /**
     * Placeholder axis labels; setData overwrites both before the chart is meant to show data.
     */
    private String sleepText = "01:00入睡";
    private String soberText = "07:30醒来";
    private Paint mPaintDeep, mPaintShallow, mPaintSober;
    private String deepStr, shallowStr, soberStr;
    /**
     * Sum of every segment's y value, recomputed by setData; it is the divisor that turns each y
     * into a fraction of chartWidth.
     */
    private float allDuration = 0;
    /**
     * Pixel depth of the chamfered corners and of the stubs that reach toward a neighbouring row;
     * both insets also set the width below which a bar is drawn with a single peak.
     */
    int verticalInset = 15;
    int horizontalInset = 10;
    private float childHeight;

    /**
     * Vertical bounds of the three bars, each band inset by chartPadding inside its third of
     * chartHeight; set in onMeasure, so they are zero until the first measure pass.
     */
    private float deepTop, deepBottom, shallowTop, shallowBottom, soberTop, soberBottom;
    private int chartPadding;
    private int dp20;
    /**
     * Two entries per segment, [left - 1, right + 1] in pixels, filled during drawing and read by
     * onTouchEvent for hit-testing.
     */
    private float[] indicators;

    public SleepBarDayChart(Context context) {
        super(context);
    }

    public SleepBarDayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // The wide left padding leaves room for the row names, which are drawn starting at dp20.
        mXaxisPaddingLeft = A2BSupport.dp2px(60f);
        mPaintDeep = new Paint();
        // The gradient runs from y 0 to 90 in canvas coordinates with CLAMP, so anything drawn
        // below y 90 gets the end colour.
        mPaintDeep.setShader(new LinearGradient(0, 0, 0f, 90f, getResources().getColor(R.color.color_8e31f1), getResources().getColor(R.color.color_9732ef), Shader.TileMode.CLAMP));
        mPaintDeep.setStyle(Paint.Style.FILL);
        mPaintDeep.setStrokeWidth(2);
        mPaintDeep.setAntiAlias(true);
        // A CornerPathEffect of radius 10 rounds every joint of the bar paths, turning the
        // chamfered corners into curves.
        mPaintDeep.setPathEffect(new CornerPathEffect(10));

        mPaintShallow = new Paint();
        mPaintShallow.setShader(new LinearGradient(0, 0, 0, 90f, getResources().getColor(R.color.color_c21cdb), getResources().getColor(R.color.color_d73fc7), Shader.TileMode.CLAMP));
        mPaintShallow.setStyle(Paint.Style.FILL);
        mPaintShallow.setStrokeWidth(1);
        mPaintShallow.setAntiAlias(true);
        mPaintShallow.setPathEffect(new CornerPathEffect(10));

        mPaintSober = new Paint();
        mPaintSober.setShader(new LinearGradient(0, 0, 0, 90f, getResources().getColor(R.color.color_f26e93), getResources().getColor(R.color.color_fc8976), Shader.TileMode.CLAMP));
        mPaintSober.setStyle(Paint.Style.FILL);
        mPaintSober.setStrokeWidth(2);
        mPaintSober.setAntiAlias(true);
        mPaintSober.setPathEffect(new CornerPathEffect(10));

        deepStr = StringDao.getString("qinyou_shenshui");
        shallowStr = StringDao.getString("qinyou_qianshui");
        soberStr = StringDao.getString("qinyou_qingxing");

        // Twenty-five ticks bound 24 equal intervals across the axis.
        mScaleX = new float[25];
        mYaxisPaddingTop = 0;
        dp20 = A2BSupport.dp2px(20f);
        chartPadding = 30;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are equal thirds; with chartHeight 300 and chartPadding 30 the deep bar spans
        // 30..70, shallow 130..170 and sober 230..(lineY - 30).
        childHeight = chartHeight / 3f;
        deepTop = mYaxisPaddingTop + chartPadding;
        deepBottom = mYaxisPaddingTop + childHeight - chartPadding;
        shallowTop = mYaxisPaddingTop + childHeight + chartPadding;
        shallowBottom = mYaxisPaddingTop + childHeight * 2 - chartPadding;
        soberTop = mYaxisPaddingTop + childHeight * 2 + chartPadding;
        // The sober band's bottom is taken from lineY, not from a third of chartHeight, so it
        // follows the axis line.
        soberBottom = lineY - chartPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //X轴
        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
        // Pixel width of one interval; a chartWidth of 480 gives 20, placing tick i at
        // mXaxisPaddingLeft + 20 * i.
        float duration = chartWidth / 24f;
        for (int i = 0; i < 25; i++) {
            // The last tick is pinned to x2 rather than computed, so it always meets the end of
            // the axis line.
            if (i + 1 == 25) {
                mScaleX[i] = x2;
            } else {
                mScaleX[i] = mXaxisPaddingLeft + i * duration;
            }
            canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
        }
        //x刻度描述
        mPaintText.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(sleepText, x1, textY, mPaintText);
        mPaintText.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(soberText, x2, textY, mPaintText);
        //分割线
        canvas.drawLine(dp20, mYaxisPaddingTop, x2, mYaxisPaddingTop, mPaintDotted);
        canvas.drawLine(dp20, mYaxisPaddingTop + childHeight, x2, mYaxisPaddingTop + childHeight, mPaintDotted);
        canvas.drawLine(dp20, mYaxisPaddingTop + childHeight * 2, x2, mYaxisPaddingTop + childHeight * 2, mPaintDotted);
        //文字
        mPaintText.setTextAlign(Paint.Align.LEFT);
        // Each row name sits on the vertical middle of its row.
        canvas.drawText(deepStr, dp20, mYaxisPaddingTop + childHeight / 2f, mPaintText);
        canvas.drawText(shallowStr, dp20, mYaxisPaddingTop + childHeight + childHeight / 2f, mPaintText);
        canvas.drawText(soberStr, dp20, mYaxisPaddingTop + childHeight * 2 + childHeight / 2f, mPaintText);

        // Bars are drawn before the indicator so the indicator stays on top; isDraw tells setData
        // that a later data change needs an explicit invalidate.
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;
    }

    @Override
    public void drawMainView(Canvas canvas) {
        // With no data only the axis, labels and dividers appear.
        if (mDataList == null) {
            return;
        }
        float preLeft = x1;
        float left;
        float right;
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            // Bar width is this segment's share of chartWidth: y 30 of a total 120 over 480 px
            // gives 120 px; the division is in float, so a total of 0 yields non-finite widths
            // instead of an exception.
            left = chartWidth * (mDataList.get(i).getY() / allDuration);
            // Type codes: 1 is drawn in the deep row, 2 in the shallow row and 3 in the sober row.
            switch (mDataList.get(i).getOther()) {
                case 1: {
                    //deep
                    if (i + 1 != size) {
                        // Vertical connector at this bar's right edge, from near the deep bar's
                        // top down to the next segment's lower edge as given by getBottom.
                        canvas.drawLine(preLeft + left, deepTop + verticalInset, preLeft + left, getBottom(i + 1), mPaintShallow);
                    }
                    right = drawDeep(canvas, preLeft, left, i != 0, i + 1 != size);
                }
                break;
                case 2: {
                    //shallow
                    boolean pre = false, next = false, pre1 = false, next1 = false;
                    if (i != 0) {
                        pre = mDataList.get(i - 1).getOther() == 1;
                        pre1 = mDataList.get(i - 1).getOther() == 3;
                    }
                    if (i + 1 != size) {
                        next = mDataList.get(i + 1).getOther() == 1;
                        if (next) {
                            canvas.drawLine(preLeft + left, shallowTop + verticalInset, preLeft + left, getBottom(i + 1), mPaintShallow);
                        }
                        next1 = mDataList.get(i + 1).getOther() == 3;
                        if (next1) {
                            canvas.drawLine(preLeft + left, shallowBottom - verticalInset, preLeft + left, getTop(i + 1), mPaintShallow);
                        }
                    }
                    right = drawShallow(canvas, preLeft, left, pre, next, pre1, next1);
                }
                break;
                case 3: {
                    if (i + 1 != size) {
                        canvas.drawLine(preLeft + left, soberBottom - verticalInset, preLeft + left, getTop(i + 1), mPaintShallow);
                    }
                    right = drawSober(canvas, preLeft, left, i != 0, i + 1 != size);
                }
                break;
                default:
                    right = 0;
            }
            // The span is widened by one pixel each side, so neighbouring spans overlap and a
            // touch on a boundary still hits a segment.
            indicators[i * 2] = preLeft - 1f;
            indicators[i * 2 + 1] = right + 1f;
            // The next bar starts where this one ended, so bars tile the axis from x1 with no
            // gaps.
            preLeft = right;
        }
    }

    /**
     * Builds the deep bar from its left edge at x: up the left side, across a chamfered top and
     * down the right side, plus a chamfered bottom when wide enough; returns x + charWidth as the
     * next bar's start.
     */
    private float drawDeep(Canvas canvas, float x, float charWidth, boolean hasPre, boolean hasNext) {
        // Bars of 21 px or less (2 * 10 + 1) cannot fit two chamfers, so their top becomes a
        // single peak.
        boolean isLess = charWidth <= horizontalInset * 2 + 1;
        float currentWidth = x + charWidth;
        Path path = new Path();
        // The left and right sides sit one pixel outside the bar so adjacent bars overlap
        // slightly.
        path.moveTo(currentWidth - charWidth - 1, deepBottom);
        path.lineTo(currentWidth - charWidth - 1, deepTop + verticalInset);
        if (!isLess) {
            path.lineTo(x + charWidth - charWidth + horizontalInset, deepTop);
            path.lineTo(x + charWidth - horizontalInset, deepTop);
        } else {
            // Narrow case: the top meets in one point at the horizontal middle, e.g. x 100, width
            // 15 puts the peak at 107.5.
            path.lineTo(x + charWidth / 2 + charWidth - charWidth, deepTop);
        }
        path.lineTo(currentWidth + 1, deepTop + verticalInset);
        path.lineTo(currentWidth + 1, deepBottom);
        if (!isLess) {
            // Stubs dip verticalInset below the bottom edge only on sides that have a neighbour,
            // reaching toward the connector lines.
            if (hasNext) {
                path.lineTo(currentWidth + 1, deepBottom + verticalInset);
            }
            path.lineTo(x + charWidth - horizontalInset, deepBottom);
            path.lineTo(x + charWidth - charWidth + horizontalInset, deepBottom);
            if (hasPre) {
                path.lineTo(currentWidth - charWidth - 1, deepBottom + verticalInset);
            }
        }
        canvas.drawPath(path, mPaintDeep);
        return currentWidth;
    }

    /**
     * Mirror of drawDeep for the sober row: the chamfered corners sit at the bottom (soberBottom),
     * and stubs rise verticalInset above soberTop toward neighbours; bars of 30 px or less get a
     * single bottom peak.
     */
    private float drawSober(Canvas canvas, float x, float charWidth, boolean hasPre, boolean hasNext) {
        boolean isLess = charWidth <= horizontalInset * 3;
        float currentWidth = x + charWidth;
        Path path = new Path();
        path.moveTo(currentWidth - charWidth - 1, soberTop);
        path.lineTo(currentWidth - charWidth - 1, soberBottom - verticalInset);
        if (!isLess) {
            path.lineTo(x + charWidth - charWidth + horizontalInset, soberBottom);
            path.lineTo(x + charWidth - horizontalInset, soberBottom);
        } else {
            path.lineTo(x + charWidth / 2 + charWidth - charWidth, soberBottom);
        }
        path.lineTo(currentWidth + 1, soberBottom - verticalInset);
        path.lineTo(currentWidth + 1, soberTop);
        if (!isLess) {
            if (hasNext) {
                path.lineTo(currentWidth + 1, soberTop - verticalInset);
            }
            path.lineTo(x + charWidth - horizontalInset, soberTop);
            path.lineTo(x + charWidth - charWidth + horizontalInset, soberTop);
            if (hasPre) {
                path.lineTo(currentWidth - charWidth - 1, soberTop - verticalInset);
            }
        }
        canvas.drawPath(path, mPaintSober);
        return currentWidth;
    }

    /**
     * Shallow bars sit between the other rows, so both top and bottom are chamfered:
     * hasPre/hasNext raise stubs at the top corners toward a deep neighbour, hasPre1/hasNext1 drop
     * stubs at the bottom corners toward a sober neighbour; bars of 30 px or less get single peaks
     * top and bottom.
     */
    private float drawShallow(Canvas canvas, float x, float charWidth, boolean hasPre, boolean hasNext, boolean hasPre1, boolean hasNext1) {
        boolean isLess = charWidth <= horizontalInset * 3;
        float currentWidth = x + charWidth;
        Path path = new Path();
        path.moveTo(currentWidth - charWidth - 1, shallowBottom - verticalInset);
        path.lineTo(currentWidth - charWidth - 1, shallowTop + verticalInset);
        if (!isLess) {
            if (hasPre) {
                path.lineTo(currentWidth - charWidth - 1, shallowTop - verticalInset);
            }
            path.lineTo(x + charWidth - charWidth + horizontalInset, shallowTop);
            path.lineTo(x + charWidth - horizontalInset, shallowTop);
            if (hasNext) {
                path.lineTo(currentWidth + 1, shallowTop - verticalInset);
            }
        } else {
            path.lineTo(x + charWidth / 2 + charWidth - charWidth, shallowTop);
        }
        path.lineTo(currentWidth + 1, shallowTop + verticalInset);
        path.lineTo(currentWidth + 1, shallowBottom - verticalInset);
        if (!isLess) {
            if (hasNext1) {
                path.lineTo(currentWidth + 1, shallowBottom + verticalInset);
            }
            path.lineTo(x + charWidth - horizontalInset, shallowBottom);
            path.lineTo(x + charWidth - charWidth + horizontalInset, shallowBottom);
            if (hasPre1) {
                path.lineTo(currentWidth - charWidth - 1, shallowBottom + verticalInset);
            }

        } else {
            path.lineTo(x + charWidth / 2 + charWidth - charWidth, shallowBottom);
        }
        // Returns to just above the bottom-left corner so the filled shape closes along the left
        // side.
        path.lineTo(x, shallowBottom - verticalInset);
        canvas.drawPath(path, mPaintShallow);
        return currentWidth;
    }

    /**
     * Replaces the data and axis labels; dataList must be non-null because its size is read
     * straight away.
     */
    public void setData(List<BaseChartModel> dataList, String sleepText, String soberText) {
        mDataList = dataList;
        // Sized to two floats per segment, matching the pairs that drawMainView writes.
        indicators = new float[mDataList.size() * 2];
        allDuration = 0;
        for (BaseChartModel model : mDataList) {
            allDuration += model.getY();
        }
        this.sleepText = sleepText;
        this.soberText = soberText;
        // Before the first draw there is nothing to refresh; the pending first onDraw picks up the
        // new data.
        if (isDraw) {
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        // The touch x is clamped to the axis so the indicator never leaves the chart.
        if (x < x1) {
            x = x1;
        } else if (x > x2) {
            x = x2;
        }
        mIndicatorX = x;
        switch (action) {
            // On release, the first segment whose padded span contains x is reported; at a shared
            // boundary the overlap makes the earlier index win.
            case MotionEvent.ACTION_UP: {
                if (indicators != null && mDataList != null) {
                    int size = mDataList.size();
                    for (int i = 0; i < size; i++) {
                        if (mIndicatorX >= indicators[i * 2] && mIndicatorX <= indicators[i * 2 + 1]) {
                            if (callBack != null) {
                                callBack.onSelect(i, mIndicatorX);
                            }
                            break;
                        }
                    }
                }
                // Releases the parent so it can intercept later gestures again.
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // A vertical drift of 200 px or more from the down point hands the gesture to the
                // parent (for example a scrolling container); a smaller drift keeps it here.
                if (Math.abs(lastDownY - event.getY()) >= 200) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
            // Claims the gesture at once and records the start y used by the move check.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);

                lastDownY = event.getY();
                invalidate();
                return true;
        }

        // Other actions, such as cancel, get the View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Upper end of a connector for the segment at index; any type other than 1 or 2 is treated as
     * sober.
     */
    private float getTop(int index) {
        float t = 0;
        switch (mDataList.get(index).getOther()) {
            case 1:
                t = deepTop + verticalInset;
                break;
            case 2:
                t = shallowTop + verticalInset;
                break;
            default:
                t = soberTop + verticalInset;
        }
        return t;
    }

    /**
     * Lower end of a connector for the segment at index, with the same fallback to the sober row.
     */
    private float getBottom(int index) {
        float t = 0;
        switch (mDataList.get(index).getOther()) {
            case 1:
                t = deepBottom - verticalInset;
                break;
            case 2:
                t = shallowBottom - verticalInset;
                break;
            default:
                t = soberBottom - verticalInset;
        }
        return t;
    }
}
