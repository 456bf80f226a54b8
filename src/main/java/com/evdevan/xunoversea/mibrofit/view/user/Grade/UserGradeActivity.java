/*
 * Shows the logged-in user's level in the header and fills a list with the level rows fetched for
 * the user's uid. initData looks up the views, reads the stored user and attaches an adapter over
 * an empty list. initViews uses that user for the header, and loadData replaces the list rows with
 * the server reply. With no stored user the header keeps its layout text and nothing is requested.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Grade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.GradeModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.GradeAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * The user's level and the list of levels, each with its growth points and the date it was
 * reached. Opened from the Me tab for a logged-in user.
 */
public class UserGradeActivity extends BaseActivity implements GradeAdapter.OnGradeAdapterCallBack {

    private View statusBar;
    private TopBar mTopBar;
    private TextView tvGrade;
    private RecyclerView mRecyclerView;

    /**
     * Read once in initData; null when no user is stored, which turns off both the header text and
     * the request.
     */
    private UserModel userModel;
    /**
     * Owned by this activity and shared with the adapter, so it must be changed in place rather
     * than replaced.
     */
    private List<GradeModel.ListBean> mList;
    private GradeAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_usergrade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvGrade = findViewById(R.id.tv_grade);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Must come before initViews and loadData, which both read userModel.
        userModel = UserDao.getUser();

        // The adapter keeps this same list; a reply replaces its rows in place.
        mList = new ArrayList<>();
        adapter = new GradeAdapter(context, mList, 0, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("tip_20210326_2"));
        // The same level text as on the Me tab.
        if (userModel != null) {
            // For example a level number of 3 shows "LV.3".
            tvGrade.setText("LV." + userModel.getLevelNum());
        }
    }

    @Override
    protected void loadData() {
        if (userModel == null) {
            // Without a user there is no uid to ask for, and no loading dialog is opened.
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().getGrade(userModel.getUid(), new UserNet.OnGetGradeCallBack() {
            @Override
            public void onSuccess(GradeModel gradeModel) {
                LoadingDialog.dismissLoading();
                // Cleared before filling so a repeated load replaces rows instead of adding to
                // them.
                mList.clear();
                // A reply with no list leaves the list empty rather than failing.
                if (gradeModel.getList() != null) {
                    mList.addAll(gradeModel.getList());
                }
                // The adapter redraws from the list it shares with this activity.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                LoadingDialog.dismissLoading();
                // On failure the rows stay as they were and the server's message is shown.
                Talk.showToast(errorMsg);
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

    /**
     * The rows only show their level; a tap does nothing more.
     */
    @Override
    public void onClickItem(GradeModel.ListBean model) {
    }
}
