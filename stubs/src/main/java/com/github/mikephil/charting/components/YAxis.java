// Stand-in for MPAndroidChart 3.1.0, which no registry serves (JitPack only); plain: it keeps the data and
// settings it is given and draws them simply.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    protected float mSpacePercentTop = 10f, mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        mSpaceMin = range / 100f * mSpacePercentBottom;
        mSpaceMax = range / 100f * mSpacePercentTop;
        super.calculate(dataMin, dataMax);
    }
}
