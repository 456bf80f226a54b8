package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

/**
 * ListView adapter for the About page rows. It shares item_help with HelpAdapter, and a tap opens
 * the row's content as text, the way a help item opens.
 */
public class AboutAdapter extends BaseAdapterToListView<AboutItemModel, AboutAdapter.MainHolder> {

    public AboutAdapter(Context context, List<AboutItemModel> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, AboutItemModel model) {
        holder.tvMsg.setText(model.getTitle());
        // Rows are separated by the divider; the last row has none.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, AboutItemModel model) {
        holder.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.openByText((Activity) context, model.getTitle(), model.getContent());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_help;
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        TextView tvMsg;
        View line;

        public MainHolder(View view) {
            super(view);
            tvMsg = view.findViewById(R.id.tv_Msg);
            line = view.findViewById(R.id.line);
        }
    }
}
