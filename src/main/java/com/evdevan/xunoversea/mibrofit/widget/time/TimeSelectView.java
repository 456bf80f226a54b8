/*
 * Tab strip with day, week, month and year options; haveDayItem, read from a styled attribute,
 * decides whether the day option shows. The constructor reads that flag first, because initView
 * uses it, then inflates the layout, sets the labels and registers this view as the click handler
 * for all four options. onClick restyles every option and divider in one pass, using only the
 * tapped view's id, and then tells the registered OnSelectListener which option was chosen.
 */
package com.evdevan.xunoversea.mibrofit.widget.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/*
 * Describe:天、周、月、年 选择View
 */
public class TimeSelectView extends RelativeLayout implements View.OnClickListener{
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvYear;

    View lineDay;
    View lineWeek;
    View lineMonth;
    boolean haveDayItem;//是否显示天的选项 ，显示的化为 天、周、月、年； 否的话为 周、月、年
    OnSelectListener onSelectListener;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
        initData();
        initListener();
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView);
        // Index 0 is the first attribute of the TimeSelectView styleable. It defaults to true, so
        // the day option shows unless a layout sets the attribute to false.
        haveDayItem = typedArray.getBoolean(0,true);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_time_select,null);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvWeek = rootView.findViewById(R.id.tv_week);
        tvMonth = rootView.findViewById(R.id.tv_month);
        tvYear = rootView.findViewById(R.id.tv_year);
        lineDay = rootView.findViewById(R.id.line_day);
        lineWeek = rootView.findViewById(R.id.line_week);
        lineMonth = rootView.findViewById(R.id.line_month);
        tvDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        lineWeek.setVisibility(haveDayItem ? VISIBLE : GONE);
        // With the day option shown, week starts with a transparent fill. Without it, week gets
        // the half-left drawable that onClick otherwise gives to day.
        if(haveDayItem){
            tvWeek.setBackgroundColor(getResources().getColor(R.color.transp));
        }else {
            tvWeek.setBackgroundResource(R.drawable.shape_bg_white_half_left);
        }
        addView(rootView);
    }

    private void initData(){
        // Labels come from StringDao.getString using fixed keys, not from the layout.
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
    }

    private void initListener(){
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each background depends only on whether that option was tapped, so one option gets the
        // white variant and the rest get transparent ones. Day and year use the half-left and
        // half-right drawables, and month uses plain colors.
        tvDay.setBackgroundResource(v.getId() == R.id.tv_day ? R.drawable. shape_bg_white_half_left : R.drawable.shape_bg_transp_half_left);
        if(haveDayItem){
            tvWeek.setBackgroundColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.white : R.color.transp));
        }else {
            // Without the day option, week uses day's half-left drawables, matching its initial
            // background.
            tvWeek.setBackgroundResource(v.getId() == R.id.tv_week ? R.drawable. shape_bg_white_half_left : R.drawable.shape_bg_transp_half_left);
        }
        tvMonth.setBackgroundColor(getResources().getColor((v.getId() == R.id.tv_month) ? R.color.white : R.color.transp));
        tvYear.setBackgroundResource(v.getId() == R.id.tv_year ? R.drawable. shape_bg_white_half_right : R.drawable.shape_bg_transp_half_right);

        // A divider is hidden when either option beside it is selected: day or week for lineDay,
        // week or month for lineWeek, month or year for lineMonth. Example: a tap on month hides
        // lineWeek and lineMonth and shows lineDay.
        lineDay.setVisibility((v.getId() == R.id.tv_day || v.getId() == R.id.tv_week)  ? GONE : VISIBLE);
        lineWeek.setVisibility((v.getId() == R.id.tv_week || v.getId() == R.id.tv_month)  ? GONE : VISIBLE);
        lineMonth.setVisibility((v.getId() == R.id.tv_month || v.getId() == R.id.tv_year)  ? GONE : VISIBLE);
        // This runs after the rule above, because month and year taps would otherwise show
        // lineDay.
        if(!haveDayItem){
            lineDay.setVisibility(GONE);
        }

        // The listener is called after the restyle. setSelectListener must be called before the
        // first tap, because the listener is used here directly.
        switch (v.getId()){
            case R.id.tv_day:
                onSelectListener.onDaySelect();
                break;
            case R.id.tv_week:
                onSelectListener.onWeekSelect();
                break;
            case R.id.tv_month:
                onSelectListener.onMonthSelect();
                break;
            case R.id.tv_year:
                onSelectListener.onYearSelect();
                break;
        }
    }

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Only the tapped option's method is called, once for each tap, including repeated taps on the
     * option that is already selected.
     */
    public interface OnSelectListener{
        void onDaySelect();
        void onWeekSelect();
        void onMonthSelect();
        void onYearSelect();
    }
}
