/*
 * Lets the user pick a weight on two wheels, one for whole numbers 1 to 300 and one for tenths .0
 * to .9. It then either returns the value to the caller or passes it forward to SetMotionActivity.
 * initData reads the extras and initViews builds the wheel lists and preselects their positions.
 * The wheel listeners keep the selected indices in position1 and position2. The next button joins
 * the two selected strings back into a float. The isInit extra chooses between the setup-flow mode
 * and the edit mode.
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

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetWeightActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * position1 and position2 are indices into mList1 and mList2, not values. Because mList1
     * starts at 1, position1 is the whole part minus one.
     */
    private int areaId, position1, position2, sex, height;
    private String token,birthday;
    private boolean isInit;
    private List<String> mList1;
    private List<String> mList2;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // areaId, token, sex, birthday and height are not used here. They are only carried forward
        // unchanged in the setup flow.
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        height=getIntent().getIntExtra("height",0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_tizhong"));
        tvTip.setText(StringDao.getString("set_tip5"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        int statusBarHeight = Get.getStatusBarHeight(activity);
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

        mList1 = new ArrayList<>();
        // Index i-1 holds the text of i, so index 0 is "1" and index 299 is "300".
        for (int i = 1; i < 301; i++) {
            mList1.add(String.valueOf(i));
        }
        mWheelView1.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(40);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter<>(mList1));

        mList2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each entry keeps its leading dot so it can be appended directly to the whole-number
            // text.
            mList2.add(String.format(".%s", i));
        }
        mWheelView2.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView2.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView2.setTextSize(40);
        mWheelView2.setCyclic(false);
        mWheelView2.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView2.setAdapter(new ArrayWheelAdapter<>(mList2));

        // -1 marks a missing extra and selects the default position below.
        float inputWeight = getIntent().getFloatExtra("weight", -1);
        if (inputWeight != -1) {
            // For 62.5 this gives weightPosition1 62, position1 61 and position2 (int)(625 - 620)
            // = 5, so the wheels show "62" and ".5".
            int weightPosition1 = (int) inputWeight;
            position1 = weightPosition1 - 1;
            position2 = (int) (inputWeight * 10 - weightPosition1 * 10);
        } else {
            // Index 55 shows "56". position2 keeps its default 0, which shows ".0".
            position1 = 55;
        }
        mWheelView1.setCurrentItem(position1);
        mWheelView2.setCurrentItem(position2);

        // The back button and its divider appear only in the setup flow. In edit mode the system
        // back does the leaving.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the index is stored. The value is looked up in the list when next is
                // pressed.
                position1 = index;
            }
        });
        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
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
                // Indices 61 and 5 give "62" and ".5", which are joined to "62.5" and parsed to
                // 62.5f.
                String w = mList1.get(position1);
                String x = mList2.get(position2);
                float weight = Float.valueOf(String.format("%s%s", w, x));
                // In edit mode the weight goes back to the caller under "result" with RESULT_OK,
                // and nothing is forwarded.
                if (!isInit) {
                    Intent i = new Intent();
                    i.putExtra("result", weight);
                    setResult(RESULT_OK, i);
                    finish();
                    return;
                }
                // In the setup flow every received value is forwarded with the weight added. This
                // activity is not finished, so going back from the next screen returns here.
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("token", token);
                bundle.putBoolean("isInit", isInit);
                bundle.putInt("sex", sex);
                bundle.putString("birthday", birthday);
                bundle.putInt("height",height);
                bundle.putFloat("weight", weight);
                JumpUtil.go(activity, SetMotionActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setweight;
    }


}
