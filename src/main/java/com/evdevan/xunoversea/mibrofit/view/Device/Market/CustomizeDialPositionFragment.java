/*
 * Shows the position choices for the custom dial in a three-column grid, each tile drawn by
 * CustomizeDialBgFragment.showDial with the current bgPath and dialStyle at that item's own
 * position. setData fills the list before the view exists; refresh recomputes every item's select
 * flag from DialParamsUtils.location before redrawing, so the mark follows the location the host
 * stored rather than the last tap. A tap only posts the model on EventBus.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Position page of the custom dial: the picked style on the picked background at the top, centre
 * and bottom. Picking one posts its DialPositionModel; the host stores its position as
 * DialParamsUtils.location.
 */
public class CustomizeDialPositionFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * Filled in place by setData; the adapter is built over this same list object.
     */
    private List<DialPositionModel> mList = new ArrayList<>();
    /**
     * Null until initData runs, which is why refresh checks it.
     */
    private BaseAdapterToRecycler<DialPositionModel, BaseAdapterToRecycler.ViewHolder> adapter;

    /**
     * Called before the fragment is attached.
     */
    public void setData(List<DialPositionModel> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Marks the item at DialParamsUtils.location and redraws. The host may call this before the
     * view exists.
     */
    public void refresh() {
        for (DialPositionModel model : mList) {
            // Every item whose position equals location is marked and all others are cleared; if
            // none matches, no tile shows a mark.
            model.setSelect(model.getPosition() == DialParamsUtils.location);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedial_position;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        final int width = CustomizeDialBgFragment.getItemWidth(activity);
        adapter = new BaseAdapterToRecycler<DialPositionModel, BaseAdapterToRecycler.ViewHolder>(context, mList) {
            @Override
            protected int setLayout() {
                return R.layout.item_customizedial;
            }

            @Override
            protected RecyclerView.ViewHolder setViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            protected void initView(ViewHolder holder, int position, DialPositionModel item) {
                // With no style picked yet, showDial gets a null url and the tiles show only the
                // background.
                String styleUrl = DialParamsUtils.dialStyle == null ? null : DialParamsUtils.dialStyle.getImgUrl();
                // The item's own position is passed instead of DialParamsUtils.location, so each
                // tile previews the style at its spot.
                CustomizeDialBgFragment.showDial(context, holder.itemView, width, DialParamsUtils.bgPath, styleUrl, item.getPosition(), item.isSelect());
            }

            @Override
            protected void initListener(ViewHolder holder, int position, final DialPositionModel item) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The select flag is not changed here; it is set when the host stores the
                        // location and calls refresh.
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
