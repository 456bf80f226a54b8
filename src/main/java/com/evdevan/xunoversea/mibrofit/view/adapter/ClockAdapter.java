/*
 * Shows alarm clock entries as RecyclerView rows, each with the time as zero-padded HH:MM, an
 * optional tip, a repeat description and an on/off switch. The base adapter drives setLayout,
 * setViewHolder, initView and initListener, and row taps and switch toggles go back to the caller
 * through OnClockAdapterCallBack. A switch toggle changes the model in place before the callback
 * runs, then redraws that row's switch and text opacity directly.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ClockModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Is;

public class ClockAdapter extends BaseAdapterToRecycler<ClockModel, ClockAdapter.MainHolder> {
    public interface OnClockAdapterCallBack {
        void onClickItem(int position, ClockModel item);

        void onChangeSwitch(ClockModel item);
    }

    /**
     * Called on every row tap and switch toggle with no null check, so it must be non-null once
     * rows can be clicked.
     */
    private OnClockAdapterCallBack callBack;

    public ClockAdapter(Context context, List<ClockModel> list, OnClockAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, ClockModel item) {
        // Example: hour 7 and min 5 give "07:05".
        holder.tvTime.setText(String.format("%02d:%02d", item.getHour(), item.getMin()));
        // An empty tip hides its view; otherwise the tip gets a trailing " / " so it reads as a
        // prefix to the frequency text beside it.
        if (Is.isEmpty(item.getTip()))
            holder.tvTip.setVisibility(View.GONE);
        else {
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(item.getTip() + " / ");
        }

        // Only the first character of the repeat string is checked, so it needs at least one
        // character. A leading "1" shows the no-repeat label, and any other string is turned into
        // text by CommonUtil.getRepeatStr.
        if (item.getRepeat().subSequence(0, 1).equals("1")) {
            holder.tvFrequency.setText(StringDao.getString("clock_buchongfu"));
        } else {
            holder.tvFrequency.setText(CommonUtil.getRepeatStr(item.getRepeat()));
        }

        holder.btnSwitch.setBackgroundResource(item.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
        setViewAlpha(holder, item.isOpen());
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, ClockModel clockModel) {
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(position, clockModel);
            }
        });

        mainHolder.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit flag is cleared and the open flag flipped on the list's own model
                // before onChangeSwitch, so the callback already sees the new state.
                clockModel.setEdit(false);
                clockModel.setOpen(!clockModel.isOpen());
                callBack.onChangeSwitch(clockModel);
                // Redraws this row from the new state without asking the adapter to rebind it.
                mainHolder.btnSwitch.setBackgroundResource(clockModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                setViewAlpha(mainHolder, clockModel.isOpen());
            }
        });
    }

    /**
     * A closed alarm fades its three texts to 20% opacity while the switch stays fully opaque.
     */
    private void setViewAlpha(MainHolder holder, boolean isOpen) {
        holder.tvTime.setAlpha(isOpen ? 1 : 0.2f);
        holder.tvTip.setAlpha(isOpen ? 1 : 0.2f);
        holder.tvFrequency.setAlpha(isOpen ? 1 : 0.2f);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_clock;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the item_clock row.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_tip)
        TextView tvTip;

        @BindView(R.id.tv_frequency)
        TextView tvFrequency;

        @BindView(R.id.btn_switch)
        ImageButton btnSwitch;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
