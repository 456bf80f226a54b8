/*
 * Shows a brand-specific guide for taking the app out of the system power-saving restrictions, as
 * captioned images in a list, with a button that opens the relevant settings through AutoStartBiz.
 * It reuses the auto-start layout and its flow: ButterKnife binds the views in initData, and
 * initViews sets the texts, fills mList via setData and then attaches the adapter. Only the
 * StringDao keys, the image folder and the button target differ from AutoStartActivity.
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * The view fields are usable only after initData has bound them, so the base class must call
 * initData before initViews.
 */
public class PowerSavingActivity  extends BaseActivity {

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

    /**
     * One brand's power-saving steps. Entries are only appended, once, in setData.
     */
    private List<ImageTextModel> mList;

    /**
     * Built once over the already-filled list and never notified afterwards.
     */
    private ImageTextAdapter adapter;

    @Override
    protected int setLayout() {
        // Same layout as the auto-start screen, so every @BindView id below must stay present in
        // it.
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Draws under the status bar, then sizes the coloured statusBar placeholder to the status
        // bar height so that the content starts below it.
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("tip121"));
        tvTip.setText(StringDao.getString("tip124"));
        // Uses the same button-label key as the auto-start screen, while the title and tip keys
        // are specific to this screen.
        btnGo.setText(StringDao.getString("tip123"));
        mList = new ArrayList<>();

        // Filling the list before creating the adapter means the first layout pass shows every
        // step.
        setData();

        adapter = new ImageTextAdapter(context,mList);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Tries four AutoStartBiz brand checks in order, and the first match adds five, five, four or
     * four steps. There is no fifth branch like the one in the auto-start guide. A device that
     * matches none of the checks gets an empty list, and only the tip and the button remain
     * visible.
     */
    private void setData(){
        //小米
        if (AutoStartBiz.isXiaomi()){
            mList.add(new ImageTextModel(StringDao.getString("tip125"),"https://cdn.company.example/app/powerSaving/xiaomi-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip126"),"https://cdn.company.example/app/powerSaving/xiaomi-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip127"),"https://cdn.company.example/app/powerSaving/xiaomi-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip128"),"https://cdn.company.example/app/powerSaving/xiaomi-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip129"),"https://cdn.company.example/app/powerSaving/xiaomi-5.jpg"));
        }else if (AutoStartBiz.isHuawei()){
            //华为
            mList.add(new ImageTextModel(StringDao.getString("tip130"),"https://cdn.company.example/app/powerSaving/huawei-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip131"),"https://cdn.company.example/app/powerSaving/huawei-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip132"),"https://cdn.company.example/app/powerSaving/huawei-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip133"),"https://cdn.company.example/app/powerSaving/huawei-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip134"),"https://cdn.company.example/app/powerSaving/huawei-5.jpg"));
        }else if (AutoStartBiz.isOPPO()){
            //Oppo
            mList.add(new ImageTextModel(StringDao.getString("tip135"),"https://cdn.company.example/app/powerSaving/oppo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip136"),"https://cdn.company.example/app/powerSaving/oppo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip137"),"https://cdn.company.example/app/powerSaving/oppo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip138"),"https://cdn.company.example/app/powerSaving/oppo-4.jpg"));
        }else if (AutoStartBiz.isVIVO()){
            //vivo
            mList.add(new ImageTextModel(StringDao.getString("tip139"),"https://cdn.company.example/app/powerSaving/vivo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip140"),"https://cdn.company.example/app/powerSaving/vivo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip141"),"https://cdn.company.example/app/powerSaving/vivo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip142"),"https://cdn.company.example/app/powerSaving/vivo-4.jpg"));
        }
    }

    /**
     * Nothing is fetched, because all steps are fixed in setData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Back finishes the screen. The menu callback is an intentional no-op.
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
                // Delegates to AutoStartBiz.gotoPowerSaving with this activity as the context that
                // launches the settings screen.
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }
}
