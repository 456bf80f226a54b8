/*
 * Draws a scale chart: a baseline with x labels, dashed y grid lines with value labels, a body
 * that subclasses paint in drawMainView, and an optional touch indicator made of a slider bump and
 * a value popup. initView must run before the first draw, because it sets the type, the label
 * arrays, the value ranges, a placeholder data list and the slot array mScaleX. onMeasure then
 * fixes the geometry. Each onDraw runs drawAxis, which writes the slot x positions into mScaleX,
 * and then the body and the indicator read them. Touches move mIndicatorX, snap it to a slot on
 * release and report that slot through the callback.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class BaseScaleView extends View {
    /**
     * Chart types chosen through initView; each fixes its own x labels and slot count, while
     * TYPE_OTHER takes both from the caller's x array.
     */
    public static final String TYPE_DAY   = "day";
    public static final String TYPE_WEEK  = "week";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_YEAR  = "year";
    public static final String TYPE_OTHER = "other";
    public Paint mPaintLine;
    public Paint mPaintText;
    public Paint mPaintDotted;
    public Paint mPaintCurve;
    public Paint mPaintIndicator;
    public Paint mPaintBigRound;
    public Paint mPaintSmallRound;
    public Paint mPaintIndicatorText;
    public float[]            mScaleX;//横轴坐标集合
    public float[]            mXaxis;//横轴数据集合
    public float[]            mYaxis;//纵轴数据集合
    /**
     * View size in pixels from the last onMeasure with a nonzero size; the height is fixed there
     * and not taken from the layout.
     */
    public float              mWidth;
    public float              mHeight;
    public float              maxX;
    public float              minX;
    public float              maxY;
    public float              minY;
    public int                scaleHeight = 20;//刻度大小
    /**
     * Pixel width of one bar, reset by initView for each type; NormalBarChart centres bars on
     * slots with it and derives the roof depth from it.
     */
    public int                barWidth    = 30;//柱子宽度
    public int mXaxisPaddingLeft;
    public int mXaxisPaddingRight;
    public int mYaxisPaddingTop;
    public int mTextHeight;
    public int mIndicatorHeight;
    /**
     * Horizontal span of the dashed y grid lines; chartX1 stays 0, so they start at the view's
     * left edge, left of the axis start x1.
     */
    public float   chartX1;
    public float   chartX2;
    /**
     * Left and right ends of the x axis in pixels; touches are clamped between them.
     */
    public float   x1;
    public float   x2;
    /**
     * Y of the x axis line, the bottom of the plot; bars and the indicator line end here.
     */
    public float   lineY;

    public float chartWidth;
    public float chartHeight;

    /**
     * Baseline for the x labels, in the middle of the text band below lineY.
     */
    public float   textY;

    /**
     * Selected x in pixels, or null while nothing is selected; then no vertical line or popup is
     * drawn and the slider sits at x 30.
     */
    public Float mIndicatorX;
    /**
     * Slot whose data value the popup shows; set when the indicator snaps, and 0 when snapping is
     * off.
     */
    public int mIndicatorIndex;

    /**
     * Source rectangle of the popup bitmap and the size it is scaled to at the top of the view, in
     * pixels.
     */
    public int mIndicatorPicSrcWidth;
    public int mIndicatorPicSrcHeight;
    public int mIndicatorPicDstWidth;
    public int mIndicatorPicDstHeight;


    /**
     * Y of the last ACTION_DOWN, used to tell a vertical scroll from a horizontal drag.
     */
    public float lastDownY;


    /**
     * Set by the first onDraw; until then refresh does nothing.
     */
    public boolean     isDraw         = false;
    public boolean     isDrawIndicator = true;
    public List<BaseChartModel> mDataList;//数据
    public String type = TYPE_OTHER;
    /**
     * Labels for TYPE_DAY, matched by position to the entries of mXaxis.
     */
    public String[] timeStr;
    public OnBaseScaleViewCallBack callBack;

    public interface OnBaseScaleViewCallBack {
        void onSelect(int index,float x);
    }
    
    public BaseScaleView(Context context) {
        super(context);
        timeStr = new String[]{"00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00","24:00"};
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeStr = new String[]{"00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00","24:00"};
        initData(context);
    }

    /**
     * Called from both constructors, so an override that calls super first can add its own paints;
     * text sizes are given in sp and paddings in dp.
     */
    public void initData(Context context) {
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.rgb(204,204,204));
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(3f);
         /* 虚线 */
        mPaintDotted = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotted.setColor(getResources().getColor(R.color.color_dddddd));
        mPaintDotted.setStrokeWidth(3);
        mPaintDotted.setTextSize(A2BSupport.sp2px(context,14));
        // Dashes 5 px on, 5 px off.
        PathEffect effects = new DashPathEffect(new float[]{5,5},0);
        mPaintDotted.setPathEffect(effects);

        mPaintText = new Paint();
        mPaintText.setTextSize(A2BSupport.sp2px(context,10));
        mPaintText.setColor(getResources().getColor(R.color.textGray));

        mPaintIndicatorText = new Paint();
        mPaintIndicatorText.setTextSize(A2BSupport.sp2px(context,12));
        mPaintIndicatorText.setColor(getResources().getColor(R.color.white));
        mPaintIndicatorText.setTextAlign(Paint.Align.CENTER);

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(3f);

        mPaintBigRound = new Paint();
        mPaintBigRound.setColor(Color.WHITE);
        mPaintBigRound.setStyle(Paint.Style.FILL);
        /* 添加圆形阴影 */
        mPaintBigRound.setShadowLayer(20f,-5f,5f,getResources().getColor(R.color.color_1A000000));

        mPaintSmallRound = new Paint();
        mPaintSmallRound.setStyle(Paint.Style.FILL);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(221,221,221));
        mPaintCurve.setStrokeWidth(3f);
         /* 实现曲线平滑变换 */
        mPaintCurve.setAntiAlias(true);
        // Radius 60 matches the 60 px bump in drawIndicator, so the triangle's corners blend into
        // a hump.
        CornerPathEffect effect = new CornerPathEffect(60f);
        mPaintCurve.setPathEffect(effect);

        mXaxisPaddingLeft = A2BSupport.dp2px(20);
        mXaxisPaddingRight = A2BSupport.dp2px(20);
        mTextHeight = A2BSupport.dp2px(30);
        mYaxisPaddingTop = A2BSupport.dp2px(40);
        mIndicatorHeight = A2BSupport.dp2px(40);
        mIndicatorPicSrcWidth = A2BSupport.dp2px(45);
        mIndicatorPicSrcHeight = A2BSupport.dp2px(38);
        mIndicatorPicDstWidth = A2BSupport.dp2px(45);
        mIndicatorPicDstHeight = A2BSupport.dp2px(25);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the measure spec, while the height is always 200 dp of plot plus the
        // top padding, the label band and, when shown, the indicator band, so chartHeight works
        // out to 200 dp.
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = A2BSupport.dp2px(200)
                + mYaxisPaddingTop
                + mTextHeight
                + (isDrawIndicator ? mIndicatorHeight : 0);
        // Geometry is only updated for a nonzero size, so a zero pass keeps the previous values.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
            /*  提取画布宽高 */
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            chartHeight = mHeight - mYaxisPaddingTop - mTextHeight-(isDrawIndicator ? mIndicatorHeight : 0);
            /* 提取在画图使用的坐标 */
            x1 = mXaxisPaddingLeft;
            x2 = mWidth - mXaxisPaddingRight;
            // With the indicator on and each dp taken as one pixel: height 200+40+30+40 = 310,
            // lineY = 310-30-40 = 240, textY = 310-15-40 = 255.
            lineY = mHeight - mTextHeight-(isDrawIndicator ? mIndicatorHeight : 0);
            textY = mHeight - mTextHeight/2 - (isDrawIndicator ? mIndicatorHeight : 0);
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawAxis must run first, because it fills mScaleX, which drawMainView and drawIndicator
        // then read.
        drawAxis(canvas);
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;
    }

    /**
     * Hook for subclasses; it runs after the axis, so mScaleX holds this pass's positions, and
     * before the indicator, which is drawn on top.
     */
    public void drawMainView(Canvas canvas){

    }

    public void drawAxis(Canvas canvas) {
        /* 绘制横轴 */
        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
         /* 绘制横轴文字 */
        mPaintText.setTextAlign(Paint.Align.CENTER);
        switch (type) {
            case TYPE_DAY:{
                int textCount = 0;
                // Day: slots for hours 0 to 24 edge to edge; with chartWidth 960 the gap is 40,
                // and "03:00" is drawn at slot 3, x1 + 120. Labels advance only when their slot is
                // reached, so mXaxis must be ascending.
                float gap = chartWidth/(mScaleX.length-1);
                for (int i = 0, n = mScaleX.length; i < n; i++) {
                    mScaleX[i] = x1 + gap * i;
                    if (textCount<mXaxis.length && i == mXaxis[textCount]){
                        canvas.drawText(timeStr[textCount],mScaleX[i], textY, mPaintText);
                        textCount++;
                    }
                }
                break;
            }
            case TYPE_WEEK:
            case TYPE_YEAR:{
                // Week and year: n slots inset by one gap at each end; 7 days over 800 px give a
                // gap of 100 and slots from left padding + 100 to + 700.
                float gap = chartWidth/(mXaxis.length+1);
                for (int i = 0, n = mXaxis.length; i < n; i++) {
                    mScaleX[i] = mXaxisPaddingLeft + (i+1) * gap;
                    canvas.drawText(String.valueOf((int)mXaxis[i]), mScaleX[i], textY, mPaintText);
                }
                break;
            }
            case TYPE_MONTH:{
                int textCount = 0;
                // Month: slot i is day i+1, spread edge to edge; for 30 days over 870 px the gap
                // is 30, so day 5 lands at slot 4, x1 + 120.
                float gap = chartWidth/(mScaleX.length-1);
                for (int i = 0, n = mScaleX.length; i < n; i++) {
                    mScaleX[i] = x1 + i * gap;
                    if (textCount < mXaxis.length && i+1 == mXaxis[textCount]){
                        canvas.drawText(String.valueOf((int)mXaxis[textCount]), mScaleX[i], textY, mPaintText);
                        textCount++;
                    }
                }
                break;
            }
            case TYPE_OTHER:{
                int textCount = 0;
                float gap = chartWidth/(mScaleX.length-1);
                for (int i = 0, n = mScaleX.length; i < n; i++) {
                    mScaleX[i] = x1 + i * gap;
                    // Values not starting at 0 are 1-based, so slot i carries value i+1.
                    if (textCount < mXaxis.length && (minX == 0 ? i : i + 1) == mXaxis[textCount]){
                        canvas.drawText(String.valueOf((int)mXaxis[textCount]), mScaleX[i], textY, mPaintText);
                        textCount++;
                    }
                }
                break;
            }
        }

         /* 绘制纵轴文字 */
        mPaintText.setTextAlign(Paint.Align.LEFT);
        for (int i = 0, n = mYaxis.length; i < n; i++) {
            // Maps a value to pixels, maxY at the top padding and minY at lineY; with maxY 100,
            // minY 0, chartHeight 600 and top padding 40, the value 25 lands at 40 + 450 = 490.
            float y = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[i]) / (maxY - minY);
            canvas.drawLine(chartX1, y, chartX2, y, mPaintDotted);
            // Label sits at the view's left edge, 5 px above its grid line.
            canvas.drawText(String.valueOf((int)mYaxis[i]), chartX1, y-5, mPaintText);
        }
    }

    public void drawIndicator(Canvas canvas) {
        if (!isDrawIndicator) return;
         /* 绘制竖线 */
        if (mIndicatorX != null) {
            if (mScaleX!=null){
                // With snapping on, the line follows the slot at or left of the finger during a
                // drag; the nearest slot is chosen only on release in onTouchEvent.
                if (limitIndicatorX){
                    float[] values = getIndicatorLeftValue();
                    mIndicatorIndex = (int)values[0];
                    mIndicatorX = values[1];
                }else {
                    mIndicatorIndex = 0;
                }
            }
            canvas.drawLine(mIndicatorX, 10, mIndicatorX, lineY, mPaintIndicator);
        }

         /* 绘制指示器 */
        float indicatorX = mIndicatorX != null ? mIndicatorX : 30;
        float indicatorY = mHeight - mIndicatorHeight/2;
        canvas.drawCircle(indicatorX, indicatorY, 30, mPaintBigRound);
        canvas.drawCircle(indicatorX, indicatorY, 15, mPaintSmallRound);
        // Flat line along the band with a triangle 60 px high over the slider; the paint's corner
        // effect rounds it into a hump.
        Path path = new Path();
        path.moveTo(0, indicatorY);
        path.lineTo(indicatorX - 60, indicatorY);
        path.lineTo(indicatorX, indicatorY - 60);
        path.lineTo(indicatorX + 60, indicatorY);
        path.lineTo(chartX2, indicatorY);
        canvas.drawPath(path, mPaintCurve);
         /* 绘制选中的数据 */
        if (mIndicatorX != null && mDataList != null && mDataList.size()>mIndicatorIndex && mDataList.get(mIndicatorIndex)!=null && mDataList.get(mIndicatorIndex).getY()>0) {
            // The bitmap is decoded on each draw and scaled into a box centred on the line; the
            // value text sits at two thirds of the box height.
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getContext().getResources(), bgIndicatorId),
                    new Rect(0,0,mIndicatorPicSrcWidth,mIndicatorPicSrcHeight),
                    new Rect((int) (mIndicatorX - mIndicatorPicDstWidth /2),0,(int) (mIndicatorX + mIndicatorPicDstWidth /2),mIndicatorPicDstHeight),mPaintIndicatorText);
            canvas.drawText(String.valueOf((int) mDataList.get(mIndicatorIndex).getY()),
                    mIndicatorX, mIndicatorPicDstHeight * 2 / 3, mPaintIndicatorText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the indicator hidden, touches get the default View handling.
        if (!isDrawIndicator) return super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        // Every event first clamps the finger to the axis and moves the selection there.
        if (x<x1){
            x = x1;
        }else if (x>x2){
            x = x2;
        }
        mIndicatorX = x;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps a scrolling parent from taking the gesture while the user drags along the
                // chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastDownY = event.getY();
                refresh();
                return true;

            }case MotionEvent.ACTION_MOVE: {
                float disY = lastDownY - event.getY();
                if (disY < 0) {
                    disY *= -1;
                }
                // After 200 px of vertical travel from the down point the parent may intercept
                // again, so a vertical scroll still works.
                if (disY >= 200) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                refresh();
                return true;

            }case MotionEvent.ACTION_UP: {
                // Release snaps to the nearest slot; with snapping off the selection stays at the
                // finger and the index is 0.
                if (limitIndicatorX){
                    float[] values = getIndicatorValue();
                    mIndicatorIndex = (int)values[0];
                    mIndicatorX = values[1];
                }else {
                    mIndicatorIndex = 0;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                refresh();
                // The page shows the picked slot's values, as SleepBarDayChart does on release.
                if (callBack != null) {
                    callBack.onSelect(mIndicatorIndex, mIndicatorX);
                }
                return true;
            }
        }

        // Other actions, such as cancel, keep the moved selection and go to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Returns {index, x} of the slot closest to mIndicatorX; -1 means no distance is stored yet,
     * and on a tie the earlier slot wins. Slots at 20, 60, 100 and a finger at 75 give distances
     * 55, 15, 25, so {1, 60}. mScaleX must hold at least one slot.
     */
    public float[] getIndicatorValue(){
        int index = 0;
        float gap = -1;
        for (int i = 0, n = mScaleX.length; i < n; i++) {
            float width = Math.abs(mScaleX[i] - mIndicatorX);
            if (gap ==- 1){
                gap = width;
                index = i;
            }else {
                if (width < gap){
                    gap = width;
                    index = i;
                }
            }
        }

        return new float[]{index,mScaleX[index]};
    }

    /**
     * Returns {index, x} of the last slot not right of mIndicatorX; slots at 20, 60, 100 and a
     * finger at 75 make slot 2 the first to the right, so {1, 60}. A finger left of slot 0 gives
     * -1, raised to 0 below.
     */
    public float[] getIndicatorLeftValue(){
        // 没有更靠右的刻度时取最后一个
        int index = mScaleX.length - 1;
        for (int i = 0, n = mScaleX.length; i < n; i++) {
            float width = mScaleX[i] - mIndicatorX;
            if (width > 0){
                index = i - 1;
                break;
            }
        }
        if (index<0){
            index = 0;
        }

        return new float[]{index,mScaleX[index]};
    }

    /**
     * Takes a color resource id and tints the indicator line and the slider's inner dot.
     */
    public void setBaseColor(int baseColor) {
        mPaintIndicator.setColor(getResources().getColor(baseColor));
        mPaintSmallRound.setColor(getResources().getColor(baseColor));
    }

    int bgIndicatorId = R.mipmap.bg_indicator_text;
    /**
     * Sizes are in dp and set only the source rectangle; the popup's on-screen size stays as set
     * in initData.
     */
    public void setBgIndicatorId(int id , int picSrcWidth , int picSrcHeight) {
        this.bgIndicatorId = id;
        this.mIndicatorPicSrcWidth = A2BSupport.dp2px(picSrcWidth);
        this.mIndicatorPicSrcHeight = A2BSupport.dp2px(picSrcHeight);
    }

    /**
     * Resets type, axes and data to placeholders. The x array argument is used only for
     * TYPE_OTHER; the other types use fixed labels.
     */
    public void initView(String type,float[] mXaxis,float[] mYaxis) {
        this.type = type;
        switch (type) {
            case TYPE_DAY:{
                barWidth = A2BSupport.dp2px(10);
                this.mXaxis = new float[]{0f, 3f, 6f, 9f, 12f, 15f, 18f, 21f,24f};
                break;
            }
            case TYPE_WEEK:{
                barWidth = A2BSupport.dp2px(20);
                this.mXaxis = new float[]{1f, 2f, 3f, 4f, 5f, 6f, 7f};
                break;
            }
            case TYPE_YEAR:{
                barWidth = A2BSupport.dp2px(10);
                this.mXaxis = new float[]{1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11f, 12f};
                break;
            }
            case TYPE_MONTH:{
                barWidth = A2BSupport.dp2px(7);
                // TODO: 自定义x轴数组
                int num = Calendar.getInstance().getActualMaximum(Calendar.DATE);
                this.mXaxis = new float[]{1f, 5f, 10f, 15f, 20f,25f, num};
                break;
            }
            case TYPE_OTHER:{
                this.mXaxis = mXaxis;
                break;
            }
        }
         /* 获取X轴最大值和最小值 */
        float [] maxAndMinX =  CommonUtil.getMax_Min(true,this.mXaxis);
        maxX = maxAndMinX[0];
        minX = maxAndMinX[1];

        this.mYaxis = mYaxis;
         /* 获取Y轴最大值和最小值 */
        float [] maxAndMinY =  CommonUtil.getMax_Min(true,mYaxis);
        maxY = maxAndMinY[0];
        minY = maxAndMinY[1];

        mDataList = new ArrayList<>();
        int len = 0;
        switch (this.type){
            case TYPE_OTHER:{
                // Slots run 0 to maxX when the labels start at 0, otherwise 1 to maxX: labels 1 to
                // 10 give 10 slots, labels 0 to 10 give 11.
                if (minX == 0){
                    len = (int) maxX +1;
                }else {
                    len = (int) maxX;
                }
                break;
            }
            case TYPE_DAY:{
                // Hours 0 to 24 inclusive.
                len = 25;//a day
                break;
            }
            case TYPE_WEEK:{
                len = 7;// a week
                break;
            }
            case TYPE_MONTH:{
                len = Calendar.getInstance().getActualMaximum(Calendar.DATE);//a month
                break;
            }
            case TYPE_YEAR:{
                len = 12;//a year
                break;
            }

        }
        // Placeholders have Y 0, so the popup and NormalBarChart skip them until real data
        // arrives.
        for (int i = 0; i <len ; i++) {
            mDataList.add(new BaseChartModel(0,0));
        }
        // All zeros until drawAxis sets the positions.
        mScaleX = new float[len];
    }

    /**
     * True snaps the indicator to slots and the popup shows that slot; false leaves it where
     * touched and the popup uses index 0.
     */
    private boolean limitIndicatorX = true;
    public void setLimitIndicatorX(boolean limitIndicatorX) {
        this.limitIndicatorX = limitIndicatorX;
    }

    public void setDataAndRefresh(float[] mYaxis, List<BaseChartModel> mDataList){
        setData(mYaxis,mDataList);
        refresh();
    }

    /**
     * Keeps the caller's list itself. Slots are resized to the list size when missing or when a
     * non-empty list differs in size; an empty list keeps the old slots. Only the y range is
     * recomputed, and the x range stays as initView set it.
     */
    public void setData(float[] mYaxis, List<BaseChartModel> mDataList){
        this.mDataList = mDataList;
        if (mScaleX == null ||(!this.mDataList.isEmpty() && this.mDataList.size() != mScaleX.length)) {
            mScaleX = new float[this.mDataList.size()];
        }
        if (this.type.equals(TYPE_MONTH)){
            // Month labels end at the list size, so 28 items end the axis at 28.
            this.mXaxis = new float[]{1f, 5f, 10f, 15f, 20f,25f, this.mDataList.size()};
        }
        this.mYaxis = mYaxis;
        /* 获取Y轴最大值和最小值 */
        float [] maxAndMinY =  CommonUtil.getMax_Min(true,mYaxis);
        maxY = maxAndMinY[0];
        minY = maxAndMinY[1];
    }

    /**
     * Takes a raw pixel x, not clamped to the axis; with snapping on, drawIndicator moves it to
     * the slot at or left of it.
     */
    public void setIndex(float index){
        mIndicatorX = index;
        refresh();
    }

    /**
     * Selects a slot by its x; mScaleX is filled by drawAxis, so before the first draw every slot
     * is at 0.
     */
    public void setIndex(int index){
        if (mScaleX == null){
            return;
        }
        if (index >= mScaleX.length){
            return;
        }
        mIndicatorX = mScaleX[index];
        refresh();
    }

    public void setCallBack(OnBaseScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Also changes the measured height, since onMeasure adds the indicator band only while this is
     * true.
     */
    public void setDrawIndicator(boolean drawIndicator) {
        isDrawIndicator = drawIndicator;
        refresh();
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }

    /**
     * Pixels; used at the next onMeasure for x1 and chartWidth, and directly by the week and year
     * slot positions.
     */
    public void setXaxisPaddingLeft(int paddingLeft){
        mXaxisPaddingLeft = paddingLeft;
    }

    public void refresh() {
        // Before the first draw there is nothing on screen to update.
        if (!isDraw) return;
        invalidate();
    }

    public List<BaseChartModel> getChartData() {
        return mDataList;
    }
}
