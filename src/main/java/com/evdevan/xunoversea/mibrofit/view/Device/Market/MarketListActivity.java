package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * All dials of one market category as a three-column grid, loaded a page at a time as the list is
 * scrolled to its end. A tap opens the dial's detail page.
 */
public class MarketListActivity extends BaseActivity implements MarketListAdapter.OnMarketListAdapterCallBack {

    /**
     * A multiple of the three columns, so every page fills whole rows.
     */
    private static final int PAGE_SIZE = 18;

    private View statusBar;
    private TopBar mTopBar;
    private RecyclerView mRecyclerView;

    private String mac;
    private String typeId;
    private String name;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    private List<DialModel> mList;
    private MarketListAdapter adapter;
    private int pageNum = 1;
    private boolean isLoading;
    /**
     * Set once a page comes back short: there is nothing more to load.
     */
    private boolean isEnd;

    @Override
    protected int setLayout() {
        return R.layout.activity_marketlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        mac = getIntent().getStringExtra("mac");
        typeId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        deviceModel = JzDeviceDao.getDevice(mac);
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);

        // The adapter keeps this same list; pages are appended to it in place.
        mList = new ArrayList<>();
        adapter = new MarketListAdapter(context, mList, Get.getWindowWidth(activity) / 3, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        adapter.setLayoutStyle(mList, gridLayoutManager);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(name);
    }

    @Override
    protected void loadData() {
        if (deviceModel == null || deviceInfoModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        getDialList();
    }

    private void getDialList() {
        isLoading = true;
        new DialNet().getDialMainList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), pageNum, PAGE_SIZE, typeId, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                isLoading = false;
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess(List<DialMainModel> mainDialList) {
                isLoading = false;
                LoadingDialog.dismissLoading();
                // Filtered by the type, the answer holds this category's group; its dials are
                // listed without a header row, since the title names the category.
                int count = 0;
                for (DialMainModel mainDialModel : mainDialList) {
                    if (mainDialModel.getDials() != null) {
                        mList.addAll(mainDialModel.getDials());
                        count += mainDialModel.getDials().size();
                    }
                }
                isEnd = count < PAGE_SIZE;
                pageNum++;
                adapter.notifyDataSetChanged();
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
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads once the list can scroll no further down.
                if (dy > 0 && !isLoading && !isEnd && !recyclerView.canScrollVertically(1)) {
                    getDialList();
                }
            }
        });
    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dialModel.getId()));
        bundle.putString("mac", mac);
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    /**
     * The list has no header rows, so this is never called.
     */
    @Override
    public void onClickType(int position, DialType dialType) {
    }
}
