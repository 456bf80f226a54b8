/*
 * Draws a grey full ring with a progress arc over it, then lets the parent draw its ticks inside.
 * The constructor swaps the inherited progress colour for the weight colour and moves the ticks
 * inward, so ring and ticks show one progress value in one colour.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

/**
 * The weight page's ring: the scale ticks of CircleScaleProgressBar inside a solid ring whose arc
 * shows the same progress, in the weight colour.
 */
public class CircleScaleRingProgressBar extends CircleScaleProgressBar {
    private Paint mPaintRing;
    /**
     * Reused on each draw so onDraw allocates no rectangle.
     */
    private RectF mRingRect = new RectF();

    public CircleScaleRingProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleRingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleRingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColorProgress = getResources().getColor(R.color.color_00cb95);
        mPaintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRing.setStyle(Paint.Style.STROKE);
        mPaintRing.setStrokeCap(Paint.Cap.ROUND);
        mPaintRing.setStrokeWidth(DensityUtil.dip2px(context, 4));
        // The ticks start inside the ring.
        mScaleLength = DensityUtil.dip2px(context, 6);
        mInset = mPaintRing.getStrokeWidth() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaintRing.getStrokeWidth() / 2;
        // Half the stroke is taken off so the ring's outer edge touches the view's shorter side: a
        // 200 by 100 px view with an 8 px stroke gets radius 46.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRingRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaintRing.setColor(mColorBg);
        canvas.drawArc(mRingRect, 0, 360, false, mPaintRing);
        if (progress > 0) {
            mPaintRing.setColor(mColorProgress);
            // Starts at -90 degrees, the top, and sweeps clockwise like the ticks; progress 25
            // gives 90 degrees.
            canvas.drawArc(mRingRect, -90, 360f * progress / 100, false, mPaintRing);
        }
        // Called last so the ticks are painted over the ring.
        super.onDraw(canvas);
    }
}
