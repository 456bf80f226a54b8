package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * Settings page for the contact passed as "contactModel", headed by its avatar and name. The
 * friend permission, health data and location pages show the same under their own titles.
 */
public class ContactInfoSettingActivity extends BaseActivity {
    View statusBar;
    TopBar mTopBar;
    CircleImageView ivAvatar;
    TextView tvName;
    IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_contactinfosetting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        Glide.with(context).load(contactModel.getAvatar()).into(ivAvatar);
        tvName.setText(contactModel.getUsername());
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
