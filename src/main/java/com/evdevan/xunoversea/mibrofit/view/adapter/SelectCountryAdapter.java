/*
 * Shows CountryModel entries in a RecyclerView, one row per entry with its locale name and a check
 * icon for the selected entry. The section title view is always hidden. A tap only passes the row
 * position to the callback, so the owner must change the isSelect flags and rebind before the
 * check icon moves. getPinYin buckets a character into an ASCII letter or "#".
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * 选择国家地区
 */
public class SelectCountryAdapter extends BaseAdapterToRecycler<CountryModel, SelectCountryAdapter.MainHolder> {
    private OnSelectCountryAdapterCallBack callBack;

    public SelectCountryAdapter(Context context, List<CountryModel> list, OnSelectCountryAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_selectcountry;
    }

    @Override
    protected void initView(MainHolder mainHolder, final int position, CountryModel bean) {
        mainHolder.tvTitle.setVisibility(View.GONE);
        mainHolder.tvName.setText(bean.getLocale());
        // The icon is chosen from isSelect at bind time, so it changes only when the row is bound
        // again.
        Glide.with(context).load(bean.isSelect() ? R.mipmap.ic_select_country_show : null).into(mainHolder.ivSelect);
    }

    @Override
    protected void initListener(MainHolder mainHolder, final int position, CountryModel bean) {
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position captured at the last bind, not the model, so the owner
                // looks the entry up in its own list.
                callBack.onSelect(position);
            }
        });
    }

    /**
     * Characters 65–90 ('A'–'Z') and 97–122 ('a'–'z') are returned unchanged with their case kept.
     * Anything else, such as '1', 'é' or a CJK character, gives "#".
     */
    public String getPinYin(char c) {
        if (c >= 65 && c <= 90) {
            return String.valueOf(c);
        } else if (c >= 97 && c <= 122) {
            return String.valueOf(c);
        } else {
            return "#";
        }
    }

    /**
     * 选择国家地区
     */
    public interface OnSelectCountryAdapterCallBack {
        void onSelect(int position);
    }

    /**
     * recyclerview的holder
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        /**
         * Declared as a plain View rather than a LinearLayout, matching the uncast lookup in the
         * binding class.
         */
        @BindView(R.id.ll_main)
        View llMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
