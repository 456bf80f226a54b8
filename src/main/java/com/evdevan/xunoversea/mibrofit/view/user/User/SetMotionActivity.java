/*
 * Daily step-goal picker that offers 1000 to 30000 in steps of 1000 on a wheel. The wheel index is
 * tracked in position, which is seeded from the "goalNum" extra and updated by the selection
 * listener. With isInit false the chosen goal text is returned under "result". With isInit true,
 * the values carried in the intent are written onto the stored user along with the goal and
 * uploaded with UserNet.upUserInfo. On success the app moves to MainActivity or LoginActivity,
 * depending on login state.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 运动目标设置页面
 */
public class SetMotionActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.tv_Tip)
    TextView tvTip;


    private String token;
    private boolean isInit;
    private List<String> mList;
    /**
     * Wheel index into mList, where index i shows (i + 1) * 1000 steps.
     */
    private int position;

    private int sex;
    private int height;
    private String birthday;
    private float weight;
    private int areaId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (getIntent().hasExtra("goalNum")) {
            // Integer division followed by -2 offsets the increment in initViews. For example,
            // goalNum 8000 gives 8 - 2 = 6, which is incremented to 7, the "8000" entry; goalNum
            // 8500 also lands on "8000".
            position = getIntent().getIntExtra("goalNum", 1000) / 1000 - 2;
        } else {
            // Without a goal extra, the index becomes 8 after the increment, which is "9000".
            position = 7;
        }
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        // Height and weight default to 0 when the extras are missing.
        height = getIntent().getIntExtra("height", 0);
        weight = getIntent().getFloatExtra("weight", 0f);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_yundongmubiao"));
        tv2.setText(StringDao.getString("set_bu"));
        tvTip.setText(StringDao.getString("set_tip3"));
        btnNext.setText(StringDao.getString("set_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Thirty entries, rebuilt each time initViews runs. mList stays null until then, and both
        // loadData and the next button read it.
        mList = new ArrayList<>();
        mList.add("1000");
        mList.add("2000");
        mList.add("3000");
        mList.add("4000");
        mList.add("5000");
        mList.add("6000");
        mList.add("7000");
        mList.add("8000");
        mList.add("9000");
        mList.add("10000");
        mList.add("11000");
        mList.add("12000");
        mList.add("13000");
        mList.add("14000");
        mList.add("15000");
        mList.add("16000");
        mList.add("17000");
        mList.add("18000");
        mList.add("19000");
        mList.add("20000");
        mList.add("21000");
        mList.add("22000");
        mList.add("23000");
        mList.add("24000");
        mList.add("25000");
        mList.add("26000");
        mList.add("27000");
        mList.add("28000");
        mList.add("29000");
        mList.add("30000");

        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30f);
        // The displayed item is position + 1; position moves to it, and the listener below keeps
        // it on the item the wheel is scrolled to.
        mWheelView.setCurrentItem(++position);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));
    }

    @Override
    protected void loadData() {
        Log.e("hu0511","数组长度 = " + mList.size());

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setmotion;
    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps position on the scrolled item, so next reads the matching entry.
                position = index;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInit) {
                    Intent intent = new Intent();
                    // Returned as text, for example "8000", not as a number.
                    intent.putExtra("result", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    saveUserInfo();
                }
            }
        });
    }

    private void saveUserInfo() {
        LoadingDialog.showLoading(context);
        // Starts from the locally stored user, so any field not set below keeps the value it
        // already has.
        UserModel userModel = UserDao.getUser();
        userModel.setAreaId(areaId);
        // The birthday must parse as yyyy-MM-dd; getTime's milliseconds are divided by 1000 to
        // send seconds.
        userModel.setBirthday(DateSupport.String2Data(birthday, "yyyy-MM-dd").getTime() / 1000);
        userModel.setGender(sex);
        // Converts the entry text to an int by way of float, so "8000" becomes 8000.0f and then
        // 8000.
        userModel.setGoalNum(Float.valueOf(mList.get(position)).intValue());
        userModel.setHeight(height);
        userModel.setWeight(weight);
        // These three fields are set to fixed values on every setup upload.
        userModel.setUnit(1);
        userModel.setHealthType(1);
        userModel.setListType(2);
        // The request body is the model's toString output.
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure the loading dialog closes and the server message is shown, leaving
                // the user on this screen.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip5"));
                // Logged-in users go to MainActivity, and a RefreshUserInfoEvent(2) is posted for
                // subscribers; otherwise LoginActivity opens.
                if (UserDao.hasLogin()) {
                    JumpUtil.goByOnly(activity, MainActivity.class);
                    EventBus.getDefault().post(new RefreshUserInfoEvent(2));
                } else {
                    JumpUtil.goByOnly(activity, LoginActivity.class);
                }
            }
        });
    }
}
