package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * One row per app whose notifications may go to the band: icon, name and a switch. A switch tap
 * flips the model in place and reports the new state with isJudge 1, so the screen may ask for
 * the permissions the row needs.
 */
public class DeviceMessageAdapter extends BaseAdapterToRecycler<AppMessageModel, DeviceMessageAdapter.MainHolder> {
    public interface OnDeviceMessageAdapterCallBack {
        void onSwitchChange(int position, boolean check, int isJudge);
    }

    private OnDeviceMessageAdapterCallBack callBack;

    public DeviceMessageAdapter(Context context, List<AppMessageModel> list, OnDeviceMessageAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, AppMessageModel model) {
        holder.tvName.setText(model.getAppName());
        // The Call and Messages rows are not installed apps, so they keep the message icon, as
        // does an app the phone no longer has.
        try {
            holder.ivIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(model.getPackageName()));
        } catch (Exception e) {
            holder.ivIcon.setImageResource(R.mipmap.ic_device_msg);
        }
        holder.btnSwitch.setBackgroundResource(model.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @Override
    protected void initListener(MainHolder holder, int position, AppMessageModel model) {
        holder.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setOpen(!model.isOpen());
                holder.btnSwitch.setBackgroundResource(model.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                callBack.onSwitchChange(position, model.isOpen(), 1);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemessage;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        ImageButton btnSwitch;

        public MainHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            btnSwitch = view.findViewById(R.id.btn_switch);
        }
    }
}
