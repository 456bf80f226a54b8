// Stand-in for MPAndroidChart 3.1.0, which no registry serves (JitPack only); plain: it keeps the data and
// settings it is given and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDrawGridBackground;
    protected int mMaxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This and the other touch flags are only stored: the stub handles no touch, so no dragging or
     * zooming happens whatever they say.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** The x range the data needs; bar charts widen it by half a bar on each side. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        float[] x = dataXRange();
        mXAxis.calculate(x[0], x[1]);
        // Both axes take the range of all data sets, while the library gives each axis the range
        // of only the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data sets may have changed since the last notify (a new bar width, new values).
        calcMinMax();
        super.onDraw(canvas);
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        YAxis axis = which == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        return new Transformer(mViewPortHandler, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                axis.getAxisMinimum(), axis.getAxisMaximum());
    }
}
