/*
 * Shows a per-device-brand, step-by-step guide for letting the app start automatically, as a list
 * of captioned images, with a button that hands off to AutoStartBiz to open the matching system
 * screen. The list is built once in initViews: setData picks one brand branch and fills mList, and
 * only then is the ImageTextAdapter created over it. All visible text comes from StringDao keys.
 * The screen holds no state beyond the list and adapter.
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
 * Each screen-building step depends on views bound by ButterKnife in initData, so the base class
 * has to call initData before initViews.
 */
public class AutoStartActivity  extends BaseActivity {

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
     * Step entries for the current device, each a caption and an image URL. setData only appends
     * to it, and only one brand branch runs, so it never mixes brands.
     */
    private List<ImageTextModel> mList;

    /**
     * Adapter created once over mList. Later changes to the list would need a notify call on this
     * adapter, but none happen after construction.
     */
    private ImageTextAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_autostart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the @BindView fields. Without this, every view used in initViews would be null and
        // throw there.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Full-screen mode lets the layout draw under the system status bar. The statusBar view
        // below is coloured and sized to the status bar height so that content starts beneath it.
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));
        // Title, tip and button label are looked up by key in StringDao rather than from Android
        // string resources.
        mTopBar.setTitle(StringDao.getString("tip95"));
        tvTip.setText(StringDao.getString("tip122"));
        btnGo.setText(StringDao.getString("tip123"));
        mList = new ArrayList<>();
        // The list is filled before the adapter is built, so the first layout already shows every
        // step without a notifyDataSetChanged call.
        setData();
        adapter = new ImageTextAdapter(context,mList);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Tests the AutoStartBiz brand checks in a fixed order, and only the first match adds entries:
     * five, three, four, five or four steps depending on the branch. If a device matches none of
     * them, the list stays empty. The RecyclerView then shows nothing, while the tip and the
     * button still appear.
     */
    private void setData() {
        //小米
        if (AutoStartBiz.isXiaomi()){
            mList.add(new ImageTextModel(StringDao.getString("tip103"),"https://cdn.company.example/app/installInfo/xiaomi-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip104"),"https://cdn.company.example/app/installInfo/xiaomi-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip105"),"https://cdn.company.example/app/installInfo/xiaomi-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip106"),"https://cdn.company.example/app/installInfo/xiaomi-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip107"),"https://cdn.company.example/app/installInfo/xiaomi-5.jpg"));
        }else if (AutoStartBiz.isHuawei()){
            //华为
            mList.add(new ImageTextModel(StringDao.getString("tip108"),"https://cdn.company.example/app/installInfo/huawei-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip109"),"https://cdn.company.example/app/installInfo/huawei-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip110"),"https://cdn.company.example/app/installInfo/huawei-3.jpg"));
        }else if (AutoStartBiz.isOPPO()){
            //Oppo
            mList.add(new ImageTextModel(StringDao.getString("tip112"),"https://cdn.company.example/app/installInfo/oppo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip113"),"https://cdn.company.example/app/installInfo/oppo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip114"),"https://cdn.company.example/app/installInfo/oppo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip115"),"https://cdn.company.example/app/installInfo/oppo-4.jpg"));

        }else if (AutoStartBiz.isVIVO()){
            //vivo
            mList.add(new ImageTextModel(StringDao.getString("tip116"),"https://cdn.company.example/app/installInfo/vivo-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip117"),"https://cdn.company.example/app/installInfo/vivo-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip118"),"https://cdn.company.example/app/installInfo/vivo-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip119"),"https://cdn.company.example/app/installInfo/vivo-4.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip120"),"https://cdn.company.example/app/installInfo/vivo-5.jpg"));

        }else if (AutoStartBiz.isSamsung()){
            //三星
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_1"),"https://cdn.company.example/app/installInfo/samsung-1.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_2"),"https://cdn.company.example/app/installInfo/samsung-2.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_3"),"https://cdn.company.example/app/installInfo/samsung-3.jpg"));
            mList.add(new ImageTextModel(StringDao.getString("tip_21_0426_4"),"https://cdn.company.example/app/installInfo/samsung-4.jpg"));
        }
    }

    /**
     * Nothing to load, because every step is static and already added in initViews.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Back closes this screen. The menu callback is deliberately a no-op because the top bar
        // here has no menu action.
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
                // The brand-specific navigation is left to AutoStartBiz, which receives this
                // activity as the context to launch from.
                AutoStartBiz.aotoStart(activity);
            }
        });
    }
}
