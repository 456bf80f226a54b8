/*
 * Day, week, month and year selector with a different look: each option has its own line view. The
 * tapped option gets the default text color and a visible line; the others turn gray and their
 * lines are hidden. The constructor order matches TimeSelectView: it reads haveDayItem from the
 * TimeSelectView2 styleable before inflating, then sets the labels and registers click handling.
 * After restyling, onClick tells the registered OnSelectListener which option was chosen.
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
public class TimeSelectView2 extends RelativeLayout implements View.OnClickListener{
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvYear;

    View lineDay;
    View lineWeek;
    View lineMonth;
    View lineYear;
    boolean haveDayItem;//是否显示天的选项 ，显示的化为 天、周、月、年； 否的话为 周、月、年
    OnSelectListener onSelectListener;

    public TimeSelectView2(Context context) {
        this(context, null);
    }

    public TimeSelectView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
        initData();
        initListener();
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView2);
        // Index 0 is the first TimeSelectView2 attribute. It defaults to true, so the day option
        // shows unless it is set to false.
        haveDayItem = typedArray.getBoolean(0,true);
        typedArray.recycle();

    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_time_select2,null);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvWeek = rootView.findViewById(R.id.tv_week);
        tvMonth = rootView.findViewById(R.id.tv_month);
        tvYear = rootView.findViewById(R.id.tv_year);
        lineDay = rootView.findViewById(R.id.line_day);
        lineWeek = rootView.findViewById(R.id.line_week);
        lineMonth = rootView.findViewById(R.id.line_month);
        lineYear = rootView.findViewById(R.id.line_year);
        tvDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        // Here lineDay belongs to the day option itself, so it is hidden together with tvDay.
        lineDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        addView(rootView);
    }

    private void initData(){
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
        // Each color depends only on whether that option's id matches the tapped view's id, so one
        // option gets text_default_color and the other three get textGray.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ?  R.color.text_default_color : R.color.textGray));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.text_default_color : R.color.textGray));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.text_default_color : R.color.textGray));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.text_default_color : R.color.textGray));
        // The lines follow the same test, so exactly one line is visible after a tap. When the day
        // option is gone it can't be clicked, so lineDay stays hidden.
        lineDay.setVisibility(v.getId() == R.id.tv_day ? VISIBLE : GONE);
        lineWeek.setVisibility(v.getId() == R.id.tv_week ? VISIBLE : GONE);
        lineMonth.setVisibility(v.getId() == R.id.tv_month ? VISIBLE : GONE);
        lineYear.setVisibility(v.getId() == R.id.tv_year  ? VISIBLE : GONE);

        // setSelectListener must be called before the first tap, because the listener is used here
        // directly.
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

    /**
     * A later call replaces any earlier listener, since only one is held.
     */
    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onDaySelect();
        void onWeekSelect();
        void onMonthSelect();
        void onYearSelect();
    }
}
