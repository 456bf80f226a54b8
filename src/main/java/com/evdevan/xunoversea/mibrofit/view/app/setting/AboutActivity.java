/*
 * Shows the app logo, the app name with its version, and a list of about items loaded from the
 * network. initData binds the views and attaches an AboutAdapter backed by mList. loadData shows a
 * loading dialog and asks SysNet for the items. On success it refills mList in place and refreshes
 * the adapter, and hides the menu section when nothing came back. On failure it shows the error
 * message as a toast. The back button in the top bar closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.AboutAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.ll_menu)
    View llMenu;
    /**
     * This is the same list instance the adapter was built with. It is only cleared and refilled,
     * never reassigned, so the adapter always reads the current items; loadData needs initData to
     * have created it first.
     */
    private List<AboutItemModel> mList;
    private AboutAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        adapter = new AboutAdapter(context, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("about_guanyu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // The spacer view's height is set to the status bar height so the content starts below the
        // status bar after full-screen mode is turned on.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        Glide.with(context).load(R.mipmap.ic_launcher).into(ivLogo);
        // The name and the version string are joined with one space.
        tvName.setText(StringDao.getString("app_name") + " " + Get.getAppVersionName());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoading(context);
        new SysNet().getAppInfo(new SysNet.OnGetAppInfoCallBack() {
            @Override
            public void onSuccess(List<AboutItemModel> list) {
                LoadingDialog.dismissLoading();
                // Clearing before adding makes each load replace the rows instead of appending:
                // two loads of 3 items leave 3 rows, not 6.
                mList.clear();
                mList.addAll(list);
                // An empty result hides the whole menu section instead of showing an empty list.
                llMenu.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // On failure the rows already shown stay as they were; only the message is shown.
                Talk.showToast(msg);
            }
        });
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
