/*
 * Binds a list of MovementByMonthModel rows through BaseAdapterToRecycler, which uses setLayout,
 * setViewHolder, initView and initListener for each row. initView draws the month and, for an open
 * month, builds a nested MotionRecordItemAdapter for that month's workouts. initListener forwards
 * taps on the title. The single callBack object goes to every nested adapter as well, so title
 * taps and workout taps both reach the same receiver, and the open state is read only from each
 * model's isShow.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NGridView;

/**
 * One row per month: the month title with an arrow, and below it, while the month is open, its
 * workouts in a full-height one-column grid. Title taps go to onClickTitle; workout taps reach
 * onClickItem through MotionRecordItemAdapter.
 */
public class MotionRecordTimeAdapter extends BaseAdapterToRecycler<MovementByMonthModel, MotionRecordTimeAdapter.MainHolder> {
    public interface OnMotionRecordTimeAdapterCallBack {
        void onClickItem(int position, MovementModel model);

        void onClickTitle(int position);
    }

    private OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordTimeAdapter(Context context, List<MovementByMonthModel> list, OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, MovementByMonthModel model) {
        holder.tvTitle.setText(model.getMonth());
        // The arrow points down while the month is open.
        holder.ivArrow.setRotation(model.isShow() ? 0 : -90);
        // A month marked open whose item list is null gets no grid, although its arrow still
        // points down, because the rotation reads isShow alone.
        boolean show = model.isShow() && model.getItem() != null;
        holder.mGridView.setVisibility(show ? View.VISIBLE : View.GONE);
        // A fresh nested adapter is made on every bind. The null adapter for a hidden month keeps
        // a recycled row from holding on to the workouts of the month it showed before.
        holder.mGridView.setAdapter(show ? new MotionRecordItemAdapter(context, model.getItem(), callBack) : null);
    }

    @Override
    protected void initListener(MainHolder holder, int position, MovementByMonthModel model) {
        holder.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index this row had when it was bound.
                callBack.onClickTitle(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_motionrecordtime;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        View llTitle;
        TextView tvTitle;
        ImageView ivArrow;
        NGridView mGridView;

        public MainHolder(View view) {
            super(view);
            llTitle = view.findViewById(R.id.ll_title);
            tvTitle = view.findViewById(R.id.tv_title);
            ivArrow = view.findViewById(R.id.iv_arrow);
            mGridView = view.findViewById(R.id.mGridView);
        }
    }
}
