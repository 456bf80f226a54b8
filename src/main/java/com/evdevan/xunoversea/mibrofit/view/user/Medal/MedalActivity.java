package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * The user's medals, opened from the Me tab for a logged-in user. It shows how many medals the
 * profile (allInfo's medalNum) counts; the medal list reply names no field the app reads, so no
 * list is drawn.
 */
public class MedalActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private TextView tvTitle;
    private TextView tvCount;

    @Override
    protected int setLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvTitle = findViewById(R.id.tv_title);
        tvCount = findViewById(R.id.tv_count);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("medal"));
        tvTitle.setText(StringDao.getString("medal"));
        UserModel userModel = UserDao.getUser();
        tvCount.setText(String.valueOf(userModel == null ? 0 : userModel.getMedalNum()));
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
    }
}
