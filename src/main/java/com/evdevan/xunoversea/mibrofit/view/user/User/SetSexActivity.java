/*
 * Lets the user pick male or female with two tappable labels and hands the choice on. initData
 * reads the incoming extras and normalises the starting sex, initViews sets the texts and calls
 * showSex, and each label's click sets sex before redrawing both labels. Next either returns sex
 * as a result or starts SetBirthdayActivity with token, areaId, isInit and sex, depending on
 * isInit.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 性别设置页面, the first step of the first-run profile flow. It either returns the sex to the
 * caller or, during initial setup, passes the collected extras on to SetBirthdayActivity.
 */
public class SetSexActivity extends BaseActivity {

    private View statusBar;
    private TextView tv1;
    private TextView tv2;
    private TextView tvMan;
    private TextView tvWoman;
    private Button btnNext;

    /**
     * Taken from the intent only to pass them on in the setup flow; token is null and areaId 0
     * when the extras are absent.
     */
    private String token;
    private int areaId;
    private boolean isInit;
    /**
     * 1 male, 2 female, as UserModel.gender.
     */
    private int sex;

    @Override
    protected int setLayout() {
        return R.layout.activity_setsex;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tvMan = findViewById(R.id.tv_man);
        tvWoman = findViewById(R.id.tv_woman);
        btnNext = findViewById(R.id.btn_next);

        token = getIntent().getStringExtra("token");
        areaId = getIntent().getIntExtra("areaId", 0);
        isInit = getIntent().getBooleanExtra("isInit", false);
        // Anything but 2 starts on male.
        sex = getIntent().getIntExtra("gender", 1) == 2 ? 2 : 1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_xingbie"));
        tv2.setText(StringDao.getString("set_tip2"));
        tvMan.setText(StringDao.getString("nan"));
        tvWoman.setText(StringDao.getString("nv"));
        btnNext.setText(StringDao.getString("set_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Called here so the starting sex, from the intent or the male default, is marked before
        // any tap.
        showSex();
    }

    @Override
    protected void initListener() {
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap writes sex first and then redraws, because showSex reads the field to
                // pick both labels' looks.
                sex = 1;
                showSex();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                showSex();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside setup, the sex goes back as the "result" extra with RESULT_OK.
                if (!isInit) {
                    Intent intent = new Intent();
                    // Only 1 or 2 can be sent, since initData and the two click handlers are the
                    // only writers of sex.
                    intent.putExtra("result", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // SetBirthdayActivity reads the sex under "sex", not "gender".
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("token", token);
                // isInit is always true on this path, so the next step also runs in setup mode.
                bundle.putBoolean("isInit", isInit);
                bundle.putInt("sex", sex);
                JumpUtil.go(activity, SetBirthdayActivity.class, bundle);
            }
        });
    }

    /**
     * Marks the chosen option the way the repeat choices of the reminder screens are marked.
     */
    private void showSex() {
        // Both labels are set on every call, so the one not chosen is reset to the unselected
        // background and grey text; with sex 2, tvMan gets bg_repeat_select_0 and tvWoman
        // bg_repeat_select_1.
        tvMan.setBackgroundResource(sex == 1 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvMan.setTextColor(getResources().getColor(sex == 1 ? R.color.white : R.color.color_666666));
        tvWoman.setBackgroundResource(sex == 2 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvWoman.setTextColor(getResources().getColor(sex == 2 ? R.color.white : R.color.color_666666));
    }
}
