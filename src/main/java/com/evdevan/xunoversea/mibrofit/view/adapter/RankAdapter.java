/*
 * Binds RankingModel.ListBean rows through BaseAdapterToRecycler. initView fills a row from its
 * bean, and initListener puts the row's only click listener on the like area, which hands the bean
 * to the callback. Avatar and like icon are loaded with Glide, so they can appear after the text
 * has been set.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircleImageView;

/**
 * Ranking rows: place (position + 1), avatar, nickname, steps and likes. A tap on the like area is
 * passed to the callback, which sends the like and updates the row.
 */
public class RankAdapter extends BaseAdapterToRecycler<RankingModel.ListBean, RankAdapter.MainHolder> {
    public interface OnRankAdapterCallBack {
        void onClickItem(int position, RankingModel.ListBean bean);
    }

    private OnRankAdapterCallBack callBack;

    public RankAdapter(Context context, List<RankingModel.ListBean> list, OnRankAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, RankingModel.ListBean bean) {
        // The place comes from list order, not from the bean. For example, the bean at index 0
        // shows 1 and the bean at index 9 shows 10.
        holder.tvRank.setText(String.valueOf(position + 1));
        Glide.with(context).load(bean.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(bean.getNickname());
        // String.valueOf turns the count into text. If the getter returns an int, passing it
        // straight to setText would make TextView look it up as a string resource id.
        holder.tvStep.setText(String.valueOf(bean.getStepNum()));
        holder.tvLike.setText(String.valueOf(bean.getTotal()));
        // down 1 means this user has already liked the row.
        Glide.with(context).load(bean.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(holder.ivLike);
    }

    @Override
    protected void initListener(MainHolder holder, int position, RankingModel.ListBean bean) {
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the same bean object this row was bound with, together
                // with its bound index.
                callBack.onClickItem(position, bean);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_rank;
    }

    /**
     * Views are looked up once per holder, and a recycled holder reuses them for whichever row it
     * shows next.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        TextView tvRank;
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvStep;
        View llLike;
        TextView tvLike;
        ImageView ivLike;

        public MainHolder(View view) {
            super(view);
            tvRank = view.findViewById(R.id.tv_rank);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvStep = view.findViewById(R.id.tv_step);
            llLike = view.findViewById(R.id.ll_like);
            tvLike = view.findViewById(R.id.tv_like);
            ivLike = view.findViewById(R.id.iv_like);
        }
    }
}
