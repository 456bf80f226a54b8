package com.evdevan.xunoversea.mibrofit.widget.mpchart;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the home cards' bars with rounded corners. The radius is in pixels and is capped at half
 * the bar's width, so a large radius such as 45 gives fully round ends.
 */
public class RoundedBarChartRenderer extends BarChartRenderer {
    private float mRadius;
    private RectF mRoundedRect = new RectF();

    public RoundedBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        mRenderPaint.setColor(dataSet.getColor());
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            // An empty bar would draw as a round dot on the axis, so it is left out.
            if (e.getY() == 0) {
                continue;
            }
            mRoundedRect.set(e.getX() - barWidthHalf, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidthHalf, 0f);
            trans.rectValueToPixel(mRoundedRect);
            mRoundedRect.sort();
            float radius = Math.min(mRadius, mRoundedRect.width() / 2);
            c.drawRoundRect(mRoundedRect, radius, radius, mRenderPaint);
        }
    }
}
