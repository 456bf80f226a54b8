/*
 * Shows a wheel of centimetre heights and passes the chosen one on. initData reads the profile
 * extras collected so far, initViews builds the wheel from JzUserInfoData's list and preselects a
 * height, and the wheel listener keeps position in step with the selection. On next, the chosen
 * entry is parsed back to an int and either returned as a result or bundled with the earlier
 * extras for SetWeightActivity, depending on isInit.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.JzUserInfoData;
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * Height step with one wheel of centimetres. It either returns the height to the caller or, during
 * initial setup, forwards all collected profile extras plus "height" to SetWeightActivity.
 */
public class SetHeightActivity extends BaseActivity {

    private View statusBar;
    private View line;
    private TextView tv1;
    private TextView tv2;
    private WheelView mWheelView;
    private TextView tvTip;
    private Button btnLast;
    private Button btnNext;

    /**
     * Copies of the incoming extras, held so the next step can be sent the same values; position
     * is the list index shown on the wheel.
     */
    private int areaId, sex, position;
    private String token, birthday;
    /**
     * Chooses between the setup flow (true) and returning a result (false); false when the extra
     * is absent.
     */
    private boolean isInit;
    /**
     * The same centimetre values the profile screen's height dialog offers.
     */
    private List<String> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_setheight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        line = findViewById(R.id.line);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        mWheelView = findViewById(R.id.mWheelView);
        tvTip = findViewById(R.id.tv_Tip);
        btnLast = findViewById(R.id.btn_last);
        btnNext = findViewById(R.id.btn_next);

        // areaId defaults to 0 and sex to 1 when absent; token and birthday stay null then and are
        // forwarded as they are.
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_shengao"));
        tv2.setText("cm");
        tvTip.setText(StringDao.getString("set_tip2"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // The list holds heights as strings, so the lookups below compare strings: an incoming
        // height of 165 is found as "165".
        mList = JzUserInfoData.getHeightList();
        // A passed height in the list is preselected; otherwise the wheel starts on 170 cm.
        position = mList.indexOf(String.valueOf(getIntent().getIntExtra("height", 170)));
        // indexOf gives -1 for a height the list lacks, for example 300, so the wheel falls back
        // to the entry "170".
        if (position < 0) {
            position = mList.indexOf("170");
        }
        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(40);
        // Non-cyclic, so the wheel stops at the list's first and last heights instead of wrapping
        // round.
        mWheelView.setCyclic(false);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));
        // position already holds this index, so pressing next without scrolling submits the
        // preselected height.
        mWheelView.setCurrentItem(position);

        // The back button and its divider appear only in the setup flow.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is the adapter position, which matches mList because the adapter was built
                // from that list.
                position = index;
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel entries are plain numbers, so parsing turns, say, "175" back into 175.
                int height = Integer.parseInt(mList.get(position));
                // Outside setup, the height goes back as the "result" extra with RESULT_OK.
                if (!isInit) {
                    Intent intent = new Intent();
                    intent.putExtra("result", height);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // SetWeightActivity reads every extra read in initData, plus the height.
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("token", token);
                // isInit is always true here, since this branch runs only when it is set.
                bundle.putBoolean("isInit", isInit);
                bundle.putInt("sex", sex);
                bundle.putString("birthday", birthday);
                bundle.putInt("height", height);
                JumpUtil.go(activity, SetWeightActivity.class, bundle);
            }
        });
    }
}
