/*
 * Builds the device settings menu for a ListView. Each row shows an icon and a label chosen by the
 * model's type code, and a disabled row is drawn at half opacity. A click on an enabled row goes
 * through the same type codes to one method of OnDeviceMenuAdapterCallBack. A click on a disabled
 * row shows a toast instead, chosen by whether JzDeviceService reports a connected device. The
 * type-to-label-and-icon table lives in the public static init, so it can be called without an
 * adapter instance.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.Common.Talk;

public class DeviceMenuAdapter extends BaseAdapterToListView<DeviceMenuModel, DeviceMenuAdapter.MainHolder> {
    public interface OnDeviceMenuAdapterCallBack {
        void customWatchFace();

        void openWeather();

        void takePicture();

        void otaupdate();

        void contact();

        void openNotification();

        void openAlarmClock();

        void findBand();

        void reset();

        void healthreminder();

        void othersettings();

        void protection();
    }

    /**
     * Called on every click of an enabled row with no null check, so it must be set whenever the
     * menu can be tapped.
     */
    private OnDeviceMenuAdapterCallBack callBack;

    public DeviceMenuAdapter(Context context, List<DeviceMenuModel> list, OnDeviceMenuAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(DeviceMenuAdapter.MainHolder holder, int position, DeviceMenuModel model) {
        // A disabled entry stays visible at half opacity, and the click listener decides what
        // tapping it does.
        holder.rlMain.setAlpha(model.isEnabled() ? 1 : 0.5f);
        init(model, holder.tvName, holder.ivIcon);
    }

    /**
     * Sets the label and icon for one type code. The known codes are 36, 6, 17, 21, 10, 11, 13,
     * 14, 15, 10001, 10002 and 10003. Any other code leaves both views as they were, which on a
     * recycled row means the previous item's label and icon.
     */
    public static void init(DeviceMenuModel model, TextView text, ImageView icon) {
        switch (model.getType()) {
            case 36:
                text.setText(StringDao.getString("tip_21_0401_4"));
                icon.setImageResource(R.mipmap.ic_device_watchface);
                break;
            case 6:
                text.setText(StringDao.getString("device_tianqituisong"));
                icon.setImageResource(R.mipmap.ic_device_weather);
                break;
            case 17:
                text.setText(StringDao.getString("device_yaoyaopaizhao"));
                icon.setImageResource(R.mipmap.ic_device_takepicture);
                break;
            case 21:
                text.setText(StringDao.getString("tip_21_0330_3"));
                icon.setImageResource(R.mipmap.ic_device_update);
                break;
            case 10:
                text.setText(StringDao.getString("device_changyonglianxiren"));
                icon.setImageResource(R.mipmap.ic_device_contact);
                break;
            case 11:
                text.setText(StringDao.getString("device_xiaoxitongzhi"));
                icon.setImageResource(R.mipmap.ic_device_msg);
                break;
            case 13:
                text.setText(StringDao.getString("clock_naozhong"));
                icon.setImageResource(R.mipmap.ic_device_clock);
                break;
            case 14:
                text.setText(StringDao.getString("tip93"));
                icon.setImageResource(R.mipmap.ic_checkbond);
                break;
            case 15:
                text.setText(StringDao.getString("device_huifuchuchangshezhi"));
                icon.setImageResource(R.mipmap.ic_device_reset);
                break;
            case 10001:
                text.setText(StringDao.getString("tip_21_0401_2"));
                icon.setImageResource(R.mipmap.ic_device_healthreminder);
                break;
            case 10002:
                text.setText(StringDao.getString("tip_21_0401_3"));
                icon.setImageResource(R.mipmap.ic_device_othersettings);
                break;
            case 10003:
                text.setText(StringDao.getString("tip_21_0428_1"));
                icon.setImageResource(R.mipmap.ic_device_backgroundprotection);
                break;

        }

    }

    @Override
    protected void initListener(DeviceMenuAdapter.MainHolder holder, int position, DeviceMenuModel model) {
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled row never reaches the callback. With no connected device it shows one
                // message and with a device it shows another, and either way it returns.
                if (!model.isEnabled()) {
                    if (JzDeviceService.getConnectedDevice() == null)
                        Talk.showToast(StringDao.getString("tip_21_0402_3"));
                    else
                        Talk.showToast(StringDao.getString("tip_21_0402_4"));
                    return;
                }

                // These codes must match the ones in init so that the label a row shows matches
                // the action it runs. For example, type 13, labelled with the clock string, calls
                // openAlarmClock. An unmatched code does nothing.
                switch (model.getType()) {
                    case 36:
                        callBack.customWatchFace();
                        break;
                    case 6:
                        callBack.openWeather();
                        break;
                    case 17:
                        callBack.takePicture();
                        break;
                    case 21:
                        callBack.otaupdate();
                        break;
                    case 10:
                        callBack.contact();
                        break;
                    case 11:
                        callBack.openNotification();
                        break;
                    case 13:
                        callBack.openAlarmClock();
                        break;
                    case 14:
                        callBack.findBand();
                        break;
                    case 15:
                        callBack.reset();
                        break;
                    case 10001:
                        callBack.healthreminder();
                        break;
                    case 10002:
                        callBack.othersettings();
                        break;
                    case 10003:
                        callBack.protection();
                        break;
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemenu;
    }

    /**
     * rlMain is typed as a plain View, so the row root with that id can be any view class.
     */
    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
