/*
 * Shows a three-column grid of dials for one device, grouped by market type, and opens a detail or
 * list screen when an entry or a group is tapped. setData reads the device and its info from the
 * local database by MAC. loadData then uses both to request the grouped dial list, flattens the
 * groups into one list and refreshes the grid. loadData and both click handlers read the stored
 * device, so setData must run before any of them.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.MarketListActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;

public class DialMarketFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack{

    private static final String TAG = "DialMarketFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Flat list shown by the grid: for each group, one entry built from the group's market type,
     * then that group's dials.
     */
    private List<DialModel> mList;
    private MarketListAdapter adapter;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_market;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        mList = new ArrayList<>();

        // Cell width is a third of the window width using integer division, so a 1080 px window
        // gives 360 px per cell, matching the three spans below.
        adapter = new MarketListAdapter(context,mList, Get.getWindowWidth(activity)/3,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3,RecyclerView.VERTICAL,false);
        adapter.setLayoutStyle(mList,gridLayoutManager);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores the records that loadData and the click handlers read, for the device with this MAC.
     */
    public void setData(String mac){
        deviceModel = JzDeviceDao.getDevice(mac);
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoading(context);
        new DialNet().getDialMainList(String.valueOf(deviceInfoModel.getBandVersionCode()),deviceModel.getBluetoothName(),deviceModel.getMac(),1,6,null, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                Talk.showToast(message);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialMainModel> mainDialList) {
                LoadingDialog.dismissLoading();
                // Clearing first makes a reload replace the grid instead of adding to it. Groups
                // with 3 and 2 dials give 1+3+1+2 = 7 entries.
                mList.clear();
                for(DialMainModel mainDialModel : mainDialList){
                    mList.add(new DialModel(mainDialModel.getDialMarketType()));
                    mList.addAll(mainDialModel.getDials());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        // Ids go into the bundle as strings, so the receiving screen must read them with
        // getString.
        bundle.putString("id",String.valueOf(dialModel.getId()));
        bundle.putString("mac",deviceModel.getMac());
        JumpUtil.go(activity, DialDetailActivity.class,bundle);
    }

    @Override
    public void onClickType(int position, DialType drawable) {
        Bundle bundle = new Bundle();
        // Opens the full list for one market type, passing its id, its name and the device MAC.
        bundle.putString("mac",deviceModel.getMac());
        bundle.putString("id",String.valueOf(drawable.getId()));
        bundle.putString("name",drawable.getName());
        JumpUtil.go(activity, MarketListActivity.class,bundle);
    }
}
