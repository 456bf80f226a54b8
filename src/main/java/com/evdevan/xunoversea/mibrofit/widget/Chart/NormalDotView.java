package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

/**
 * A line of dots, one value (y) per slot, as the weight page gives them. A slot whose y is 0 has
 * no reading: it gets no dot, and the line joins the readings on either side of it.
 */
public class NormalDotView extends BaseScaleView {
    /**
     * No field here may have an initializer: initData runs from the super constructor.
     */
    private Paint mPaintDotLine;
    private Paint mPaintDot;
    private Paint mPaintFill;
    private boolean drawFill;
    private float dotRadius;

    public NormalDotView(Context context) {
        super(context);
    }

    public NormalDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintDotLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotLine.setStyle(Paint.Style.STROKE);
        mPaintDotLine.setStrokeWidth(DensityUtil.dip2px(context, 2));
        mPaintDot = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDot.setStyle(Paint.Style.FILL);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setAlpha(60);
        dotRadius = DensityUtil.dip2px(context, 4);
    }

    /**
     * Colour resources for the line (and the indicator), the dots, and the area under the line;
     * 0 for the area leaves it unfilled.
     */
    public void setBaseColor(int lineColor, int dotColor, int fillColor) {
        super.setBaseColor(lineColor);
        mPaintDotLine.setColor(getResources().getColor(lineColor));
        mPaintDot.setColor(getResources().getColor(dotColor));
        drawFill = fillColor != 0;
        if (drawFill) {
            mPaintFill.setColor(getResources().getColor(fillColor));
            mPaintFill.setAlpha(60);
        }
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);
        Path line = new Path();
        Path fill = new Path();
        float firstX = 0;
        float lastX = 0;
        int count = 0;
        for (int i = 0, n = Math.min(mDataList.size(), mScaleX.length); i < n; i++) {
            BaseChartModel model = mDataList.get(i);
            if (model == null || model.getY() == 0) {
                continue;
            }
            float x = mScaleX[i];
            float y = valueToY(model.getY());
            if (count == 0) {
                line.moveTo(x, y);
                fill.moveTo(x, lineY);
                firstX = x;
            } else {
                line.lineTo(x, y);
            }
            fill.lineTo(x, y);
            lastX = x;
            count++;
        }
        if (count == 0) {
            return;
        }
        if (drawFill && count > 1) {
            fill.lineTo(lastX, lineY);
            fill.lineTo(firstX, lineY);
            fill.close();
            canvas.drawPath(fill, mPaintFill);
        }
        canvas.drawPath(line, mPaintDotLine);
        for (int i = 0, n = Math.min(mDataList.size(), mScaleX.length); i < n; i++) {
            BaseChartModel model = mDataList.get(i);
            if (model != null && model.getY() != 0) {
                canvas.drawCircle(mScaleX[i], valueToY(model.getY()), dotRadius, mPaintDot);
            }
        }
    }

    /**
     * Values outside the axis are drawn at its nearest end.
     */
    private float valueToY(float value) {
        if (maxY == minY) {
            return lineY;
        }
        value = Math.max(minY, Math.min(maxY, value));
        return mYaxisPaddingTop + chartHeight * (maxY - value) / (maxY - minY);
    }
}
