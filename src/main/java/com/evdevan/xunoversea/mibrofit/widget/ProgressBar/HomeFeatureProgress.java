/*
 * Draws a rounded horizontal progress bar in one of three styles, chosen by whichever setter ran
 * last. Each setter stores the style, a corner radius (8 dp for fatigue and sport, 3 dp for
 * sleep), the percentages and the colours, then invalidates. onDraw reads those fields and draws
 * over a light background track. Fatigue draws one solid fill, sport a gradient fill, and sleep
 * two overlapping segments for the first two percentages. Nothing is drawn until a measure pass
 * has stored a non-zero size.
 */
package com.evdevan.xunoversea.mibrofit.widget.ProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

public class HomeFeatureProgress extends View {

    private Paint paint;
    private int mWidth;
    private int mHeight;
    private Context context;
    /**
     * Radius in px, set by each setter; it stays 0 until one is called, so until then the
     * background is drawn with square corners.
     */
    private float corner;

    /**
     * Percentages of the bar width, 0 to 100; the sleep style fills the first two, the other
     * styles only the first.
     */
    private int progress1=0;
    private int progress2=0;
    private int progress3=0;
    private int color1;
    private int color2;
    private int color3;
    private int bgColor;

    static final int TYPE_FATIGUE = 1;
    static final int TYPE_SPORT = 2;
    static final int TYPE_SLEEP = 3;
    /**
     * The style chosen by the last setter; it is 0 until one is called, so only the background
     * track is drawn.
     */
    private int type;

    public HomeFeatureProgress(Context context) {
        this(context, null);
    }

    public HomeFeatureProgress(Context context,
                               AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFeatureProgress(Context context,
                               AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDefaultData(context);
    }


    /**
     * One paint is shared by every layer, so onDraw resets its colour and shader before drawing
     * each layer.
     */
    private void initDefaultData(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        bgColor = context.getResources().getColor(R.color.color_f4f6fa);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Takes the spec sizes directly, then measures again with EXACTLY specs of those sizes so
        // the final size matches them.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));



        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        int widthMeasure = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasure, heightMeasure);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasure);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasure);

        // A pass that measures zero keeps the previous size, so a transient zero measurement does
        // not blank the bar.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }

        Log.e("HomeFeatureProgress","onMeasure:width = "+width+"    height = "+height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeight > 0 && mWidth > 0) {
            //default layer
            paint.setStrokeWidth(mHeight);
            paint.setColor(bgColor);
            // Clears any gradient left on the shared paint by an earlier sport draw.
            paint.setShader(null);
            RectF rectF = new RectF(0, 0, mWidth, mHeight);
            canvas.drawRoundRect(rectF, corner, corner, paint);
            canvas.save();

            //first layer
            if (progress1 > 0&&type==TYPE_FATIGUE) {
                paint.setColor(color1);
                Path path = new Path();
                path.moveTo(corner, mHeight);
                //左下角圆弧
                RectF corner_1 = new RectF(0, mHeight - corner, corner, mHeight);
                path.arcTo(corner_1, 90, 90);
                //竖直线
                path.lineTo(0, mHeight - DensityUtil.dip2px(context, 8));

                //左上角圆弧
                RectF corner_2 = new RectF(0, 0, corner, corner);
                path.arcTo(corner_2, 180, 90);

                //上直线
                path.lineTo(mWidth * progress1 / 100, 0);
                //下直线
                path.lineTo(mWidth * progress1 / 100, mHeight);

                path.lineTo(corner,mHeight);
                canvas.drawPath(path, paint);
            }
            if (progress1 > 0&&type==TYPE_SPORT) {
                paint.setColor(color1);
                // The gradient runs between two colour resources across the filled part only, and
                // its end uses integer math: a width of 300 and progress of 45 give x = 135.
                LinearGradient gradient = new LinearGradient(0, 0, mWidth * progress1 / 100, mHeight,
                        context.getResources().getColor(R.color.color_eefff6),
                        context.getResources().getColor(R.color.color_73cf7c),
                        Shader.TileMode.REPEAT);
                paint.setShader(gradient);
                Path path = new Path();
                path.moveTo(corner, mHeight);
                //左下角圆弧
                RectF corner_1 = new RectF(0, mHeight - corner, corner, mHeight);
                path.arcTo(corner_1, 90, 90);
                //竖直线
                path.lineTo(0, mHeight - corner);

                //左上角圆弧
                RectF corner_2 = new RectF(0, 0, corner, corner);
                path.arcTo(corner_2, 180, 90);

                //上直线
                path.lineTo(mWidth * progress1 / 100 - corner/2, 0);
                //下直线
                path.lineTo(mWidth * progress1 / 100 - corner/2, mHeight);
                path.lineTo(corner,mHeight);
                canvas.drawPath(path, paint);
                // The gradient path stops corner / 2 short of the progress point. This rectangle
                // fills the remaining strip in plain color1 with the shader removed, giving a
                // square solid end.
                paint.setShader(null);
                canvas.drawRect(new Rect((mWidth * progress1 / 100 - (int)corner /2), 0, mWidth * progress1 / 100, mHeight), paint);

            }
            // Drawn as two round rects from x = 0: color2 reaches progress1 + progress2, then
            // color1 covers up to progress1, so color2 shows only after it. E.g. 300 px with 40
            // and 30 gives color1 from 0 to 120 and color2 from 120 to 210.
            if ((progress1 > 0||progress2>0)&&type==TYPE_SLEEP) {
                paint.setColor(color2);
                RectF corners = new RectF(0, 0, mWidth * (progress1+ progress2)/100, mHeight);
                canvas.drawRoundRect(corners, corner, corner, paint);

                paint.setColor(color1);
                RectF corners1 = new RectF(0, 0, mWidth * progress1/100, mHeight);
                canvas.drawRoundRect(corners1, corner, corner, paint);
            }
        }

    }

    /**
     * Selects the solid fatigue style and sets the other two percentages to zero.
     */
    public void setFatigueProgress(int progress1, int color1) {
        this.type=TYPE_FATIGUE;
        this.corner = DensityUtil.dip2px(context, 8);
        this.progress1 = progress1;
        this.progress2 = 0;
        this.progress3 = 0;
        this.color1 = color1;
        this.invalidate();
    }

    /**
     * Stores the same state as the fatigue setter but makes onDraw draw the gradient style.
     */
    public void setSportProgress(int progress1, int color1) {
        this.type=TYPE_SPORT;
        this.corner = DensityUtil.dip2px(context, 8);
        this.progress1 = progress1;
        this.progress2 = 0;
        this.progress3 = 0;
        this.color1 = color1;
        this.invalidate();
    }

    /**
     * The third percentage is the remainder, e.g. 40 and 30 leave 30. This style uses the smaller
     * 3 dp radius.
     */
    public void setSleepProgress(int progress1, int progress2, int color1, int color2, int color3) {
        this.type=TYPE_SLEEP;
        this.corner = DensityUtil.dip2px(context, 3);
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = 100 - progress1 - progress2;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.invalidate();
    }


}
