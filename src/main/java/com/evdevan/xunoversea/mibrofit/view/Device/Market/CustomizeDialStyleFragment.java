/*
 * Lists the dial styles in a three-column grid, each drawn by CustomizeDialBgFragment.showDial
 * over the current bgPath at DialParamsUtils.location. Unlike the position page it keeps no select
 * flag: each bind compares the item with DialParamsUtils.dialStyle. setData fills the list before
 * the view exists, and refresh only rebinds the tiles after the host changes the shared values.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Style page of the custom dial: each style shown on the picked background at the picked
 * location. Picking one posts its DialStyleModel; the host stores it as DialParamsUtils.dialStyle.
 */
public class CustomizeDialStyleFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * Filled in place by setData; the adapter is built over this same list object.
     */
    private List<DialStyleModel> mList = new ArrayList<>();
    /**
     * Null until initData runs, which is why refresh checks it.
     */
    private BaseAdapterToRecycler<DialStyleModel, BaseAdapterToRecycler.ViewHolder> adapter;

    /**
     * Called before the fragment is attached.
     */
    public void setData(List<DialStyleModel> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Redraws the tiles with the current background, location and pick. The host may call this
     * before the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedial_style;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        final int width = CustomizeDialBgFragment.getItemWidth(activity);
        adapter = new BaseAdapterToRecycler<DialStyleModel, BaseAdapterToRecycler.ViewHolder>(context, mList) {
            @Override
            protected int setLayout() {
                return R.layout.item_customizedial;
            }

            @Override
            protected RecyclerView.ViewHolder setViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            protected void initView(ViewHolder holder, int position, DialStyleModel item) {
                // The mark uses object identity: a tile is marked only when dialStyle is this very
                // instance, so a style with equal fields held as another object shows no mark.
                CustomizeDialBgFragment.showDial(context, holder.itemView, width, DialParamsUtils.bgPath, item.getImgUrl(), DialParamsUtils.location, item == DialParamsUtils.dialStyle);
            }

            @Override
            protected void initListener(ViewHolder holder, int position, final DialStyleModel item) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posting does not mark the tile; the mark appears once the host stores
                        // this style and calls refresh.
                        EventBus.getDefault().post(item);
                    }
                });
            }
        };
        // Three columns, matching the tile width from getItemWidth.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
