/*
 * Shows a device's own dials in two sections: a horizontal row of preset dials and a three-column
 * grid of history dials, each under a title taken from the string table. setData loads the device
 * and its info by MAC. loadData uses them to send two independent requests, one per section, and
 * each result fills its list and refreshes its adapter. The two requests may finish in either
 * order, and each dismisses the loading dialog when it returns. Tapping any dial opens its detail
 * screen with the dial id and the device MAC.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;

public class DialMineFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack{

    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    @BindView(R.id.tv_preset_title)
    TextView tvPresetTitle;
    @BindView(R.id.mRecyclerView_preset)
    RecyclerView mReRecyclerViewPreset;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.mRecyclerView_history)
    RecyclerView mReRecyclerViewHistory;

    /**
     * Backing list for the preset row; the preset callback adds into this same list before
     * notifying its adapter.
     */
    private List<DialModel> dialPresetList;
    private MarketListAdapter adapterPreset;
    private MarketListAdapter adapterHistory;

    /**
     * Backing list for the history grid, filled the same way by the history callback.
     */
    private List<DialModel> dialHistoryList;


    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_mine;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        dialPresetList = new ArrayList<>();
        // Float division followed by truncation; a 1080 px window gives 360 px, the same result as
        // the integer division used for the history grid.
        adapterPreset = new MarketListAdapter(context,dialPresetList, (int) (Get.getWindowWidth(activity)/3f),this);
        // Presets scroll sideways in a single row, unlike the vertical three-column grid used for
        // history.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false);
        mReRecyclerViewPreset.setLayoutManager(linearLayoutManager);
        mReRecyclerViewPreset.setAdapter(adapterPreset);

        dialHistoryList = new ArrayList<>();
        adapterHistory = new MarketListAdapter(context,dialHistoryList, Get.getWindowWidth(activity)/3,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3,RecyclerView.VERTICAL,false);
        mReRecyclerViewHistory.setLayoutManager(gridLayoutManager);
        mReRecyclerViewHistory.setAdapter(adapterHistory);

    }

    /**
     * Stores the records that loadData and onClickItem read, so it must be called before either of
     * them.
     */
    public void setData(String mac){
        deviceModel = JzDeviceDao.getDevice(mac);
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Titles come from StringDao by key, not from text in the layout.
        tvPresetTitle.setText(StringDao.getString("dial_preset"));
        tvHistoryTitle.setText(StringDao.getString("dial_history"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        // Both requests send the band version code as a string, together with the stored device's
        // Bluetooth name and MAC.
        new DialNet().getPreSetDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new DialNet.OnGetDialListCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                Talk.showToast(message);
                LoadingDialog.dismissLoading();
                // On failure the whole preset section, both title and row, is hidden.
                tvPresetTitle.setVisibility(View.GONE);
                mReRecyclerViewPreset.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<DialModel> allDialList) {
                LoadingDialog.dismissLoading();
                // An empty result hides the section the same way a failure does. Zero dials hides
                // both title and row, while three dials shows them and adds all three.
                tvPresetTitle.setVisibility(allDialList.size() >0 ? View.VISIBLE : View.GONE);
                mReRecyclerViewPreset.setVisibility(allDialList.size() >0 ? View.VISIBLE : View.GONE);
                if(allDialList.size()>0){
                    dialPresetList.addAll(allDialList);
                    adapterPreset.notifyDataSetChanged();
                }
            }
        });

        new DialNet().getDialHistoryList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new DialNet.OnGetDialListCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                Talk.showToast(message);
                // A failed history request only reports the message and leaves the grid and its
                // title as they are.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialModel> historyList) {
                LoadingDialog.dismissLoading();
                dialHistoryList.addAll(historyList);
                adapterHistory.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        bundle.putString("id",String.valueOf(dialModel.getId()));
        bundle.putString("mac",deviceModel.getMac());
        JumpUtil.go(activity, DialDetailActivity.class,bundle);
    }

    @Override
    public void onClickType(int position, DialType drawable) {

    }
}
