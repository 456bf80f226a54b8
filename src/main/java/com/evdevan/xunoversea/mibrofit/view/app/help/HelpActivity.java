/*
 * Shows a list of HelpModel entries fetched through SysNet and opens the chosen entry's title and
 * content in WebActivity, with two routes to EditHelpActivity. initData creates the list and
 * adapter that loadData later fills, so loadData needs initData to have run first. initViews sets
 * the texts and the status-bar view, and initListener wires the top bar and the button. The
 * adapter calls back into onClickItem because this activity is passed to it as its listener.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HelpModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.HelpAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class HelpActivity extends BaseActivity implements HelpAdapter.OnHelpAdapterCallBack{

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;//頂欄
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Both are created in initData; the adapter is built with mList, and loadData refills mList
     * and then notifies the adapter.
     */
    private HelpAdapter adapter;
    private List<HelpModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before any use of the @BindView fields here or in the other hooks,
        // which are null until then.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        adapter = new HelpAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title and button text are looked up by key through StringDao rather than taken from
        // layout resources.
        mTopBar.setTitle(StringDao.getString("help_bangzhuyufankui"));
        btnNext.setText(StringDao.getString("tip_1020_1"));
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Sizes the statusBar view to the height reported by Get.getStatusBarHeight, with -1
        // passed for the other dimension.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the loading dialog, so every result of getHelpList ends it; on
        // failure the list keeps whatever it held before.
        LoadingDialog.showLoading(context);
        new SysNet().getHelpList(new SysNet.OnGetHelpListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<HelpModel> list) {
                LoadingDialog.dismissLoading();
                // Clearing before addAll replaces the old entries instead of appending, so a
                // repeated load does not duplicate items; notifyDataSetChanged then redraws every
                // row.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition runs the activity's return transition before it finishes.
                finishAfterTransition();
            }
            @Override
            public void onClickMenu() {
                // The menu action and btnNext open EditHelpActivity with the same call, so a
                // change to one route should be made to the other.
                JumpUtil.go(activity, EditHelpActivity.class,true);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go(activity, EditHelpActivity.class,true);
            }
        });
    }

    @Override
    public void onClickItem(HelpModel item) {
        // Hands only the tapped item's title and content to WebActivity.openByText.
        WebActivity.openByText(activity,item.getTitle(),item.getContent());

    }

}
