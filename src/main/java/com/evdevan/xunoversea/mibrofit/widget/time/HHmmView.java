/*
 * Shows a duration given in minutes as an hours-and-minutes readout next to an icon and a title,
 * inside a layout this RelativeLayout inflates for itself. setData fills the four text slots.
 * getText, getHHText and getmmText read those slots back, so they return what the last setData
 * call wrote.
 */
package com.evdevan.xunoversea.mibrofit.widget.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

/*
 * Describe: hh:mm
 */
public class HHmmView extends RelativeLayout {
    private View ivType;
    private TextView tvTitle;
    private TextView tvHour;
    private TextView tvHourTip;
    private TextView tvMin;
    private TextView tvMinTip;

    public HHmmView(Context context) {
        this(context,null);
    }

    public HHmmView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HHmmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // The layout is inflated with a null parent and then added below as a single child, so its
        // root sits inside this RelativeLayout.
        View view = View.inflate(context, R.layout.view_time_hh_mm,null);
        ivType = view.findViewById(R.id.iv_type);
        tvTitle = view.findViewById(R.id.tv_title);
        tvHour = view.findViewById(R.id.tv_hour);
        tvHourTip = view.findViewById(R.id.tv_hour_tip);
        tvMin = view.findViewById(R.id.tv_min);
        tvMinTip = view.findViewById(R.id.tv_min_tip);
        addView(view);
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {

    }

    /**
     * @param duration 时间 分钟
     */
    public void setData(int resId, String title, int duration){
        ivType.setBackgroundResource(resId);
        tvTitle.setText(title);
        // Zero minutes puts "--" in the minute slot and leaves the other three blank, so getText
        // returns "--".
        if(duration == 0){
            tvHour.setText("");
            tvHourTip.setText("");
            tvMin.setText("--");
            tvMinTip.setText("");
        }else {
            // Example: 135 gives hh 2 and mm 15, shown as "2" "h" "15" "min". 45 gives hh 0, so
            // both hour slots stay blank and only "45min" shows.
            int hh = duration / 60;
            int mm = duration % 60;
            tvHour.setText(  hh == 0 ? "" : hh + "");
            tvHourTip.setText( hh == 0 ? "" : "h");
            tvMin.setText(mm + "");
            tvMinTip.setText("min");
        }
    }

    public String getText() {
        // The slots are joined with no spaces, for example "2h15min", or "45min" when there are no
        // hours.
        String text = tvHour.getText().toString()
                + tvHourTip.getText().toString()
                + tvMin.getText().toString()
                + tvMinTip.getText().toString();
        return  text;
    }

    public String getHHText() {
        // Returns an empty string when the hours were zero or the duration was zero.
        String text = tvHour.getText().toString();
        return  text;
    }

    public String getmmText() {
        // Returns "--" after a zero duration and never includes the "min" suffix.
        String text = tvMin.getText().toString();
        return  text;
    }
}
