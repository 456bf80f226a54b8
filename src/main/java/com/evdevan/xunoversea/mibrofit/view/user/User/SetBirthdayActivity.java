/*
 * Birthday picker screen that keeps the chosen date in the birthday field as a yyyy-MM-dd string.
 * With isInit false it returns that string to the caller under "result" with RESULT_OK. With
 * isInit true it acts as a step of a setup sequence, forwarding areaId, token, sex and the
 * birthday to SetHeightActivity. The field starts from the "birthday" extra or today's date,
 * preselects the wheel in initViews, and is rewritten by the picker listener on every change.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.util.Calendar;
import java.util.Date;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 生日设置页面
 */
public class SetBirthdayActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.mWheelDatePicker)
    WheelDatePicker mWheelDatePicker;
    @BindView(R.id.line)
    View line;

    /**
     * Passed through unchanged to the next setup screen.
     */
    private String token;
    private String birthday;
    private int sex;
    private int areaId;
    /**
     * Chooses the mode: it decides what the next button does and whether the back button and
     * divider are shown.
     */
    private boolean isInit;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        birthday = getIntent().getStringExtra("birthday");
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        // Sex defaults to 1 when the extra is missing, and areaId defaults to 0.
        sex = getIntent().getIntExtra("sex", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_chushengriqi"));
        tv2.setText(StringDao.getString("set_tip2"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.setCurved(true);
        int year,month,day;
        // With no birthday extra the wheel starts on today's date. The field is then filled from
        // those parts, so pressing next without scrolling still sends a value rather than null.
        if (Is.isEmpty(birthday)) {
            year = DateSupport.getYear();
            month = DateSupport.getMonth();
            day = DateSupport.getDay();
            birthday = String.format("%s-%s-%s",year,month,day);
        }else {
            // A supplied birthday must parse with the yyyy-MM-dd pattern to set the wheel's
            // starting position.
            Calendar calendar = DateSupport.String2Calendar(birthday,"yyyy-MM-dd");
            year = calendar.get(Calendar.YEAR);
            // Calendar months count from 0; adding 1 gives the 1-based month passed to
            // setSelectedMonth, so MONTH 0 becomes 1.
            month = (calendar.get(Calendar.MONTH)+1);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        mWheelDatePicker.setSelectedYear(year);
        mWheelDatePicker.setSelectedMonth(month);
        mWheelDatePicker.setSelectedDay(day);
        // Each wheel gets a localized unit label in the accent colour, 26 px of top padding and
        // item text size 100. The three blocks differ only in which wheel they touch.
        mWheelDatePicker.getTextViewYear().setText(StringDao.getString("pilao_nian"));
        mWheelDatePicker.getTextViewYear().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewYear().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelYearPicker().setItemTextSize(100);
        mWheelDatePicker.getTextViewMonth().setText(StringDao.getString("pilao_yue"));
        mWheelDatePicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewMonth().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelMonthPicker().setItemTextSize(100);
        mWheelDatePicker.getTextViewDay().setText(StringDao.getString("pilao_ri"));
        mWheelDatePicker.getTextViewDay().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewDay().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelDayPicker().setItemTextSize(100);
        // The back button and divider appear only in the setup sequence.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setbirthday;
    }

    @Override
    protected void initListener() {

        mWheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker wheelPicker, Date date) {
                // Every wheel change overwrites the field, so next always uses the last selection.
                birthday = DateSupport.toString(date,"yyyy-MM-dd");
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen without setting a result.
                finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInit) {
                    Intent intent = new Intent();
                    intent.putExtra("result", birthday);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Forwards the received areaId, token and sex together with the chosen
                    // birthday, and keeps isInit true for the next screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthday);
                    JumpUtil.go(activity, SetHeightActivity.class, bundle);
                }
            }
        });
    }
}
