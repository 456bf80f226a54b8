/*
 * Shows watch dials in a grid, with category header rows mixed in among the dial cells of one
 * list. setItemType marks an entry as a header when its getDialType() is non-null, and
 * setViewHolder picks a holder subclass from that mark. initView then calls that holder's
 * bindData, which shows only the section its row needs. Taps are reported to the callback as
 * either an item click or a header click. setLayoutStyle must be given the same list so that
 * headers span the whole grid row.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialType;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.SquareImageView;

/**
 * All rows use one layout that holds both a dial cell and a header. Each holder hides both and
 * then makes its own section visible again.
 */
public class MarketListAdapter extends ProAdapterToRecycler<DialModel> {
    public interface OnMarketListAdapterCallBack {
        void onClickItem(int position, DialModel dialModel);

        void onClickType(int position, DialType dialType);
    }

    private OnMarketListAdapterCallBack callBack;
    private List<DialModel> mList;
    /**
     * This field is static, so every instance shares it and the last constructor call sets it for
     * all. The static DialViewHolder reads it without an adapter reference.
     */
    private static int width;

    public MarketListAdapter(Context _context, List<DialModel> _list, int _width, OnMarketListAdapterCallBack _callBack) {
        super(_context, _list);
        this.mList = _list;
        this.callBack = _callBack;
        this.width = _width;
    }

    // 0: dial item, 1: dial type header
    @Override
    protected int setItemType(int position) {
        // A null dial type gives 0 (dial cell); any non-null type gives 1 (header).
        return mList.get(position).getDialType() == null ? 0 : 1;
    }

    @Override
    protected int setLayout(int itemType) {
        // One layout serves both item types, so the view can be reused across them; bindData sets
        // visibility each time.
        return R.layout.item_marketlist;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int viewType) {
        if (viewType == 0)
            return new DialViewHolder(view);
        else if (viewType == 1)
            return new TypeViewHolder(view);
        // This is reached only for view types other than 0 and 1. That holder's bindData leaves
        // both sections hidden.
        return new MainHolder(view);
    }

    /**
     * The cast is to the base class, and the holder's own override of bindData runs, so no type
     * check is needed here.
     */
    @Override
    protected void initView(Object viewHolder, int position, DialModel dialModel) {
        ((MainHolder) viewHolder).bindData(context, position, dialModel, callBack);
    }

    /**
     * Click listeners are attached inside each holder's bindData instead, because each one needs
     * the bound position and model.
     */
    @Override
    protected void initListener(Object viewHolder, int position, DialModel dialModel) {

    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_add)
        View ivAdd;
        @BindView(R.id.iv_image)
        SquareImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_type)
        LinearLayout viewType;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_type_more)
        TextView tvTypeMore;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, int _position, DialModel _dialModel, OnMarketListAdapterCallBack _callBack) {
            // Both sections are hidden first so that a recycled view never keeps the section of
            // the row type it held before.
            llMain.setVisibility(View.GONE);
            viewType.setVisibility(View.GONE);
        }
    }

    static class DialViewHolder extends MainHolder {
        public DialViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Context context, int _position, final DialModel _dialModel, final OnMarketListAdapterCallBack _callBack) {
            super.bindData(context, _position, _dialModel, _callBack);
            llMain.setVisibility(View.VISIBLE);
            // The cell width comes from the width given to the constructor.
            LeoSupport.setParams(llMain, width, -1);
            tvTitle.setText(_dialModel.getName());
            // The name is written but kept hidden, so only the image identifies the dial.
            tvTitle.setVisibility(View.GONE);
            if (_dialModel.isCustomize()) {
                ivAdd.setVisibility(View.VISIBLE);
                // A customizable entry shows the add icon over an empty image. Clearing Glide
                // stops an earlier load into this recycled view from filling the image later.
                Glide.with(context).clear(ivImage);
                ivImage.setImageDrawable(null);
            } else {
                ivAdd.setVisibility(View.GONE);
                Glide.with(context).load(_dialModel.getImgUrl()).into(ivImage);
            }
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when the row was bound, not one read again
                    // at click time.
                    _callBack.onClickItem(_position, _dialModel);
                }
            });
        }
    }

    static class TypeViewHolder extends MainHolder {
        public TypeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Context context, int _position, final DialModel _dialModel, final OnMarketListAdapterCallBack _callBack) {
            super.bindData(context, _position, _dialModel, _callBack);
            viewType.setVisibility(View.VISIBLE);
            // getDialType() is non-null here, because type 1 is chosen only when it is non-null.
            tvTypeName.setText(_dialModel.getDialType().getName());
            tvTypeMore.setText(StringDao.getString("device_gengduo"));
            viewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _callBack.onClickType(_position, _dialModel.getDialType());
                }
            });
        }
    }

    // Type headers span the full row; dial items take one cell
    public void setLayoutStyle(final List<DialModel> _list, final GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with a span count of 3, a header returns 3 and fills its row, while
                // dial cells return 1, so three of them share a row.
                if (_list.get(position).getDialType() != null)
                    return gridLayoutManager.getSpanCount();
                return 1;
            }
        });
    }
}
