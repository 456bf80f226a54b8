/*
 * Lets the user switch between the two unit systems. initData reads the stored user into
 * userModel, initViews labels the rows and marks the chosen one, and a tap calls setUnit. setUnit
 * changes userModel, sends the whole user to the server, and by the answer either saves it or
 * reloads the stored copy. userModel is the one state these steps share; setItemView only reads it
 * to choose the check icons.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Units screen with two mutually exclusive rows: row 1 sets unit 1 (metric), row 2 sets unit 2
 * (imperial).
 */
public class UnitActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private View llItem1;
    private View llItem2;
    private ImageView ivItem1;
    private ImageView ivItem2;
    private TextView tv1;
    private TextView tv2;

    /**
     * A working copy of the stored user. It can differ from the stored one while an upload is
     * pending.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_unit;
    }

    @Override
    protected void initData(Bundle bundle) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        llItem1 = findViewById(R.id.ll_item1);
        llItem2 = findViewById(R.id.ll_item2);
        ivItem1 = findViewById(R.id.iv_item1);
        ivItem2 = findViewById(R.id.iv_item2);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("setting_danwei"));
        // Each label joins two localized strings with a slash, distance unit first, then weight
        // unit.
        tv1.setText(StringDao.getString("unit_gongli") + "/" + StringDao.getString("set_gongjin"));
        tv2.setText(StringDao.getString("mile") + "/" + StringDao.getString("lb"));

        // The window draws under the status bar, so the statusBar view is sized to the status
        // bar's height to fill that strip.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Runs after initData, since it reads userModel.
        setItemView();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnit(1);
            }
        });
        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnit(2);
            }
        });
    }

    /**
     * Uploads the changed user first. On success the unit is stored (which also sends the profile
     * to the band) and the screens showing distances and weights are told to redraw; on failure
     * the stored user is reloaded and the rows show the last saved unit.
     */
    private void setUnit(int unit) {
        // Tapping the row already selected sends no request.
        if (unit == userModel.getUnit()) {
            return;
        }
        LoadingDialog.showLoading(context);
        // The unit is set before the upload so the serialized user carries the new value. That is
        // also why a failure must reload the stored user.
        userModel.setUnit(unit);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // Discards the unsaved change. For example, with unit 1 and a tap on row 2, a
                // failed upload puts userModel back to 1 and row 1 stays checked.
                userModel = UserDao.getUser();
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Stored only after the server accepted it, so local and server copies agree.
                UserDao.editUser(userModel);
                EventBus.getDefault().post(new RefreshUnitEvent());
                setItemView();
            }
        });
    }

    public void setItemView() {
        // Any unit other than 2 checks row 1, so 1, 0 or any other value show as metric.
        Glide.with(context).load(userModel.getUnit() == 2 ? R.drawable.ic_select_hide : R.drawable.ic_select_show).into(ivItem1);
        // The mirror of row 1, so exactly one row shows as selected.
        Glide.with(context).load(userModel.getUnit() == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem2);
    }
}
