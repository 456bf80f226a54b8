/*
 * Shows each device feature on the home screen as one RecyclerView row, choosing a holder class
 * per feature type. setItemType returns the model's features type, setViewHolder maps that number
 * to a holder subclass, and initView passes the row's model to that holder's bindData. Every row
 * inflates the same layout with the same widgets. BaseViewHolder.bindData first hides the optional
 * charts and progress bars and wires the click; each subclass then shows only the widgets its
 * feature uses and fills them from the model's object, which it casts to the type for that
 * feature. Row clicks go out through OnHomeItemAdapterCallBack.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.util.TimeUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.WeightProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.mpchart.RoundedBarChartRenderer;

import java.util.List;

import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

/**
 * content：首页所有features类型数据
 */
public class HomeItemAdapter2 extends ProAdapterToRecycler<DeviceFeaturesModel> {
    /**
     * Kept for the holders, which read colours and resources through it on every bind.
     */
    private Context context;
    /**
     * Forwarded to each bindData and invoked on a row click, so it must be non-null by the time a
     * row is tapped.
     */
    private OnHomeItemAdapterCallBack callBack;

    public HomeItemAdapter2(Context context, List<DeviceFeaturesModel> mList, OnHomeItemAdapterCallBack callBack) {
        // Hands the list to the base adapter, whose mList field setItemType reads by position.
        super(context, mList);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected int setItemType(int position) {
        // The features type doubles as the RecyclerView view type, so rows of one feature only
        // reuse holders of that same subclass.
        return mList.get(position).getFeaturesType();
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int viewType) {
        // view types are the features types
        switch (viewType) {
            // Each case pairs a type with the holder that knows how to cast getObject() for it. A
            // new feature needs both a case here and a holder class below.
            case 4:
                return new BloodOxygenHolder(context, view);
            case 5:
                return new HeartRateHolder(context, view);
            case 7:
                return new SleepHolder(context, view);
            case 49:
                return new ValidHolder(context, view);
            case 48:
                return new FatigueHolder(context, view);
            case 46:
                return new WeightHolder(context, view);
            case 47:
                return new MotionRecordHolder(context, view);
        }
        // Any other type gets the plain BaseViewHolder, which only resets the row and wires the
        // click, so such rows get no feature-specific content.
        return new BaseViewHolder(context, view);
    }

    /**
     * The cast always holds because every holder made in setViewHolder extends BaseViewHolder.
     * Dynamic dispatch then runs the chosen subclass's bindData.
     */
    @Override
    protected void initView(Object holder, int position, DeviceFeaturesModel deviceFeaturesModel) {
        ((BaseViewHolder) holder).bindData(context, position, deviceFeaturesModel, callBack);
    }

    /**
     * Left empty on purpose: the click listener is set inside bindData instead.
     */
    @Override
    protected void initListener(Object holder, int position, DeviceFeaturesModel deviceFeaturesModel) {
    }

    @Override
    protected int setLayout(int viewType) {
        // Every view type uses this one layout. The subclasses differ only in which of its widgets
        // they show and fill.
        return R.layout.item_home_feature;
    }

    /**
     * onClickItem receives the model and the position captured when the row was last bound.
     */
    public interface OnHomeItemAdapterCallBack {
        void onClickItem(DeviceFeaturesModel data, int pos);
    }

    /**
     * The fields are filled by HomeItemAdapter2$BaseViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor. The ids here must stay in step with that class.
     */
    static class BaseViewHolder extends ProAdapterToRecycler.ViewHolder {
        @BindView(R.id.view_main)
        View viewMain;
        @BindView(R.id.iv_fct)
        ImageView ivFct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_value1)
        TextView tvValue1;
        @BindView(R.id.tv_value2)
        TextView tvValue2;
        @BindView(R.id.tv_value3)
        TextView tvValue3;
        @BindView(R.id.tv_unit1)
        TextView tvUnit1;
        @BindView(R.id.tv_unit2)
        TextView tvUnit2;
        @BindView(R.id.tv_unit3)
        TextView tvUnit3;
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.mBarChart)
        BarChart mBarChart;
        @BindView(R.id.mProgress)
        HomeFeatureProgress mProgress;
        @BindView(R.id.mProgressFatigue)
        HomeFeatureProgress mProgressFatigue;
        @BindView(R.id.mProgressSleep)
        HomeFeatureProgress mProgressSleep;
        @BindView(R.id.mProgressWeight)
        WeightProgressBar mProgressWeight;
        @BindView(R.id.bg_health)
        ImageView ivBgHealth;
        @BindView(R.id.line_health)
        View lineHealth;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.iv_detail)
        ImageView ivDetail;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_detail2)
        TextView tvDetail2;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            // Binding once per holder lets bindData use the fields on every reuse without new
            // lookups.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Subclasses must call this first. It hides every optional widget and clears the third
         * value and unit; if a subclass showed a widget before calling it, this method would hide
         * that widget again.
         */
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mProgressWeight.setVisibility(View.GONE);
            mProgressFatigue.setVisibility(View.GONE);
            mProgressSleep.setVisibility(View.GONE);
            ivBgHealth.setVisibility(View.GONE);
            lineHealth.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
            // Only the third value pair is cleared here. Each subclass sets the first two pairs on
            // its own data path.
            tvValue3.setText("");
            tvUnit3.setText("");
            // A new listener replaces the old one on each bind, so a click reports the model and
            // position of the current binding.
            viewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClickItem(deviceFeaturesModel, position);
                }
            });
        }
    }

    /**
     * 血氧
     */
    static class BloodOxygenHolder extends BaseViewHolder {

        public BloodOxygenHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            // The icon, title and hint are set before the null check, so a row without an object
            // still shows its header.
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_blood_oxygen);
            tvTitle.setText(StringDao.getString("home_xueyang"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_ff6655));
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(StringDao.getString("home_tip2"));
            lineHealth.setVisibility(View.VISIBLE);
            if (deviceFeaturesModel.getObject() == null) return;
            List<HomeFeatureOxygenInfo.ListBean> listBeans = ((HomeFeatureOxygenInfo) deviceFeaturesModel.getObject()).getList();
            // With no readings the row shows a single dash placeholder with no units or separator,
            // and the chart is left unfilled.
            if (listBeans == null || listBeans.size() == 0) {
                tvValue1.setText("");
                tvValue2.setText("--");
                tvUnit1.setText("");
                tvUnit2.setText("");
                tvLine.setVisibility(View.GONE);
                return;
            }
            // The background image appears only when readings exist.
            ivBgHealth.setVisibility(View.VISIBLE);
            // showChartData fills the line chart and returns an array; its third and fourth
            // entries are shown as text below.
            float[] dd = BloodOxygenDayFragment.showChartData(context, (HomeFeatureOxygenInfo) deviceFeaturesModel.getObject(), mLineChart, true);
            // Different values are shown as a pair joined by tvLine, and equal ones as a single
            // value. For example, 95.0 and 98.0 show 95 % and 98 %, while 97.0 and 97.0 show just
            // 97 %. The int cast truncates, so 97.9 prints as 97.
            if (dd[2] != dd[3]) {
                tvValue1.setText(String.valueOf((int) dd[2]));
                tvValue2.setText(String.valueOf((int) dd[3]));
                tvUnit1.setText("%");
                tvUnit2.setText("%");
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvValue1.setText("");
                tvValue2.setText(String.valueOf((int) dd[3]));
                tvUnit1.setText("");
                tvUnit2.setText("%");
                tvLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 心率
     */
    static class HeartRateHolder extends BaseViewHolder {

        public HeartRateHolder(Context context, View itemView) {
            super(context, itemView);
            // The chart style is set once per holder because the holder and its chart are reused;
            // bindData only changes the data.
            HomeFeatureChartUtils.initHeartRateChartStyle(mLineChart);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_heartrate);
            tvTitle.setText(StringDao.getString("home_xinlv"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_f47067));
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(StringDao.getString("home_tip2"));
            tvValue1.setText("");
            tvUnit1.setText("");
            tvLine.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
            if (deviceFeaturesModel.getObject() == null) return;
            // A nearest heartbeat of 0 is treated as no reading and shown as a dash with no unit.
            if (((HomeFeatureHeartbeatInfo) deviceFeaturesModel.getObject()).getNearHeartBeat() == 0) {
                tvValue2.setText("--");
                tvUnit2.setText("");
            } else {
                tvValue2.setText(Integer.toString(((HomeFeatureHeartbeatInfo) deviceFeaturesModel.getObject()).getNearHeartBeat()));
                tvUnit2.setText(StringDao.getString("qinyou_cifenzhong"));
            }

            List<HomeFeatureHeartbeatInfo.ListBean> listBeans = ((HomeFeatureHeartbeatInfo) deviceFeaturesModel.getObject()).getList();
            // With no list entries the chart gets no new data.
            if (listBeans == null || listBeans.size() == 0) return;
            HeartDayFragment.showChartData(context, (HomeFeatureHeartbeatInfo) deviceFeaturesModel.getObject(), mLineChart, true, true);
        }
    }

    /**
     * 睡眠
     */
    static class SleepHolder extends BaseViewHolder {

        public SleepHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_sleep);
            tvTitle.setText(StringDao.getString("home_shuimian"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_7265e3));
            mProgressSleep.setVisibility(View.VISIBLE);
            if (deviceFeaturesModel.getObject() == null) return;

            int totalSleepTime = ((HomeFeatureSleepInfo) deviceFeaturesModel.getObject()).getSleepTimeCount();

            tvUnit1.setText(StringDao.getString("home_xiaoshi"));
            tvUnit2.setText(StringDao.getString("home_fenzhong"));
            // The unit labels are set first and then passed along with the value fields, so
            // setTimeTip has both to fill from the total sleep time.
            TimeUtils.setTimeTip(totalSleepTime, tvValue1, tvUnit1, tvValue2);
            tvLine.setVisibility(View.GONE);
            // The end time is scaled by 1000 before formatting. The L suffix keeps the product in
            // long arithmetic, so a value around 1,700,000,000 does not overflow int.
            tvTime.setText(DateSupport.toString(((HomeFeatureSleepInfo) deviceFeaturesModel.getObject()).getEndTime() * 1000L, "MM/dd HH:mm"));

            // The deep and light shares are truncated to int before drawing, so 42.8 becomes 42.
            // The three colours are passed after them.
            mProgressSleep.setSleepProgress((int) ((HomeFeatureSleepInfo) deviceFeaturesModel.getObject()).getDeepSleepShare(), (int) ((HomeFeatureSleepInfo) deviceFeaturesModel.getObject()).getLightSleepShare(),
                    context.getResources().getColor(R.color.color_7c5aef), context.getResources().getColor(R.color.color_1d7c5aef), Color.BLUE);
        }
    }

    /**
     * 有效活动量
     */
    static class ValidHolder extends BaseViewHolder {

        public ValidHolder(Context context, View itemView) {
            super(context, itemView);
            // The chart style is applied once per holder here; bindData only supplies the renderer
            // and the data.
            HomeFeatureChartUtils.initValidChartStyle(context, mBarChart);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_valid_activity);
            tvTitle.setText(StringDao.getString("home_youxiaohuodongliang"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_193fe5));

            mBarChart.setVisibility(View.VISIBLE);
            if (deviceFeaturesModel.getObject() == null) return;
            HomeFeatureValidActiveInfo info = (HomeFeatureValidActiveInfo) deviceFeaturesModel.getObject();
            // The total is shown as one value with the fixed MET-min unit, and the second value
            // pair is blanked.
            tvValue1.setText(String.valueOf(info.getAllSum()));
            tvUnit1.setText("MET-min");
            tvValue2.setText("");
            tvUnit2.setText("");
            tvLine.setVisibility(View.GONE);
            tvTime.setText(StringDao.getString("home_tip4"));


            // set rounded corner
            RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler());
            // A new renderer with radius 45 is built on each bind from the chart's current
            // animator and viewport. It is installed before showValidChartData supplies the data.
            renderer.setRadius(45f);
            mBarChart.setRenderer(renderer);
            HomeFeatureChartUtils.showValidChartData(context, mBarChart, info);
        }
    }

    /**
     * 疲劳
     */
    static class FatigueHolder extends BaseViewHolder {

        public FatigueHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_fatigue);
            tvTitle.setText(StringDao.getString("home_pilaodu"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_a570de));
            mProgressFatigue.setVisibility(View.VISIBLE);

            if (deviceFeaturesModel.getObject() == null) {
                // With no object the ring is still reset to 0, so a reused holder does not keep
                // the previous row's fatigue level.
                mProgressFatigue.setFatigueProgress(0, context.getResources().getColor(R.color.color_a570de));
                return;
            }
            int nearTire = ((HomeFeatureTrieInfo) deviceFeaturesModel.getObject()).getNearTire();
            tvValue1.setText(String.valueOf(nearTire));
            // The unit slot holds a text label for the level, taken from FatigueActivity, rather
            // than a unit.
            tvUnit1.setText(FatigueActivity.getFatigueText(context, nearTire));
            tvValue2.setText("");
            tvUnit2.setText("");
            tvLine.setVisibility(View.GONE);
            // The end time is text. Long.parseLong throws on non-numeric content, and the parsed
            // value times 1000 stays in long arithmetic.
            if (((HomeFeatureTrieInfo) deviceFeaturesModel.getObject()).getEndTime() != null) {
                tvTime.setText(DateSupport.toString(Long.parseLong(((HomeFeatureTrieInfo) deviceFeaturesModel.getObject()).getEndTime()) * 1000, "MM/dd HH:mm"));
            }

            mProgressFatigue.setFatigueProgress(nearTire, context.getResources().getColor(R.color.color_a570de));
        }
    }

    /**
     * 体重
     */
    static class WeightHolder extends BaseViewHolder {

        public WeightHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_weight);
            tvTitle.setText(StringDao.getString("home_tizhong"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_feaa29));
            if (deviceFeaturesModel.getObject() == null) return;

            // kilo goes through Kilo2Lb for the text, while the progress bar below gets it
            // unconverted.
            float kilo = ((WeightModel) deviceFeaturesModel.getObject()).getNowWeight();
            // The text has one decimal, so a converted 72.46 shows as 72.5. The label follows
            // getUnit(): a value of 1 picks the set_gongjin string, and anything else picks lb.
            tvValue1.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(kilo)));
            tvUnit1.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("set_gongjin") : StringDao.getString("lb"));
            tvLine.setVisibility(View.GONE);
            tvValue2.setText("");
            tvUnit2.setText("");
            if (((WeightModel) deviceFeaturesModel.getObject()).getNowWeightTime() != null) {
                tvTime.setText(DateSupport.toString(Long.parseLong(((WeightModel) deviceFeaturesModel.getObject()).getNowWeightTime()) * 1000, "MM/dd HH:mm"));
            }

            // Unlike the other holders, this bar is shown only after data arrives, so a weight row
            // with a null object has no progress bar.
            mProgressWeight.setVisibility(View.VISIBLE);
            mProgressWeight.setWeight(kilo);
        }
    }

    /**
     * 运动记录
     */
    static class MotionRecordHolder extends BaseViewHolder {

        public MotionRecordHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel deviceFeaturesModel, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, deviceFeaturesModel, callBack);
            ivFct.setBackgroundResource(R.drawable.icon_sport);
            tvTitle.setText(StringDao.getString("home_yundongjilv"));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_73cf7c));
            mProgress.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);

            // With no object the progress is reset to 0, while the detail row stays visible
            // without new text.
            if (deviceFeaturesModel.getObject() == null) {
                mProgress.setSportProgress(0, context.getResources().getColor(R.color.color_73cf7c));
                return;
            }

            tvUnit1.setText("h");
            tvUnit2.setText("min");
            tvUnit3.setText("s");
            // The duration is truncated to int, and setTimeTip2 splits it into the three value
            // fields next to the h, min and s labels set above.
            TimeUtils.setTimeTip2((int) ((MovementModel) deviceFeaturesModel.getObject()).getMotionDuration(), tvValue1, tvUnit1, tvValue2, tvValue3);
            tvLine.setVisibility(View.GONE);
            tvTime.setText(DateSupport.toString(((MovementModel) deviceFeaturesModel.getObject()).getCreateTime() * 1000L, "MM/dd HH:mm"));

            MotionRecordItemAdapter.setRecordType(context, (MovementModel) deviceFeaturesModel.getObject(), ivDetail, tvDetail);
            float km = ((MovementModel) deviceFeaturesModel.getObject()).getDistance();
            // The distance goes through Km2Mile and is printed with two decimals, so 3.1 shows as
            // 3.10. The suffix follows getUnit(): a value of 1 picks unit_gongli, and anything
            // else picks mile.
            float mile = UnitConvertUtils.getInstance().Km2Mile(km);
            tvDetail2.setText(String.format("%.2f", mile) + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));

            // Progress is the distance as a share of the next whole number above it, fixed at 100
            // from 5 on. For example, 2.3 gives 100 * 2.3 / 3, cast to 76. Exactly 3.0 gives 100 *
            // 3 / 4 = 75, because the added 0.0001 pushes ceil to the next integer. 0 gives 0 / 1
            // = 0, so the divisor is never 0 for distances of 0 or more.
            double progeress = mile < 5 ? 100 * mile / Math.ceil(mile + 0.0001) : 100;
            mProgress.setSportProgress((int) progeress, context.getResources().getColor(R.color.color_73cf7c));
        }
    }

}
