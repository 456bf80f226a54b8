/*
 * Paints one bar per data item on the base chart's slots, with a pointed, rounded top, and can
 * animate the bars after new data. An animator moves animatorProgress from 0 to 100 over 500 ms
 * and redraws on each new integer value. drawMainView scales each bar top's distance below the
 * plot top by that progress. setDataAndRefresh shows bars at once at full progress, while
 * setDataAndRefreshAnimator restarts the animation.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

public class NormalBarChart extends BaseScaleView {
    private ValueAnimator animator;
    private Paint mPaintBar;
    private int animatorProgress = 0;
    /**
     * Created at the first bar drawn, from barWidth at that moment, then reused.
     */
    private CornerPathEffect cornerPathEffectDeep = null;


    public NormalBarChart(Context context) {
        super(context);
    }

    public NormalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
        mPaintBar.setAntiAlias(true);

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips redraws when the integer value has not changed.
                if(animatorProgress == (int)animation.getAnimatedValue()){
                    return;
                }
                animatorProgress = (int)animation.getAnimatedValue();
                refresh();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);
         /* 绘制对象 */
        for (int i = 0, n = mDataList.size(); i < n; i++) {
            // Items with Y 0, such as initView's placeholders, get no bar.
            if (mDataList.get(i).getY() == 0){continue;}
            /* 获取当前 rect */
            float rectX1 = mScaleX[i] - barWidth/2;
            float rectX2 = mScaleX[i] + barWidth/2;
            // Progress 0 puts every bar top at the plot top. With maxY 100, minY 0, chartHeight
            // 600, top padding 40 and value 50: 40 + 300 × 0.5 = 190 halfway, 340 when done.
            float rectY1 = mYaxisPaddingTop + (maxY - mDataList.get(i).getY()) * chartHeight / (maxY - minY) * (animatorProgress/100f);
            // Roof height, a quarter of the bar width: 10 px for a 40 px bar.
            int deep = barWidth/4;
            if (cornerPathEffectDeep == null){
                cornerPathEffectDeep = new CornerPathEffect(deep);
                mPaintBar.setPathEffect(cornerPathEffectDeep);
            }

            // A bar shorter than its roof is a plain rectangle.
            if (rectY1 > lineY - deep){
                canvas.drawRect(rectX1,rectY1,rectX2, lineY,mPaintBar);
            }else {
                // Sides rise to the roof and meet in a peak over the slot centre, which the corner
                // effect rounds.
                Path path=new Path();
                path.moveTo(rectX1, lineY);
                path.lineTo(rectX1, rectY1+deep);
                path.lineTo(mScaleX[i], rectY1);
                path.lineTo(rectX2, rectY1+deep);
                path.lineTo(rectX2, lineY);
                canvas.drawPath(path, mPaintBar);
            }

        }
    }

    @Override
    public void setBaseColor(int baseColor) {
        super.setBaseColor(baseColor);
        mPaintBar.setColor(getResources().getColor(baseColor));
    }

    @Override
    public void setDataAndRefresh(float[] mYaxis, List<BaseChartModel> mDataList) {
        // Full progress, so the bars appear without animation.
        animatorProgress = 100;
        super.setDataAndRefresh(mYaxis, mDataList);

    }

    public void setDataAndRefreshAnimator(float[] mYaxis, List<BaseChartModel> mDataList) {
        setData(mYaxis,mDataList);
        setAnimator();
    }

    public void setAnimator(){
        animatorProgress = 0;
        animator.setIntValues(0,100);
        animator.start();
    }
}
