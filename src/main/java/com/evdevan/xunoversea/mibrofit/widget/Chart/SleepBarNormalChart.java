/*
 * Draws one stacked vertical bar for each entry in the inherited data list, centred on the
 * inherited x position mScaleX[i], and scales minute values to hours against maxY. Awake minutes
 * (getY) sit at the bottom, shallow minutes (getY2) above them and deep minutes (getY3) on top,
 * with a peaked, rounded cap. drawIndicator adds a vertical line, a bottom marker and a bubble
 * that shows the selected entry's shallow plus deep minutes.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.evdevan.xunoversea.mibrofit.R;

/*
 * Description: 睡眠柱状图
 */

public class SleepBarNormalChart extends BaseScaleView {
    /**
     * Fill paint for the deep segment; it is the only anti-aliased paint, and drawMainView later
     * gives it a corner effect that rounds its path joins.
     */
    private Paint mPaintDeep;
    private Paint mPaintShallow;
    private Paint mPaintSober;
    /**
     * Created while the first bar is drawn and then reused, so its radius comes from barWidth as
     * it was on that first pass.
     */
    private CornerPathEffect cornerPathEffectDeep=null;

    public SleepBarNormalChart(Context context) {
        super(context);
    }

    public SleepBarNormalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the three fill paints that drawMainView uses, one colour resource for each sleep
     * stage.
     */
    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintDeep=new Paint();
        mPaintDeep.setStyle(Paint.Style.FILL);
        mPaintDeep.setColor(getResources().getColor(R.color.bar_sleep_deep));
        mPaintDeep.setAntiAlias(true);

        mPaintShallow=new Paint();
        mPaintShallow.setStyle(Paint.Style.FILL);
        mPaintShallow.setColor(getResources().getColor(R.color.bar_sleep_shallow));

        mPaintSober=new Paint();
        mPaintSober.setStyle(Paint.Style.FILL);
        mPaintSober.setColor(getResources().getColor(R.color.bar_sleep_sober));

    }

    /**
     * super draws first, so the bars paint over whatever the base view draws. Each bar is built
     * from the bottom up, and each segment's top becomes the bottom of the next one.
     */
    @Override
    public void drawMainView(Canvas pCanvas) {
        super.drawMainView(pCanvas);
        float left;
        float top;
        float right;
        float bottom;
        int itemCount = mDataList.size();

        for (int i = 0; i < itemCount; i++) {


            left= mScaleX[i] - barWidth/2;
            right= mScaleX[i] + barWidth/2;
            bottom = lineY;
            // Height is the share of maxY that the value, in hours, takes of chartHeight; e.g. 90
            // min with maxY 10 and chartHeight 400 gives 1.5 / 10 * 400 = 60 px.
            top = bottom-chartHeight*(min2Hour(mDataList.get(i).getY())/maxY);
            pCanvas.drawRect(left, top, right, bottom, mPaintSober);

            bottom = top;
            top = bottom-chartHeight*(min2Hour(mDataList.get(i).getY2())/maxY);

            pCanvas.drawRect(left, top, right, bottom, mPaintShallow);
            float deepHeight=chartHeight*(min2Hour(mDataList.get(i).getY3())/maxY);
            bottom = top;
            top = bottom - deepHeight;
            //绘制顶部圆角
            int radius=barWidth/4;
            if(cornerPathEffectDeep==null) {
                cornerPathEffectDeep = new CornerPathEffect(radius);
                mPaintDeep.setPathEffect(cornerPathEffectDeep);
            }
            // A deep segment shorter than the radius is too short for the peaked cap, so a plain
            // rectangle is drawn instead.
            if (deepHeight < radius) {
                pCanvas.drawRect(left, top, right, bottom, mPaintDeep);
            } else {

                // The outline rises up both sides to radius below the top and meets at a peak over
                // the bar centre. The corner effect rounds these joins, and filling closes the
                // open path along the bottom.
                Path path = new Path();
                path.moveTo(left, bottom);
                path.lineTo(left, top + radius);
                path.lineTo(mScaleX[i], top);
                path.lineTo(right, top + radius);
                path.lineTo(right, bottom);
                pCanvas.drawPath(path, mPaintDeep);
            }
        }

    }

    /**
     * Does nothing unless isDrawIndicator is set. With no stored indicator x, the marker is drawn
     * at x = 30 and neither the line nor the value bubble appears.
     */
    @Override
    public void drawIndicator(Canvas pCanvas) {
        if (!isDrawIndicator) {
            return;
        }

        if (mIndicatorX != null)
            pCanvas.drawLine(mIndicatorX, 10, mIndicatorX, lineY, mPaintIndicator);

        float indicatorX = mIndicatorX != null ? mIndicatorX : 30;
        // Centres the marker inside the band of height mIndicatorHeight at the bottom of the view.
        float indicatorY = mHeight - mIndicatorHeight / 2;

        //指示器下边的圆点
        pCanvas.drawCircle(indicatorX, indicatorY, 30, mPaintBigRound);
        pCanvas.drawCircle(indicatorX, indicatorY, 15, mPaintSmallRound);
        // A baseline across the chart with a triangular bump over the marker, reaching 60 px to
        // each side and 60 px high.
        Path path = new Path();
        path.moveTo(0, indicatorY);
        path.lineTo(indicatorX - 60, indicatorY);
        path.lineTo(indicatorX, indicatorY - 60);
        path.lineTo(indicatorX + 60, indicatorY);
        path.lineTo(chartX2, indicatorY);

        pCanvas.drawPath(path, mPaintCurve);
        //指示器
        if (mIndicatorX != null&&mDataList!=null) {
            // Snaps the indicator to an entry: element 0 is the entry index and element 1 its x
            // position, and both are written back into the shared fields.
            float[] pointValues=getIndicatorValue();
            mIndicatorIndex = (int) pointValues[0];
            mIndicatorX=pointValues[1];
            // The bubble appears only for an in-range, non-null entry whose shallow minutes are
            // above zero.
            if(mDataList.size()>mIndicatorIndex&&mDataList.get(mIndicatorIndex)!= null&&mDataList.get(mIndicatorIndex).getY2()>0) {
                pCanvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), bgIndicatorId),
                        new Rect(0, 0, mIndicatorPicSrcWidth, mIndicatorPicSrcHeight),
                        new Rect((int) (mIndicatorX - mIndicatorPicDstWidth / 2 - 15), 0,
                                (int) (mIndicatorX + mIndicatorPicDstWidth / 2 + 15), mIndicatorPicDstHeight),
                        mPaintIndicatorText);

                // Shallow plus deep minutes, truncated to int; awake time is not counted.
                int sleepTime = (int) (mDataList.get(mIndicatorIndex).getY2()+mDataList.get(mIndicatorIndex).getY3());
                String textValue=sleepTime+"min";
                // Only values strictly above 60 switch to hours: 125 gives "2h5min", 120 gives
                // "2h", and 60 stays "60min".
                if(sleepTime>60){
                    int hours=sleepTime/60;
                    textValue=hours+"h";
                    int min=sleepTime-hours*60;
                    if(min!=0){
                        textValue=textValue+min+"min";
                    }
                }
                pCanvas.drawText(textValue, mIndicatorX, mIndicatorPicDstHeight * 2 / 3, mPaintIndicatorText);

            }
        }
    }

    /**
     * Converts minutes to hours, e.g. 90 becomes 1.5, which is the unit drawMainView divides by
     * maxY.
     */
    public float min2Hour(float min){
        return min/60f;
    }
}
