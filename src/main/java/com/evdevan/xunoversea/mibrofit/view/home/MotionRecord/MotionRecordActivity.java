/*
 * Lists months from the current one back to May 2020, newest first, and each month row can expand
 * to show its movement records. initData builds the month models and the adapter. loadData
 * requests movement lists from HealthNet and writes each result into its month row through
 * setData. onClickTitle either collapses a row or asks loadData to open it. A loading dialog stays
 * up until the request for the last row answers or any request fails.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.MotionRecordTimeAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class MotionRecordActivity extends BaseActivity implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MotionRecordTimeAdapter adapter;
    private List<MovementByMonthModel> mList;
    /**
     * Position of the month most recently opened through onClickTitle. It starts at 0, which is
     * the current month.
     */
    private int index=0;

    private Map<String,List<MovementModel>> cache;

    @Override
    protected int setLayout() {
        return R.layout.activity_motionrecord;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList=new ArrayList<>();
        cache=new HashMap<>();

        // Cuts today down to the first of its month by formatting it with day 01 and parsing it
        // back. For example, 2021-03-17 becomes 2021-03-01, so stepping back one month always
        // lands on a first day.
        Date date = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-01"), "yyyy-MM-dd");

        Date startDate=DateSupport.String2Data("2020-5-1","yyyy-MM-dd");

        // The start date's own month is included. If today falls in July 2020, the list gets
        // 2020-07, 2020-06 and 2020-05 (three rows), each holding that month's first-day timestamp
        // in milliseconds.
        while (date.getTime()>=startDate.getTime()){
            mList.add(new MovementByMonthModel(DateSupport.toString(date,"yyyy-MM"),false,date.getTime()));
            date=new Date(DateSupport.addMonth(date.getTime(),-1));
        }
        adapter=new MotionRecordTimeAdapter(context,mList,this);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("home_yundongjilv"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void loadData() {
        // A stored entry for the current index is shown straight away, with no request and no
        // loading dialog.
        if(cache.containsKey(String.valueOf(index))){
            setData(index,cache.get(String.valueOf(index)));
            return;
        }
        LoadingDialog.showLoading(context);
        // Sends one request per month row, whatever index is, so opening any month refreshes every
        // row. Each copy of position is fixed for its own callback.
        for(int i=0;i<mList.size();i++){
            int position=i;
            // The timestamp is stored in milliseconds, and dividing by 1000 sends it to the
            // request in seconds.
            new HealthNet().getMovementList(0,mList.get(i).getTimestamp()/1000L, new HealthNet.OnGetMovementListCallBack() {
                @Override
                public void onSuccess(List<MovementModel> list) {
                    setData(position,list);
                    // Only the callback for the oldest row (the last index) dismisses the dialog
                    // when requests succeed.
                    if(position==mList.size()-1){
                        LoadingDialog.dismissLoading();
                    }
                }

                @Override
                public void onFail(int code, String describe) {
                    // Any single failure dismisses the dialog and shows the server's description.
                    // Other requests still in flight may finish later and fill their rows.
                    LoadingDialog.dismissLoading();
                    Talk.showToast(describe);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closes the screen while playing any shared-element return transition.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onClickItem(int position, MovementModel model) {
    }

    @Override
    public void onClickTitle(int position) {
        // Sets isShow to the opposite of the clicked row's current flag. For example, tapping a
        // collapsed row gives true, which triggers a load; tapping an open row gives false.
        int size=mList.size();
        boolean  isShow = false;
        for (int i = 0; i < size; i++) {
            if (i == position) {
                isShow=!mList.get(i).isShow();
                break;
            }
        }
        if (isShow) {
            index=position;
            loadData();
            return;
        }
        // Collapsing only clears the flag and redraws that one row. The row keeps its loaded list.
        mList.get(position).setShow(isShow);
        adapter.notifyItemChanged(position);
    }

    /**
     * Marks a month as expanded, attaches its records, and redraws just that row instead of the
     * whole list.
     */
    private void setData(int position,List<MovementModel> list){
        mList.get(position).setShow(true);
        mList.get(position).setItem(list);
        adapter.notifyItemChanged(position);
    }
}
