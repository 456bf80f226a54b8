/*
 * Lists health reminders as rows that show a time or range, a label with a frequency, and an
 * on/off switch. Which fields fill the time and frequency depends on the reminder's numeric type.
 * With a nonzero reminderType filter, rows of any other type are hidden in place and not removed
 * from the list. Tapping a row goes to the callback. Tapping the switch flips the model's open
 * flag, reports the change, and restyles the row without rebinding.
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
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HealthReminderAdapter extends BaseAdapterToRecycler<HealthReminderModel, HealthReminderAdapter.MainHolder> {

    /**
     * Type filter; zero, the default from the three-argument constructor, shows every row.
     */
    private int reminderType;
    private OnHealthReminderAdapterCallBack callBack;

    public HealthReminderAdapter(Context context, List<HealthReminderModel> mList, OnHealthReminderAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    public HealthReminderAdapter(Context context, List<HealthReminderModel> mList, int reminderType, OnHealthReminderAdapterCallBack callBack) {
        super(context, mList);
        this.reminderType = reminderType;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HealthReminderModel model) {

        // Filtering happens per row at bind time, so the list keeps its size and hidden rows stay
        // in place.
        if (reminderType > 0) {
            holder.setVisibility(model.getReminderType() == reminderType);
        }
        // The icon and the text fading both follow isOpen, so the two always agree.
        holder.btnSwitch.setBackgroundResource(model.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);

        setViewAlpha(holder, model.isOpen());

        int type = model.getReminderType();
        switch (type) {
            case 12:
            case 55:
            case 57:
                // Types 12, 55 and 57 show a start to end range plus an interval in minutes; for
                // example 8:0 to 22:30 shows "08:00 ~ 22:30".
                holder.tvTime.setText(String.format("%02d:%02d ~ %02d:%02d", model.getStartHour(), model.getStartMin(), model.getEndHour(), model.getEndMin()));
                holder.tvTip.setText(model.getReminderText() + " / ");
                holder.tvFrequency.setText(model.getInterval() + "min");

                break;
            case 56:
                // Subtype 1 shows only the upper BPM limit, and any other subtype shows the min ~
                // max range.
                if (model.getReminderSubType() == 1) {
                    holder.tvTime.setText(String.valueOf(model.getWarnValueMax()) + " BPM");
                } else {
                    holder.tvTime.setText(String.format("%02d ~ %02d", model.getWarnValueMin(), model.getWarnValueMax()) + " BPM");
                }
                holder.tvTip.setText(model.getReminderText() + " / ");
                holder.tvFrequency.setText(StringDao.getString("qinyou_cifenzhong"));
                break;
            case 58:
            case 59:
            case 60:
            case 61:
                // Types 58 to 61 show a single time, with the repeat value turned into text by
                // CommonUtil. Other types set none of the three texts.
                holder.tvTime.setText(String.format("%02d:%02d", model.getStartHour(), model.getStartMin()));
                holder.tvTip.setText(model.getReminderText() + " / ");
                holder.tvFrequency.setText(CommonUtil.getRepeatStr(model.getRepeat()));
                break;
        }

    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int position, final HealthReminderModel healthReminderModel) {

        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, healthReminderModel);
            }
        });
        mainHolder.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model itself is changed before the callback runs, so the host sees the new
                // state.
                healthReminderModel.setOpen(!healthReminderModel.isOpen());
                callBack.onChangeSwitch(healthReminderModel);

                // The icon and alpha are updated directly on this holder, so no rebind of the row
                // is needed.
                mainHolder.btnSwitch.setBackgroundResource(healthReminderModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                setViewAlpha(mainHolder, healthReminderModel.isOpen());
            }
        });
    }

    /**
     * Closed reminders fade their three texts to 0.2 alpha, and open ones are fully opaque.
     */
    private void setViewAlpha(MainHolder holder, boolean isOpen) {
        holder.tvTime.setAlpha(isOpen ? 1.0f : 0.2f);
        holder.tvTip.setAlpha(isOpen ? 1.0f : 0.2f);
        holder.tvFrequency.setAlpha(!isOpen ? 0.2f : 1.0f);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_clock;
    }

    static class MainHolder extends ViewHolder {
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

        /**
         * Setting GONE alone can still leave a gap for the row in the list. Zeroing both layout
         * sizes makes a hidden row take no space, and a visible row gets full width with its
         * content height back.
         */
        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                itemView.setVisibility(View.VISIBLE);
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }


    /**
     * onClickItem reports row taps with the position, and onChangeSwitch reports the model after
     * its open flag has flipped.
     */
    public interface OnHealthReminderAdapterCallBack {
        void onClickItem(int position, HealthReminderModel model);

        void onChangeSwitch(HealthReminderModel model);
    }
}
