package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

/**
 * Range bars: each slot draws one rounded bar from its lowest value (y2) up to its highest (y),
 * as the heart, blood oxygen and fatigue pages give them. A slot whose y is 0 has no data and
 * draws nothing; one with no lowest value draws a dot at y. setDataAndRefresh grows the bars from
 * their lowest value; setDataNoAnimator draws them at once, for pictures taken right away.
 */
public class NormalBarView extends BaseScaleView {
    /**
     * No field here may have an initializer: initData runs from the super constructor, and an
     * initializer would run afterwards and overwrite what it set.
     */
    private ValueAnimator animator;
    private Paint mPaintBar;
    private RectF mBarRect;
    private int animatorProgress;

    public NormalBarView(Context context) {
        super(context);
    }

    public NormalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
        mPaintBar.setAntiAlias(true);
        mBarRect = new RectF();
        animatorProgress = 100;

        animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatorProgress = (int) animation.getAnimatedValue();
                refresh();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);
        float half = barWidth / 2f;
        for (int i = 0, n = Math.min(mDataList.size(), mScaleX.length); i < n; i++) {
            BaseChartModel model = mDataList.get(i);
            if (model == null || model.getY() == 0) {
                continue;
            }
            float high = model.getY();
            float low = model.getY2() > 0 ? Math.min(model.getY2(), high) : high;
            float bottom = valueToY(low);
            float top = valueToY(low + (high - low) * animatorProgress / 100f);
            // The bar reaches half its width past both values, so the rounded ends sit on them.
            mBarRect.set(mScaleX[i] - half, top - half, mScaleX[i] + half, bottom + half);
            canvas.drawRoundRect(mBarRect, half, half, mPaintBar);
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

    @Override
    public void setBaseColor(int baseColor) {
        super.setBaseColor(baseColor);
        mPaintBar.setColor(getResources().getColor(baseColor));
    }

    @Override
    public void setDataAndRefresh(float[] mYaxis, List<BaseChartModel> mDataList) {
        setData(mYaxis, mDataList);
        animatorProgress = 0;
        animator.start();
    }

    public void setDataNoAnimator(float[] mYaxis, List<BaseChartModel> mDataList) {
        animator.cancel();
        animatorProgress = 100;
        super.setDataAndRefresh(mYaxis, mDataList);
    }
}
