/*
 * Turns a list of DeviceFeaturesModel into home-screen cards, picking the layout and holder from
 * each model's feature type. Line-chart types 3, 4, 5, 30, 31 and 48 go to LineHolder, type 7 goes
 * to BarHolder, and every other type goes to NoChrtHolder, so setLayout and setViewHolder have to
 * keep the same grouping. initView forwards each bind to the holder's bindData. bindData sets the
 * title and icon, then shows either a placeholder (no MAC or no data) or the latest values and a
 * chart. Card clicks go to the shared callback, and setLayoutStyle gives the first position a full
 * grid row.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.TimeUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Weight.WeightNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepHomeItemBarChart;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * 首页适配器
 */
public class HomeItemAdapter extends ProAdapterToRecycler<DeviceFeaturesModel> {
    /**
     * Shared by all holders. Each bindData call attaches a click listener to the card that
     * forwards the model and its bound position here.
     */
    private OnHomeItemAdapterCallBack callBack;

    public HomeItemAdapter(Context context, List<DeviceFeaturesModel> list, OnHomeItemAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected int setItemType(int position) {
        // The raw feature code is used as the view type, so setLayout and setViewHolder switch on
        // the same numbers as the holders' bindData.
        return mList.get(position).getFeaturesType();
    }

    @Override
    protected int setLayout(int viewType) {
        // This grouping must match setViewHolder. Each holder's binding requires the view ids of
        // its own layout, so pairing a holder with a layout that lacks them fails at construction.
        switch (viewType) {
            //血压
            case 3:
            //血氧
            case 4:
            //心率
            case 5:
            //体温
            case 30:
            //免疫力
            case 31:
            //疲劳度
            case 48:
                return R.layout.item_home_line;
            //睡眠
            case 7:
                return R.layout.item_home_bar;
            //体重
            case 46:
            //运动记录
            case 47:
            //有效活动量
            case 49:
            // The default branch also catches any feature code not listed here, so an unknown type
            // gets the no-chart card rather than an error.
            default:
                return R.layout.item_home_no_chart;
        }
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView, int viewType) {
        // This mirrors setLayout case for case. A type moved in one switch has to move in the
        // other.
        switch (viewType) {
            //血压
            case 3:
            case 4:
            case 5:
            case 30:
            case 31:
            case 48:
                return new LineHolder(itemView);
            case 7:
                return new BarHolder(itemView);
            case 46:
            case 47:
            case 49:
            default:
                return new NoChrtHolder(itemView);
        }
    }

    @Override
    protected void initView(Object holder, int position, DeviceFeaturesModel object) {
        // setViewHolder only creates these three holder classes, so exactly one branch runs for
        // every bind.
        if (holder instanceof LineHolder) {
            ((LineHolder) holder).bindData(context, position, object, callBack);
        } else if (holder instanceof BarHolder) {
            ((BarHolder) holder).bindData(context, position, object, callBack);
        } else if (holder instanceof NoChrtHolder) {
            ((NoChrtHolder) holder).bindData(context, position, object, callBack);
        }
    }

    /**
     * Intentionally empty. Each holder's bindData attaches the card click listener itself.
     */
    @Override
    protected void initListener(Object holder, int position, DeviceFeaturesModel object) {

    }


    /**
     * Holder for the line-chart card. On each bind it shows either a placeholder image or the
     * latest reading plus a day chart, depending on the data present.
     */
    static class LineHolder extends ProAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_fct)
        ImageView ivFct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_no_data)
        TextView tvNoData;
        @BindView(R.id.iv_defaultImage)
        ImageView ivDefaultImage;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;

        @BindView(R.id.ll_bottom)
        View llBottom;
        @BindView(R.id.tv_value1)
        TextView tvValue1;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;

        public LineHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class. This must happen
            // before bindData touches any view.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind of a possibly recycled holder, so each visibility is set explicitly
         * in both branches rather than relying on the layout's initial state.
         */
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            //设置阴影
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#F9F9FC"), A2BSupport.dp2px(10), Color.parseColor("#33000000"), A2BSupport.dp2px(0), 0, 0);
            // Types 3, 30 and 31 set only the title. Types 4, 5 and 48 also set the icon.
            switch (model.getFeaturesType()) {
                case 3:
                    tvTitle.setText(StringDao.getString("home_xueya"));
                    break;
                case 4:
                    ivFct.setBackgroundResource(R.drawable.icon_blood_oxygen);
                    tvTitle.setText(StringDao.getString("home_xueyang"));
                    break;
                case 5:
                    ivFct.setBackgroundResource(R.drawable.icon_heartrate);
                    tvTitle.setText(StringDao.getString("home_xinlv"));
                    break;
                case 30:
                    tvTitle.setText(StringDao.getString("tiwen"));
                    break;
                case 31:
                    tvTitle.setText(StringDao.getString("mianyili"));
                    break;
                case 48:
                    ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#733BFF"), A2BSupport.dp2px(10), Color.parseColor("#33000000"), A2BSupport.dp2px(0), 0, 0);
                    ivFct.setBackgroundResource(R.drawable.icon_fatigue);
                    tvTitle.setText(StringDao.getString("home_pilaodu"));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }

            // The placeholder state is used when no device MAC is stored or the model reports no
            // data. In that state the chart and the bottom value row are hidden.
            if (Is.isEmpty(model.getMac()) || model.dataIsNull()) {
                mLineChart.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                // The tip text is filled but kept hidden. Only types 4 and 5 make it visible in
                // the switch below.
                tvTip.setText(StringDao.getString("home_tip2"));


                tvNoData.setText(StringDao.getString("home_tip6"));
                tvNoData.setVisibility(View.VISIBLE);
                // Gray is the default placeholder text color. Type 48 switches it to white so it
                // reads on the purple card.
                tvNoData.setTextColor(context.getResources().getColor(R.color.textGray));

                switch (model.getFeaturesType()) {
                    case 3:
                        Glide.with(context).load(R.mipmap.image_home_bp).into(ivDefaultImage);
                        break;
                    case 4:
                        tvTip.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.image_home_spo2).into(ivDefaultImage);
                        break;
                    case 5:
                        tvTip.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.image_home_hr).into(ivDefaultImage);
                        break;
                    // Type 30 loads no placeholder image into ivDefaultImage.
                    case 30:
                        break;
                    case 31:
                        Glide.with(context).load(R.mipmap.image_home_immunity).into(ivDefaultImage);
                        break;
                    case 48:
                        Glide.with(context).load(R.mipmap.image_home_fatigue).into(ivDefaultImage);
                        tvNoData.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                }
            } else {

                // Data branch: the chart and the bottom row are shown, and the placeholder text is
                // hidden.
                mLineChart.setVisibility(View.VISIBLE);

                llBottom.setVisibility(View.VISIBLE);
                // The chart is configured and filled before the value text is set. Types 3 and 30
                // leave the chart untouched.
                initChart(context, model);
                tvTip.setText(StringDao.getString("home_tip2"));
                tvTip.setVisibility(View.GONE);

                tvNoData.setVisibility(View.GONE);

                switch (model.getFeaturesType()) {
                    case 3:
                        // Each cast assumes getObject() holds the info class matching the feature
                        // type. A different object here throws ClassCastException.
                        HomeFeaturePressureInfo pressureInfo = (HomeFeaturePressureInfo) model.getObject();
                        tvValue1.setText(pressureInfo.getNearPressure());
                        tvTip1.setText(StringDao.getString("qinyou_haomigongzhu"));
                        break;
                    case 4:
                        tvTip.setVisibility(View.VISIBLE);
                        HomeFeatureOxygenInfo oxygenInfo = (HomeFeatureOxygenInfo) model.getObject();
                        int nearOxygen = oxygenInfo.getNearOxygen();
                        tvValue1.setText(String.valueOf(nearOxygen));
                        tvTip1.setText("%");
                        tvTip1.setTextColor(context.getResources().getColor(R.color.txt_home_blood_oxygen));
                        tvValue1.setTextColor(context.getResources().getColor(R.color.txt_home_blood_oxygen));
                        break;
                    case 5:
                        tvTip.setVisibility(View.VISIBLE);
                        HomeFeatureHeartbeatInfo heartbeatInfo = (HomeFeatureHeartbeatInfo) model.getObject();
                        int nearHeartBeat = heartbeatInfo.getNearHeartBeat();
                        tvValue1.setText(String.valueOf(nearHeartBeat));
                        tvTip1.setText(StringDao.getString("qinyou_cifenzhong"));
                        tvTip1.setTextColor(context.getResources().getColor(R.color.txt_home_heartrate));
                        tvValue1.setTextColor(context.getResources().getColor(R.color.txt_home_heartrate));
                        break;
                    case 30:
                        float nearTemperature = ((HomeFeatureTemperatureInfo) model.getObject()).getNearTemperature();
                        // Formats one decimal with the default locale, e.g. 36.54f becomes
                        // "36.5℃". tvTip1 is emptied because the unit is already in the value.
                        tvValue1.setText(String.format("%.1f℃", nearTemperature));
                        tvTip1.setText("");
                        break;
                    case 31:
                        int nearImmunity = ((HomeFeatureImmunityInfo) model.getObject()).getNearImmunity();
                        // The unit is appended directly, e.g. 85 becomes "85%".
                        tvValue1.setText(nearImmunity + "%");
                        tvTip1.setText("");
                        break;
                    case 48:
                        // The fatigue card never shows the tip, even with data.
                        tvTip.setVisibility(View.GONE);
                        HomeFeatureTrieInfo trieInfo = (HomeFeatureTrieInfo) model.getObject();
                        int nearTire = trieInfo.getNearTire();
                        tvValue1.setText(String.valueOf(nearTire));
                        tvTip1.setText(StringDao.getString("home_zhengchang"));
                        tvTip1.setTextColor(context.getResources().getColor(R.color.white));
                        tvValue1.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                }
            }

            // A new listener replaces the previous one on every bind. It reports the position as
            // it was when this bind ran.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onClickItem(model, position);

                }
            });
        }

        /**
         * Delegates axis setup and data filling to static helpers of the matching day screens.
         * Each helper pair runs init before show, so the chart is styled before entries are added.
         */
        private void initChart(Context context, DeviceFeaturesModel model) {
            switch (model.getFeaturesType()) {
                case 3:
                    break;
                case 4:
                    BloodOxygenDayFragment.initLineChart(context, mLineChart, true);
                    BloodOxygenDayFragment.showChartData(context, (HomeFeatureOxygenInfo) model.getObject(), mLineChart, true);
                    break;
                case 5:
                    HeartDayFragment.initLineChart(context, mLineChart, true);
                    HeartDayFragment.showChartData(context, (HomeFeatureHeartbeatInfo) model.getObject(), mLineChart, true, true);
                    break;
                case 30:
                    break;
                case 31:
                    ImmunityDayFragment.initLineChart(context, mLineChart);
                    ImmunityDayFragment.showChartData(context, (HomeFeatureImmunityInfo) model.getObject(), mLineChart);
                    break;
                case 48:
                    FatigueDayFragment.initLineChart(context, mLineChart);
                    FatigueDayFragment.showChartData(context, (HomeFeatureTrieInfo) model.getObject(), mLineChart, true);
                    break;
                case 46:
                    WeightNormalFragment.initLineChart(context, mLineChart);
                    WeightNormalFragment.showChartData(context, (WeightModel) model.getObject(), mLineChart);
                    break;
            }
        }
    }

    /**
     * Holder for the bar-style card. For sleep (type 7) it draws a custom sleep bar chart, and it
     * keeps a standard BarChart that is configured on every data bind.
     */
    static class BarHolder extends ProAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_fct)
        ImageView ivFct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.iv_defaultImage)
        ImageView ivDefaultImage;
        @BindView(R.id.tv_no_data)
        TextView tvNoData;
        @BindView(R.id.mSleepBarChart)
        SleepHomeItemBarChart mSleepHomeItemBarChart;
        @BindView(R.id.mBarChart)
        BarChart mBarChart;

        @BindView(R.id.ll_bottom)
        View llBottom;
        @BindView(R.id.tv_value1)
        TextView tvValue1;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;
        @BindView(R.id.tv_value2)
        TextView tvValue2;
        @BindView(R.id.tv_tip2)
        TextView tvTip2;

        public BarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Like LineHolder.bindData, this sets every visibility in both branches because holders
         * are reused across positions.
         */
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            //设置阴影
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#F9F9FC"), A2BSupport.dp2px(10), Color.parseColor("#33000000"), A2BSupport.dp2px(0), 0, 0);

            switch (model.getFeaturesType()) {
                case 7:
                    ivFct.setBackgroundResource(R.drawable.icon_sleep);
                    tvTitle.setText(StringDao.getString("home_shuimian"));
                    // Only sleep uses the second value/tip pair, for the minutes part of the
                    // duration.
                    tvValue2.setVisibility(View.VISIBLE);
                    tvTip2.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // INVISIBLE, unlike GONE in the other holders, keeps the bottom row's space, so the
            // card height stays the same without data.
            if (Is.isEmpty(model.getMac()) || model.dataIsNull()) {
                mBarChart.setVisibility(View.GONE);
                mSleepHomeItemBarChart.setVisibility(View.GONE);

                llBottom.setVisibility(View.INVISIBLE);
                tvTip.setText(StringDao.getString("home_tip6"));
                tvTip.setVisibility(View.GONE);

                // The placeholder image and text are only made visible here. Their content is not
                // set in this method.
                ivDefaultImage.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
            } else {

                ivDefaultImage.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                // initChart always configures mBarChart, but the sleep path hides it right after
                // and shows the custom sleep chart instead.
                initChart(context, model);
                if (model.getFeaturesType() == 7) {
                    mBarChart.setVisibility(View.GONE);
                    // The sleep info is converted to a SleepDayModel. Each chart point then
                    // becomes a DeviceSleepModel built from its getOther value and its x truncated
                    // to int.
                    SleepDayModel sleepDayModel = TempBiz.sleepInfo2SleepDayModel((HomeFeatureSleepInfo) model.getObject());
                    // getEndTime is treated as seconds and multiplied by 1000L in long arithmetic.
                    // For example, 1,700,000,000 × 1000 exceeds the int limit of 2,147,483,647 and
                    // would overflow as int. The tip stays hidden because it was set GONE above.
                    tvTip.setText(DateSupport.toString(((HomeFeatureSleepInfo) model.getObject()).getEndTime() * 1000L, "yyyy-MM-dd"));
                    List<DeviceSleepModel> deviceSleepModels = new ArrayList<>();
                    for (BaseChartModel baseChartModel : sleepDayModel.getBaseChartModelList()) {
                        DeviceSleepModel skillSleepModel = new DeviceSleepModel(baseChartModel.getOther(), (int) baseChartModel.getX());
                        deviceSleepModels.add(skillSleepModel);
                    }
                    mSleepHomeItemBarChart.setList(deviceSleepModels);
                    mSleepHomeItemBarChart.setVisibility(View.VISIBLE);
                    int sleepTimeCount = ((HomeFeatureSleepInfo) model.getObject()).getSleepTimeCount();

                    // The unit labels are set before TimeUtils.setTimeTip runs, so anything that
                    // call writes into tvTip1 takes precedence over these defaults.
                    tvTip1.setText(StringDao.getString("home_xiaoshi"));
                    tvTip2.setText(StringDao.getString("home_fenzhong"));

                    TimeUtils.setTimeTip(sleepTimeCount, tvValue1, tvTip1, tvValue2);
                    tvTip1.setTextColor(context.getResources().getColor(R.color.txt_home_sleep));
                    tvTip2.setTextColor(context.getResources().getColor(R.color.txt_home_sleep));
                    tvValue1.setTextColor(context.getResources().getColor(R.color.txt_home_sleep));
                    tvValue2.setTextColor(context.getResources().getColor(R.color.txt_home_sleep));
                }
            }

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onClickItem(model, position);
                }
            });
        }

        /**
         * Sets up a bare bar chart: no viewport offsets, transparent background, no touch, zoom or
         * drag, and axes, grid, legend and description all off. For VALID_ACTIVITY it also fixes
         * the x range and rounds the y range to tens. setData runs last, so entries are added to
         * an already configured chart.
         */
        private void initChart(Context context, DeviceFeaturesModel model) {

            {
                mBarChart.setViewPortOffsets(0f, 0f, 0f, 0f);
                mBarChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

                mBarChart.getDescription().setEnabled(false);

                mBarChart.setTouchEnabled(false);
                mBarChart.setDragEnabled(false);
                mBarChart.setScaleEnabled(false);
                mBarChart.setPinchZoom(false);
                mBarChart.setDrawGridBackground(false);

                mBarChart.getAxisLeft().setEnabled(false);
                mBarChart.getAxisRight().setEnabled(false);
                mBarChart.getXAxis().setEnabled(false);

                mBarChart.getLegend().setEnabled(false);
                mBarChart.setDrawBarShadow(false);

                mBarChart.setMaxVisibleValueCount(100);

                // The axis bounds apply only when the type equals
                // DeviceFeaturesModel.VALID_ACTIVITY. For other types the chart keeps its
                // automatic ranges.
                if (model.getFeaturesType() == DeviceFeaturesModel.VALID_ACTIVITY) {
                    mBarChart.getXAxis().setAxisMinimum(1f);
                    mBarChart.getXAxis().setAxisMaximum(7f);

                    List<HomeFeatureValidActiveInfo.ListBean> list = ((HomeFeatureValidActiveInfo) model.getObject()).getList();
                    int[] data = new int[list.size()];
                    for (int i = 0; i < data.length; i++) {
                        // Each y value is truncated toward zero for the range search, e.g. 37.8
                        // becomes 37.
                        data[i] = Float.valueOf(list.get(i).getY()).intValue();
                    }
                    // Both results being -1 is treated as "no values", which gives a 0–100 axis.
                    // Otherwise the minimum is floored to a multiple of ten and the maximum is
                    // raised to the next one. Example: min 37 and max 84 give 30 and 90. A max of
                    // exactly 80 still gives 90, because one full step is always added.
                    int[] ints = CommonUtil.getSmallestBiggest(data);
                    if (ints[0] == -1 && ints[1] == -1) {
                        ints[0] = 0;
                        ints[1] = 100;
                    } else {
                        ints[0] = ints[0] / 10 * 10;
                        ints[1] = (ints[1] / 10 + 1) * 10;
                    }
                    // The left axis is disabled for drawing, but its minimum and maximum still set
                    // the vertical scale of the bars.
                    mBarChart.getAxisLeft().setAxisMinimum(ints[0]);
                    mBarChart.getAxisLeft().setAxisMaximum(ints[1]);
                }

                mBarChart.setDrawValueAboveBar(false);
                mBarChart.setHighlightFullBarEnabled(false);

                setData(context, model);
            }
        }

        /**
         * Builds stacked bar entries and either refreshes the chart's existing data set or creates
         * the first one.
         */
        private void setData(Context context, DeviceFeaturesModel model) {
            ArrayList<BarEntry> values = new ArrayList<>();

            {
                // Defaults to an empty list, so types other than VALID_ACTIVITY produce a data set
                // with no entries.
                List<HomeFeatureValidActiveInfo.ListBean> dataList = new ArrayList<>();
                if (model.getFeaturesType() == DeviceFeaturesModel.VALID_ACTIVITY) {
                    dataList = ((HomeFeatureValidActiveInfo) model.getObject()).getList();
                }

                for (HomeFeatureValidActiveInfo.ListBean data : dataList) {
                    // Each bar is a two-part stack: the y value plus a fixed 1.5 cap. For example,
                    // x "3" and y "40" give a stack [40, 1.5] at x 3 that reaches 41.5.
                    values.add(new BarEntry(Float.valueOf(data.getX()), new float[]{Float.valueOf(data.getY()), 1.5f}, null));
                }
            }


            // Animates both axes over 1000 ms on every bind, including when an existing set is
            // refreshed.
            mBarChart.animateXY(1000, 1000);


            // A recycled holder already has a data set, so only its values are replaced. Both the
            // data and the chart are notified so bounds and rendering are recomputed from the new
            // entries.
            if (mBarChart.getData() != null &&
                    mBarChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mBarChart.getData().notifyDataChanged();
                mBarChart.notifyDataSetChanged();

            } else {

                // The label never shows, because the legend is disabled in initChart. Values are
                // also turned off, so only the bars draw.
                BarDataSet set1 = new BarDataSet(values, "Statistics Vienna 2014");
                set1.setDrawIcons(false);
                set1.setBarBorderColor(context.getResources().getColor(R.color.color_ffffff));
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setDrawValues(false);

                mBarChart.setData(data);
            }
            // Forces a redraw in both branches, because setValues and setData do not repaint the
            // view by themselves.
            mBarChart.invalidate();
        }
    }

    /**
     * Holder for the cards without a chart, such as weight, sport record and valid activity. It
     * also receives any feature code the adapter does not list.
     */
    static class NoChrtHolder extends ProAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_fct)
        ImageView ivFct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_defaultImage)
        ImageView ivDefaultImage;
        @BindView(R.id.tv_no_data)
        TextView tvNoData;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        @BindView(R.id.ll_bottom)
        View llBottom;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_value1)
        TextView tvValue1;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;

        public NoChrtHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The default shadow is applied first, so type 49 can replace it. Unknown types keep the
         * layout's icon and title.
         */
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#F9F9FC"), A2BSupport.dp2px(10), Color.parseColor("#33000000"), A2BSupport.dp2px(0), 0, 0);
            switch (model.getFeaturesType()) {
                case 46:
                    ivFct.setBackgroundResource(R.drawable.icon_weight);
                    tvTitle.setText(StringDao.getString("home_tizhong"));
                    break;
                case 47:
                    ivFct.setBackgroundResource(R.drawable.icon_sport);
                    tvTitle.setText(StringDao.getString("home_yundongjilv"));
                    break;
                case 49:
                    // The valid-activity card uses a blue background, so its title, and later its
                    // value, are drawn in white.
                    ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#387EFD"), A2BSupport.dp2px(10), Color.parseColor("#33000000"), A2BSupport.dp2px(0), 0, 0);
                    ivFct.setBackgroundResource(R.drawable.icon_valid_activity);
                    tvTitle.setText(StringDao.getString("home_youxiaohuodongliang"));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
            // Unlike the other holders, this one checks getObject() for null rather than
            // dataIsNull(), so any non-null object counts as data.
            if (Is.isEmpty(model.getMac()) || model.getObject() == null) {
                llBottom.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);


                tvNoData.setText(StringDao.getString("home_tip6"));
                tvNoData.setVisibility(View.VISIBLE);
                // The placeholder text is white on the VALID_ACTIVITY card and gray on the light
                // cards.
                tvNoData.setTextColor(context.getResources().getColor(model.getFeaturesType() == DeviceFeaturesModel.VALID_ACTIVITY ? R.color.white : R.color.textGray));
            } else {
                llBottom.setVisibility(View.VISIBLE);
                tvTip.setText(StringDao.getString("home_tip3"));
                tvTip.setVisibility(View.GONE);
                // The description is hidden by default. Only the sport record (47) shows it.
                tvDesc.setVisibility(View.GONE);

                tvNoData.setVisibility(View.GONE);

                switch (model.getFeaturesType()) {
                    case 46:
                        float nowWeight = ((WeightModel) model.getObject()).getNowWeight();
                        // The weight goes through Kilo2Lb and is printed with one decimal. The
                        // label is set_gongjin when getUnit() returns 1 and lb otherwise.
                        tvValue1.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(nowWeight)));
                        tvTip1.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "set_gongjin" : "lb"));
                        tvValue1.setTextColor(context.getResources().getColor(R.color.txt_home_weight));
                        tvTip1.setTextColor(context.getResources().getColor(R.color.txt_home_weight));
                        break;
                    case 47:
                        //运动记录
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setTextColor(context.getResources().getColor(R.color.txt_home_sport));
                        tvValue1.setTextColor(context.getResources().getColor(R.color.txt_home_sport));
                        tvTip1.setTextColor(context.getResources().getColor(R.color.txt_home_sport));
                        MotionRecordItemAdapter.setRecordType(context, ((MovementModel) model.getObject()), ivDefaultImage, tvDesc);
                        // The distance goes through Km2Mile and is printed with two decimals. The
                        // label is unit_gongli when getUnit() returns 1 and mile otherwise.
                        tvValue1.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(((MovementModel) model.getObject()).getDistance())));
                        tvTip1.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
                        break;
                    case 49:
                        // The total is shown as an integer with the fixed unit text "MET-min".
                        int allSum = ((HomeFeatureValidActiveInfo) model.getObject()).getAllSum();
                        tvValue1.setText(String.valueOf(allSum));
                        tvTip1.setText("MET-min");
                        tvValue1.setTextColor(context.getResources().getColor(R.color.white));
                        tvTip1.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                }
            }

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onClickItem(model, position);
                }
            });
        }
    }

    /**
     * Must be called by the owner on the grid manager used with this adapter. Position 0 spans the
     * full width and every other card takes one column. Example: with a span count of 2, the first
     * card fills a row, then cards 1 and 2 share the next row.
     */
    public void setLayoutStyle(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return gridLayoutManager.getSpanCount();
                return 1;
            }
        });
    }

    /**
     * Implemented by the screen hosting the list. Every holder calls it when its card is tapped,
     * passing the bound model and position.
     */
    public interface OnHomeItemAdapterCallBack {
        /**
         * 点击
         *
         * @param model
         * @param position
         */
        void onClickItem(DeviceFeaturesModel model, int position);

    }
}
