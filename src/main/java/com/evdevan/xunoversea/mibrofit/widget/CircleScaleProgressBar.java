package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

/**
 * A ring of scale ticks. setProgress(0..100) colours that share of the ticks, clockwise from the
 * top; the rest stay grey.
 */
public class CircleScaleProgressBar extends View {
    public static final int SCALE_COUNT = 60;

    protected Paint mPaintScale;
    protected int mColorProgress;
    protected int mColorBg;
    protected float mScaleLength;
    // Space between the view's edge and the outer end of the ticks.
    protected float mInset;
    protected int progress;

    public CircleScaleProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColorProgress = getResources().getColor(R.color.color_00bbff);
        mColorBg = getResources().getColor(R.color.color_dddddd);
        mScaleLength = DensityUtil.dip2px(context, 10);
        mPaintScale = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintScale.setStyle(Paint.Style.STROKE);
        mPaintScale.setStrokeCap(Paint.Cap.ROUND);
        mPaintScale.setStrokeWidth(DensityUtil.dip2px(context, 2));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - mPaintScale.getStrokeWidth() - mInset;
        // A tick is lit when it lies inside the progress share: 50 lights ticks 0 to 29.
        int lit = progress * SCALE_COUNT / 100;
        for (int i = 0; i < SCALE_COUNT; i++) {
            mPaintScale.setColor(i < lit ? mColorProgress : mColorBg);
            canvas.save();
            canvas.rotate(360f * i / SCALE_COUNT, cx, cy);
            canvas.drawLine(cx, cy - outer, cx, cy - outer + mScaleLength, mPaintScale);
            canvas.restore();
        }
    }
}
