package com.evdevan.xunoversea.mibrofit.view.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;
import com.evdevan.xunoversea.mibrofit.view.adapter.CustomizeHomeAdapter;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * Chooses which feature cards the home page shows for the device passed as "deviceModel", and in
 * what order. The icon of a row flips its card; a row dragged (after a long press) moves; Save
 * stores each card's flag and place (index) and returns RESULT_OK so the home page reloads its
 * cards.
 */
public class CustomizeHomeActivity extends BaseActivity implements CustomizeHomeAdapter.OnCustomizeHomeAdapterCallBack {
    private View statusBar;
    private TopBar mTopBar;
    private RecyclerView mRecyclerView;
    private List<DeviceFeaturesModel> mList;
    private CustomizeHomeAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_customizehome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        DeviceModel deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        // Shown and hidden cards alike, in their display order.
        mList = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), null);
        adapter = new CustomizeHomeAdapter(mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.enableDragItem(itemTouchHelper);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        mTopBar.setMenuText(StringDao.getString("set_baocun"));
        mTopBar.isShowMenu(true);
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
                // Each row keeps its id, so saving updates the stored row; the home page sorts by index.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIndex(i + 1);
                    SQLiteUtil.save(mList.get(i));
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onChangeShow(DeviceFeaturesModel item) {
        item.setShow(!item.isShow());
        adapter.notifyDataSetChanged();
    }
}
