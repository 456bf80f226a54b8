/*
 * Shows the health report for one period and one device. setData fixes the period type and
 * computes its start and end times, loadData sends them to HealthNet in seconds, and showData
 * turns the returned bundle into list rows for ReportAdapter. The response is cached in a field,
 * so later loadData calls redraw without a new request, and pull-to-refresh clears that cache to
 * force a fetch. share returns an image of the list for the host activity to save.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundel;
import com.evdevan.xunoversea.mibrofit.model.ReportItemModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.ReportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;

public class ReportFragment extends BaseFragment {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Owned here but shared by reference with the adapter, so showData edits it in place and then
     * notifies the adapter.
     */
    private List<ReportItemModel> mList;
    private ReportAdapter adapter;

    private String type, mac;
    private long beginTime, endTime;


    @Override
    protected int setLayout() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_00bbff);

        mList = new ArrayList<>();
        // Reads type and beginTime as they stand at this moment, which is why setData has to be
        // called before the views are created.
        adapter = new ReportAdapter(context, mList, type, beginTime);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A cached response is redrawn without a request; setRefreshing(false) also stops a
        // spinner the user may have started.
        if (homeFeaturesBundel != null) {
            showData();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);

        // Times are kept in milliseconds and divided by 1000 here, so the request carries whole
        // seconds; onFail only shows the message and stops the spinner, so rows already in the
        // list stay on screen.
        new HealthNet().getHealthReport(mac, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetHealthReportCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(HomeFeaturesBundel bundel) {
                homeFeaturesBundel = bundel;
                showData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homeFeaturesBundel = null;
                loadData();
            }
        });
    }

    /**
     * Last successful response; null means nothing has been fetched yet or a refresh has asked for
     * a new fetch.
     */
    private HomeFeaturesBundel homeFeaturesBundel = null;

    private void showData() {
        String time = null;
        // Builds the period label shared by every row. Any type other than day, week or month,
        // year included, gets the yyyy.MM-yyyy.MM range form, and because a year's endTime is
        // January of the next year, the right-hand side shows the following year.
        switch (type) {
            case "day":
                time = DateSupport.toString(beginTime, "yyyy.MM.dd");
                break;
            case "week":
                time = DateSupport.toString(beginTime, "MM.dd") +
                        "-" +
                        DateSupport.toString(endTime, "MM.dd");
                break;
            case "month":
                time = DateSupport.toString(beginTime, "yyyy.MM");
                break;
            default:
                time = DateSupport.toString(beginTime, "yyyy.MM")
                        + "-"
                        + DateSupport.toString(endTime, "yyyy.MM");
        }
        // Rows are rebuilt from scratch. A section whose info is null is left out, and the others
        // keep the order steps, sleep, heart rate, oxygen, each tagged with its own integer code.
        mList.clear();
        if (homeFeaturesBundel.getStepInfo() != null)
            mList.add(new ReportItemModel(1, time, homeFeaturesBundel.getStepInfo()));

        if (homeFeaturesBundel.getSleepInfo() != null)
            mList.add(new ReportItemModel(7, time, homeFeaturesBundel.getSleepInfo()));
        if (homeFeaturesBundel.getHeartbeatInfo() != null)
            mList.add(new ReportItemModel(5, time, homeFeaturesBundel.getHeartbeatInfo()));
        if (homeFeaturesBundel.getOxygenInfo() != null)
            mList.add(new ReportItemModel(4, time, homeFeaturesBundel.getOxygenInfo()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Computes the period bounds from the current time. Formatting as yyyy-MM-dd and parsing back
     * truncates the time to local midnight.
     */
    public void setData(String type, String mac) {
        this.type = type;
        long nowTime = System.currentTimeMillis();
        switch (type) {
            case "day":
                beginTime = DateSupport.String2Data(DateSupport.toString(nowTime, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
                endTime = DateSupport.addDay(beginTime, 1);
                break;
            case "week":
                Date day = DateSupport.String2Data(DateSupport.toString(nowTime, "yyyy-MM-dd"), "yyyy-MM-dd");
                int week = CommonUtil.getWeek(day);
                // If getWeek returns 3 for today, beginTime is two days earlier and endTime four
                // days later, both at midnight, so the label spans seven dates.
                beginTime = DateSupport.addDay(day.getTime(), -week + 1);
                endTime = DateSupport.addDay(day.getTime(), 7 - week);
                break;
            case "month":
                // The pattern writes a literal 01 as the day, which gives the first of the month;
                // endTime is the first of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(nowTime, "yyyy-MM-01"), "yyyy-MM-dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                break;
            case "year":
                // Same approach with a literal first of January, and twelve months are added to
                // reach the next year's first day.
                beginTime = DateSupport.String2Data(DateSupport.toString(nowTime, "yyyy-01-01"), "yyyy-MM-dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                break;
            // An unknown type leaves beginTime and endTime unchanged, which is 0 on a new
            // instance.
            default:
                break;
        }
        this.mac = mac;
    }

    /**
     * Only works once the views exist, since it captures mRecyclerView as it is currently laid
     * out.
     */
    public Bitmap share() {
        return ImageUtils.shotRecyclerView(mRecyclerView);
    }
}
