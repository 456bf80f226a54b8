/*
 * Binds ImageTextModel items to item_imagetext rows, setting each row's text and loading its image
 * by URL with Glide.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * One guide step per row: its text above its picture. Rows take no clicks.
 */
public class ImageTextAdapter extends BaseAdapterToRecycler<ImageTextModel, ImageTextAdapter.MainHolder> {

    /**
     * The list goes to the base adapter, which draws one row per item.
     */
    public ImageTextAdapter(Context context, List<ImageTextModel> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, ImageTextModel model) {
        holder.tvText.setText(model.getText());
        // Glide loads asynchronously into the row's image view. Loading into the same view again
        // replaces its earlier request, so recycled rows show their own picture.
        Glide.with(context).load(model.getImageUrl()).into(holder.ivImage);
    }

    /**
     * Left empty, so no row view gets a listener.
     */
    @Override
    protected void initListener(MainHolder holder, int position, ImageTextModel model) {
    }

    @Override
    protected int setLayout() {
        return R.layout.item_imagetext;
    }

    /**
     * Views are looked up once per holder with findViewById and reused when rows are recycled.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        TextView tvText;
        ImageView ivImage;

        public MainHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.tv_text);
            ivImage = view.findViewById(R.id.iv_image);
        }
    }
}
