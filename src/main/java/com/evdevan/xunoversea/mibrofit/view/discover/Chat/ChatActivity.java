/*
 * A bare page with a white spacer in place of the status bar and a top bar whose back button
 * finishes it. The views are found in initData and used in initViews and initListener, so those
 * two must run after it.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * The message page a contact's "send message" row opens. It is opened without extras.
 */
public class ChatActivity extends BaseActivity {
    private View statusBar;
    private TopBar mTopBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The spacer takes the full width and exactly the device's status bar height from Get, so
        // the top bar sits below the status bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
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
