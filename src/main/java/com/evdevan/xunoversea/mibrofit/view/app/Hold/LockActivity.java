/*
 * Reuses the auto-start guide layout to show a single fixed step as a captioned image, and its
 * button sends the user to the power-saving settings through AutoStartBiz. Views are bound in
 * initData, then the one-entry list, adapter and layout manager are set up in initViews. Unlike
 * the other guide screens, it does not set the title, tip or button text, so those keep whatever
 * the layout defines.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class LockActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_go)
    Button btnGo;

    private List<ImageTextModel> mList;

    private ImageTextAdapter adapter;

    @Override
    protected int setLayout() {
        // Shares its layout with the auto-start and power-saving screens, so the bound view ids
        // must exist in that layout.
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initViews touches statusBar or mRecyclerView, or those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));
        // The list gets a single entry with a hard-coded caption instead of a StringDao key, so it
        // is not translated the way the other screens' captions are.
        mList = new ArrayList<>();
        mList.add(new ImageTextModel("1.找到\"安全中心\"并打开","http://lc-YOUR_APP_ID.cn-n1.lcfile.com/19e6db1825d8aee17be4/image_temp.png"));

        // The adapter is created after the list is filled, so no change notification is needed.
        adapter = new ImageTextAdapter(context,mList);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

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

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the same power-saving entry point as PowerSavingActivity, not the
                // auto-start one that its layout is shared with.
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }
}
