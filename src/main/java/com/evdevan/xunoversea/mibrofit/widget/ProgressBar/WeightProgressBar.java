/*
 * Draws a horizontal weight scale: five outlined circles joined by dashed lines, labels 20 to 200
 * beneath them, and a filled marker placed by the value passed to setWeight. Sizes and paints are
 * fixed in the constructor, onMeasure stores the usable size, and onDraw derives every position
 * from mWidth and circleRadius on each pass.
 */
package com.evdevan.xunoversea.mibrofit.widget.ProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

public class WeightProgressBar extends View {
    private float circleRadius;
    private float lineHeight;
    private int color;
    private float textSize;
    private float textY;
    private Paint paint;
    private Paint textPaint;
    private Context context;
    private int mWidth;
    private int mHeight;
    private float lineLength;
    /**
     * Value shown by the marker; zero or negative hides it.
     */
    private float weight;
    public WeightProgressBar(Context context) {
        this(context,null);
    }

    public WeightProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDefaultData(context);
    }

    /**
     * Converts dp sizes to pixels once; both paints share the resource color.
     */
    private void initDefaultData(Context context) {
        circleRadius = DensityUtil.dip2px(context, 5);
        lineHeight = DensityUtil.dip2px(context,1);
        textY = DensityUtil.dip2px(context,22);
        color = context.getResources().getColor(R.color.color_feaa29);
        textSize = DensityUtil.dip2px(context, 7.5f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineHeight);
        paint.setColor(color);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 yields the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED; that size is then passed to super as EXACTLY.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)
        );
        int m_widthMeasureSpec = getMeasuredWidth();
        int m_heightMeasureSpec = getMeasuredHeight();
        m_widthMeasureSpec = MeasureSpec.makeMeasureSpec(m_widthMeasureSpec, MeasureSpec.EXACTLY);
        m_heightMeasureSpec = MeasureSpec.makeMeasureSpec(m_heightMeasureSpec, MeasureSpec.EXACTLY);
        super.onMeasure(m_widthMeasureSpec, m_heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), m_widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), m_heightMeasureSpec);
        // A zero size keeps the previously stored dimensions, so onDraw reuses the last non-zero
        // layout.
        if (width != 0 && height != 0){
            mWidth = width;
            mHeight = height;
        }
        Log.e("weight_bar", "onMeasure:width = " + width + "    height = " + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeight > 0 && mWidth >0){
            // five circles of diameter 2 * circleRadius, joined by four dashed lines
            lineLength = (mWidth - circleRadius * 2 * 5)/4;
            // Restores stroke mode, because the marker drawn at the end of the previous pass
            // leaves this paint in FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{10,10},0));
            // Each dashed segment spans from the right edge of one circle to the left edge of the
            // next; with mWidth 500 and circleRadius 10, lineLength is 100 and the centers fall at
            // 10, 130, 250, 370 and 490.
            canvas.drawLine(circleRadius * 2,circleRadius,circleRadius * 2 + lineLength,circleRadius,paint);
            canvas.drawLine(circleRadius * 4 + lineLength,circleRadius,circleRadius * 4 + lineLength * 2,circleRadius,paint);
            canvas.drawLine(circleRadius * 6 + lineLength * 2,circleRadius,circleRadius * 6 + lineLength * 3,circleRadius,paint);
            canvas.drawLine(circleRadius * 8 + lineLength * 3,circleRadius,circleRadius * 8 + lineLength * 4,circleRadius,paint);
            // The dash is cleared so the circle outlines are solid.
            paint.setPathEffect(null);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius - 1, paint);
            canvas.drawCircle(circleRadius * 3 + lineLength, circleRadius, circleRadius - 1, paint);
            canvas.drawCircle(circleRadius * 5 + lineLength * 2, circleRadius, circleRadius - 1, paint);
            canvas.drawCircle(circleRadius * 7 + lineLength * 3, circleRadius, circleRadius - 1, paint);
            canvas.drawCircle(circleRadius * 9 + lineLength * 4, circleRadius, circleRadius - 1, paint);

            canvas.save();
            // The end labels are aligned to the view edges so they stay inside it, while the inner
            // labels are centered on their circles.
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("20",0,textY,textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("50",circleRadius * 3 + lineLength,textY,textPaint);
            canvas.drawText("100",circleRadius * 5 + lineLength * 2,textY,textPaint);
            canvas.drawText("150",circleRadius * 7 + lineLength * 3,textY,textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("200",mWidth,textY,textPaint);

            if (weight > 0){
                paint.setStyle(Paint.Style.FILL);
                // At 200 or more the marker sits on the last circle. Below 50 it moves between the
                // first two centers over 20 to 50, with values under 20 clamped to 20, so weight
                // 35 gives 10 + 15 * 120 / 30 = 70. From 50 up, 0 to 200 maps across the span
                // between end centers, which lands exactly on the 50, 100 and 150 circles, so
                // weight 100 gives 10 + 100 * 480 / 200 = 250.
                if (weight >= 200)
                    canvas.drawCircle(circleRadius * 9 + lineLength * 4, circleRadius, circleRadius, paint);
                else if (weight < 50)
                    canvas.drawCircle(circleRadius + (Math.max(weight, 20) - 20) * (circleRadius * 2 + lineLength)/30, circleRadius, circleRadius, paint);
                else
                    canvas.drawCircle(circleRadius + weight * (mWidth - 2 * circleRadius)/200, circleRadius, circleRadius, paint);
            }
        }

    }

    /**
     * No range check here; onDraw clamps or hides out-of-range values when the redraw runs.
     */
    public void setWeight(float weight) {
        this.weight = weight;
        invalidate();
    }
}
