/*
 * Lists saved devices plus an "add device" entry in a RecyclerView. initView picks between the add
 * section and the device section. For a device, it shows connected state, with status and a
 * battery bar read from preferences, or disconnected state, with a dimmed row, a delete icon and a
 * reconnect or connecting label. initListener sends taps on the add section, the delete icon and
 * the reconnect label to the callback.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.ImageUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class MineDeviceAdapter extends BaseAdapterToRecycler<DeviceModel, MineDeviceAdapter.MainHolder> {
    private OnMineDeviceAdapterCallBack callBack;
    /**
     * The Activity is used only as the context for ImageUtil.load.
     */
    private Activity activity;

    public interface OnMineDeviceAdapterCallBack {
        void onClickDevice(DeviceModel _device);

        void onClickConnect(DeviceModel _device);

        void removeDevice(DeviceModel _device);
    }

    public MineDeviceAdapter(Context _context, Activity _activity, List<DeviceModel> _list, OnMineDeviceAdapterCallBack _callBack) {
        super(_context, _list);
        this.activity = _activity;
        this.callBack = _callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_minedevice2;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder viewHolder, int position, DeviceModel deviceModel) {
        // Adapter type 2 is the "add device" entry
        if (deviceModel.getAdapterType() == 2) {
            viewHolder.tvAdd.setText(StringDao.getString("device_tianjiashebei"));
            viewHolder.tvAddDesc.setText(StringDao.getString("device_tianjiashebei_desc"));
            // Alpha is reset to 1 because a recycled view may have been dimmed to 0.5 as a
            // disconnected device.
            viewHolder.llMain.setVisibility(View.GONE);
            viewHolder.llMain.setAlpha(1);
            viewHolder.rlAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlAdd.setVisibility(View.GONE);
            viewHolder.llMain.setVisibility(View.VISIBLE);
            ImageUtil.load(activity, deviceModel.getUrl(), viewHolder.ivImage);
            viewHolder.tvName.setText(deviceModel.getName());
            // The connection state is checked by MAC each time the row is bound, so the row is
            // correct only until the next notifyDataSetChanged or rebind.
            if (JzDeviceService.isConnected(deviceModel.getMac())) {
                viewHolder.llConnected.setVisibility(View.VISIBLE);
                viewHolder.tvReConnect.setVisibility(View.GONE);
                viewHolder.tvStatus.setText(StringDao.getString("device_yilianjie"));
                viewHolder.llMain.setAlpha(1);
                viewHolder.ivDel.setVisibility(View.GONE);
                viewHolder.ivBattery.setVisibility(View.VISIBLE);
                viewHolder.ivBatteryBg.setVisibility(View.VISIBLE);
                // If no battery level has been stored for this MAC, the default of 0 gives a bar
                // of zero width.
                int battery = PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(deviceModel.getMac()), 0);
                setBattery(battery, viewHolder.ivBattery);
            } else {
                viewHolder.llConnected.setVisibility(View.GONE);
                viewHolder.tvReConnect.setVisibility(View.VISIBLE);
                // Every visibility and alpha value is set in both branches, so no state carries
                // over from a recycled row.
                viewHolder.llMain.setAlpha((float) 0.5);
                viewHolder.ivDel.setVisibility(View.VISIBLE);
                viewHolder.ivBattery.setVisibility(View.GONE);
                viewHolder.ivBatteryBg.setVisibility(View.GONE);
                // "Connecting" text appears only when JzDeviceService reports no connected device
                // at all and BleManager is connecting to this MAC. Otherwise the reconnect prompt
                // is shown.
                if (!JzDeviceService.isConnected() && BleManager.getInstance().isConnecting(deviceModel.getMac()))
                    viewHolder.tvReConnect.setText(StringDao.getString("tip59"));
                else
                    viewHolder.tvReConnect.setText(StringDao.getString("device_chongxinlianjie"));
            }
        }
    }

    @Override
    protected void initListener(MainHolder viewHolder, int position, final DeviceModel deviceModel) {
        // Listeners are attached to every row, but the delete icon and reconnect label are visible
        // only on disconnected rows, and rlAdd only on the add entry. A tap on the add entry is
        // reported through onClickDevice.
        viewHolder.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickDevice(deviceModel);
            }
        });
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.removeDevice(deviceModel);
            }
        });
        viewHolder.tvReConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickConnect(deviceModel);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_connected)
        LinearLayout llConnected;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_reconnect)
        TextView tvReConnect;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.iv_battery_bg)
        ImageView ivBatteryBg;
        @BindView(R.id.iv_battery)
        ImageView ivBattery;
        @BindView(R.id.rl_add)
        View rlAdd;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.tv_add_desc)
        TextView tvAddDesc;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Scales the battery bar width to the charge percentage
    private void setBattery(int battery, ImageView ivBattery) {
        // The cast assumes the battery view sits inside a RelativeLayout; any other parent type
        // would throw ClassCastException.
        RelativeLayout.LayoutParams vlp1 = (RelativeLayout.LayoutParams) ivBattery.getLayoutParams();
        // The full bar is 18.5 dp scaled by the percentage, using integer math with the
        // multiplication done first. For example, if dp2px gives 37 px, then 50 gives 37*50/100 =
        // 18 px.
        vlp1.width = A2BSupport.dp2px(18.5f) * battery / 100;
        ivBattery.setLayoutParams(vlp1);
        ivBattery.setBackgroundResource(R.drawable.shape_1ac8a4_r2);
    }
}
