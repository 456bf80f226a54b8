/*
 * Lists device features for customizing the home screen, one draggable row per feature with a
 * localized name and a toggle icon. The icon shows a delete image when the item is shown and an
 * add image when it is not. Tapping the icon only calls onChangeShow, so updating the model and
 * refreshing the icon is left to the caller.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;

import java.util.List;

public class CustomizeHomeAdapter extends BaseItemDraggableAdapter<DeviceFeaturesModel, CustomizeHomeAdapter.MainHolder> {
    public interface OnCustomizeHomeAdapterCallBack {
        void onChangeShow(DeviceFeaturesModel item);
    }

    private OnCustomizeHomeAdapterCallBack callBack;

    public CustomizeHomeAdapter(List<DeviceFeaturesModel> list, OnCustomizeHomeAdapterCallBack callBack) {
        super(R.layout.item_customizehome, list);
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder holder, DeviceFeaturesModel item) {
        // mContext comes from the base adapter, since this adapter's constructor takes no context.
        Glide.with(mContext).load(item.isShow() ? R.mipmap.ic_contact_del : R.drawable.setting_add).into(holder.ivDel);

        // Each feature type code maps to one string key. A type not listed sets no text, so a
        // recycled row keeps the previous item's name.
        switch (item.getFeaturesType()) {
            case 5:
                holder.tvName.setText(StringDao.getString("home_xinlv"));
                break;
            case 7:
                holder.tvName.setText(StringDao.getString("home_shuimian"));
                break;
            case 48:
                holder.tvName.setText(StringDao.getString("home_pilaodu"));
                break;
            case 31:
                holder.tvName.setText(StringDao.getString("mianyili"));
                break;
            case 49:
                holder.tvName.setText(StringDao.getString("home_youxiaohuodongliang"));
                break;
            case 4:
                holder.tvName.setText(StringDao.getString("home_xueyang"));
                break;
            case 3:
                holder.tvName.setText(StringDao.getString("home_xueya"));
                break;
            case 46:
                holder.tvName.setText(StringDao.getString("home_tizhong"));
                break;
            case 47:
                holder.tvName.setText(StringDao.getString("home_yundongjilv"));
                break;
            case 30:
                holder.tvName.setText(StringDao.getString("tiwen"));
                break;
        }

        // A new listener is set on each bind, replacing the one left by the row's previous item.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onChangeShow(item);
            }
        });
    }

    /**
     * The row views are filled by ButterKnife.bind from the item_customizehome layout.
     */
    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        @BindView(R.id.iv_del)
        ImageView ivDel;

        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
