/*
 * Shows help entries as a RecyclerView list of titles with a divider between rows. Tapping a title
 * hands that entry to the callback. The adapter keeps only the callback; the list and context go
 * to the base class.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HelpModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HelpAdapter extends BaseAdapterToRecycler<HelpModel, HelpAdapter.MainHolder> {


    private OnHelpAdapterCallBack callBack;

    public HelpAdapter(Context context, List<HelpModel> mList, OnHelpAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }


    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HelpModel model) {
        // Each row shows only the entry's title.
        holder.tvMsg.setText(model.getTitle());
        // The divider is hidden under the last row (position + 1 == size) and shown on every
        // other row.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, final HelpModel model) {

        // The listener is on the text view, not the whole row, so only taps on the text report the
        // entry.
        holder.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback captures this bind's model, so it reports the entry shown in the
                // row when it was bound.
                callBack.onClickItem(model);
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.item_help;
    }

    /**
     * Holds the title text and the divider line for one help row.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_Msg)
        TextView tvMsg;
        @BindView(R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the help entry whose title was tapped.
     */
    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpModel model);
    }
}
