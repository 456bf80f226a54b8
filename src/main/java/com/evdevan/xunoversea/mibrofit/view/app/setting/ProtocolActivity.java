/*
 * Lists two documents and opens the tapped one in WebActivity. Each document has a fixed web
 * address and uses its on-screen localized label as the page title. Labels come from StringDao
 * keys, and the status bar spacer is sized the same way as on the other setting screens. No data
 * is loaded, and loadData and the top bar menu callback do nothing.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

@SuppressLint("NonConstantResourceId")
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.mTopBar) TopBar mTopBar;
    @BindView(R.id.tv_user) TextView tvUser;
    @BindView(R.id.tv_privacy) TextView tvPrivacy;

    @Override
    protected int setLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must run before initViews dereferences tvUser and tvPrivacy, which are null until bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("protocol_xieyiyutiaokuan"));
        tvUser.setText(StringDao.getString("protocol_yonghuxieyi"));
        tvPrivacy.setText(StringDao.getString("protocol_yinsizhengce"));

        // Full screen lets content run under the status bar, which is why the spacer below is
        // sized to the status bar height.
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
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

        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title reuses the key shown on tvUser, so the page heading matches the label
                // that was tapped.
                WebActivity.openByUrl(activity, StringDao.getString("protocol_yonghuxieyi"), "https://cdn.vendor.example/app/UserAgressment.htm");
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first document, with the title taken from the key shown on
                // tvPrivacy.
                WebActivity.openByUrl(activity, StringDao.getString("protocol_yinsizhengce"), "https://cdn.vendor.example/app/PrivacyPolicy.htm");
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
