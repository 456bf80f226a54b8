/*
 * Fills a list of speed rows, one per chart point, where each row's bar width scales with the
 * point's value in seconds. The constructor turns the max, min, available width and total distance
 * into pixel limits and integer bounds. initView then uses those limits for each row. Rows whose
 * value equals the min or max bound get a text label. When the total distance has a fractional
 * part, the last row is drawn as a fixed-width grey partial segment instead of a bar.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DistributionSpeedAdapter extends BaseAdapterToListView<SportResultModel.ChartBean, DistributionSpeedAdapter.MainHolder> {

    /**
     * Widest bar in pixels: the passed width less 160dp kept free for the surrounding row content.
     */
    private int maxWidth;
    /**
     * Narrowest bar in pixels, so short values still leave room for their text.
     */
    private int minWidth;
    /**
     * Bounds are truncated to int, so a row matches them only when its own truncated value is
     * equal.
     */
    private int max, min;
    private float distance;

    public DistributionSpeedAdapter(Context context, List<SportResultModel.ChartBean> mList, float max, float min, int width, float distance) {
        super(context, mList);
        int MIN = (int) A2BSupport.dp2px(160);
        maxWidth = width - MIN;
        minWidth = (int) A2BSupport.dp2px(100);
        this.max = (int) max;
        this.min = (int) min;
        this.distance = distance;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, SportResultModel.ChartBean model) {
        // The point's y value is read as whole seconds, with its fraction dropped.
        final int value = (int) model.getFloatY();
        // The min bound gets the "sport_zuikuai" string and the max bound gets "sport_zuiman"; any
        // other row gets an empty tip.
        if (value == min) {
            holder.tvTip.setText(StringDao.getString("sport_zuikuai"));
        } else if (value == max) {
            holder.tvTip.setText(StringDao.getString("sport_zuiman"));
        } else {
            holder.tvTip.setText("");
        }
        // The tip is shown only for the two extreme rows and is GONE on every other row, so
        // recycled rows lose an old label.
        holder.tvTip.setVisibility(value == max ? View.VISIBLE : (value == min ? View.VISIBLE : View.GONE));
        // A fractional total distance leaves a partial last segment
        if (distance != ((int) distance)) {
            // The partial style applies only to the last row.
            int index = position + 1;
            if (index == mList.size()) {
                LeoSupport.setParams(holder.tvValue, (int) A2BSupport.dp2px(200), ViewGroup.LayoutParams.MATCH_PARENT);
                holder.tvValue.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.textGray));
                holder.tvValue.setText(String.format("＜%s    %s", index, CommonUtil.toString(new Date(value * 1000), "mm:ss").replace(":", "'") + "\""));
                // The partial row returns early so the bar styling below never overrides it.
                return;
            }
        }
        // Integer arithmetic runs before the float conversion; for example value 300, maxWidth 800
        // and max 400 give a 600px bar.
        float value2 = value * maxWidth / max;
        // A computed width under minWidth is raised to minWidth.
        float widhth = value2 < minWidth ? minWidth : value2;
        // The -1 height is the value of MATCH_PARENT.
        LeoSupport.setParams(holder.tvValue, (int) widhth, -1);
        holder.tvValue.setBackgroundResource(R.drawable.shape_24c789_r12);
        holder.tvValue.setTextColor(context.getResources().getColor(R.color.white));
        // Seconds become milliseconds for Date and are shown as mm'ss"; for example value 330
        // becomes 05'30".
        holder.tvValue.setText(String.format("%s    %s", position + 1, CommonUtil.toString(new Date(value * 1000), "mm:ss").replace(":", "'") + "\""));
    }

    /**
     * Reads the integer part of time as minutes and two decimal digits as seconds, so 5.5 gives
     * 5*60 + 50 = 350.
     */
    public int getSecond(float time) {
        int min = (int) time;
        int second = (int) ((time - min) * 100);
        return min * 60 + second;
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportResultModel.ChartBean model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_distributionspeed;
    }

    /**
     * Holds the bar text and the tip label for one row.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
