/*
 * Shows a paged global step ranking for a chosen day, month or year, with the signed-in user's own
 * rank, step count and like total in a header and the top entry's avatar and name in a cover
 * banner. The selected period key in dimensionType and the date kept for each period drive
 * showDimensionType, which fills tvTime, and getData, which sends the request. Each response
 * replaces rankingModel and either replaces or extends mList, which backs the RecyclerView
 * adapter. Likes go through setLike and update the header or one row locally. Sharing captures the
 * scroll view as an image with the list cut to five rows, then restores it.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.RankAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.Share.RankingShareActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

/**
 * Receives row like taps from RankAdapter through onClickItem and handles the header, tab, arrow
 * and share clicks itself.
 */
public class RankActivity extends BaseFragmentActivity implements RankAdapter.OnRankAdapterCallBack {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_coverAvatar)
    CircleImageView ivCoverAvatar;
    @BindView(R.id.tv_coverName)
    TextView tvCoverName;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_country)
    CircleImageView ivCountry;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;


    /**
     * Built once in initData over mList; every list change below is made in place on mList and
     * followed by a notify call.
     */
    private RankAdapter adapter;
    private List<RankingModel.ListBean> mList;
    /**
     * One-based page index sent with each request; load-more raises it before the call and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Latest response, overwritten by every page including load-more pages; it holds the user's
     * own entry shown in the header, and share and the header like read it, so both do nothing
     * while it is still null.
     */
    private RankingModel rankingModel;

    /**
     * One date per period, so switching tabs returns to the day, month or year the user last
     * browsed there.
     */
    private Date dayDate;
    private Date monthDate;
    private Date yearDate;

    /**
     * Holds "日", "月" or "年", set from the day, month and year tabs; it is compared with equals, so
     * it must be set by initViews before getData or showDimensionType run, or they throw on null.
     */
    private String dimensionType;

    @Override
    protected int setLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before any use of the annotated views, including ivShare in
        // timingNoShare below.
        ButterKnife.bind(this);

        dayDate = new Date();
        monthDate = new Date();
        yearDate = new Date();

        mList = new ArrayList<>();
        adapter = new RankAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        timingNoShare();
    }

    // Sharing is only offered after a fixed point in time
    public void timingNoShare() {
        long timeC = new Date().getTime();

        // GONE removes the share icon from the layout rather than only hiding it.
        if (timeC > 1608739200000L)
            ivShare.setVisibility(View.VISIBLE);
        else
            ivShare.setVisibility(View.GONE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tv1.setText(StringDao.getString("rank_quanqiubang"));
        tv2.setText(StringDao.getString("rank_zhanlinglefengmian"));

        tvDay.setText("d");
        tvMonth.setText("m");
        tvYear.setText("yr");

        // Draws the screen under the status bar, then gives the placeholder view the real status
        // bar height so the content below starts beneath it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Day is the default period, and showDimensionType must follow so tvTime holds a label
        // before the first request.
        dimensionType = "日";
        showDimensionType();

        // Only paging is enabled, so the empty refresh callback below has no work to do.
        mPullToRefreshLayout.setCanRefresh(false);
        mPullToRefreshLayout.setCanLoadMore(true);
    }

    @Override
    protected void loadData() {
        // Shows the loading dialog and replaces the list; it is also called after every tab or
        // arrow change with pageNum already reset to 1.
        getData(true, false);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                // The page number is raised first so the request asks for the next page; getData's
                // failure path takes it back.
                pageNum++;
                getData(false, true);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // Any single denied permission counts as a refusal and shows the tip dialog instead of
        // continuing.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // 10002 is the request code used in share(), so granting the storage permissions resumes
        // sharing.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }

    @Override
    public void onClickItem(int position, RankingModel.ListBean listBean) {
        // Toggles the like state: a row with down 1 is sent 2, and any other value is sent 1.
        int down = listBean.getDown() == 1 ? 2 : 1;
        // Maps the period to the code the like request expects: day "1", month "2", anything else
        // "3".
        String dimension = dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3";
        setLike(position, down, dimension, String.valueOf(listBean.getUid()));
    }

    /**
     * Year rankings go through their own request, which takes the tvTime label text; day and month
     * share getGlobalCommon with type "1" or "2" and pass the matching Date.
     */
    private void getData(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (dimensionType.equals("年")) {
            getGlobalYear(isShowLoadingDialog, isLoadMore);
        } else if (dimensionType.equals("月")) {
            getGlobalCommon("2", isShowLoadingDialog, isLoadMore);
        } else {
            getGlobalCommon("1", isShowLoadingDialog, isLoadMore);
        }
    }

    /**
     * Position -1 means the user's own header entry in rankingModel; any other value is an index
     * into mList.
     */
    private void setLike(final int position, final int down, String dimension, String thumbUid) {
        new UserNet().setLike(down, dimension, thumbUid, new UserNet.OnSetLikeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                // The change is applied locally only after the server accepts it, so a failed like
                // leaves the display unchanged and just shows the error message.
                if (position == -1) {
                    rankingModel.setDown(down);
                    // down 1 counts as liked and adds one, any other value subtracts one; a total
                    // of 5 becomes 6 when liking and 4 when unliking.
                    rankingModel.setTotal(rankingModel.getTotal() + (down == 1 ? 1 : -1));
                    Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);
                    tvLike.setText(String.valueOf(rankingModel.getTotal()));
                } else {
                    mList.get(position).setDown(down);
                    mList.get(position).setTotal(mList.get(position).getTotal() + (down == 1 ? 1 : -1));
                    // Only the changed row is rebound, leaving the rest of the list in place.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @OnClick({R.id.iv_left,
            R.id.iv_right,
            R.id.tv_day,
            R.id.tv_month,
            R.id.tv_year,
            R.id.ll_like,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.iv_right: {
                switch (this.dimensionType) {
                    case "日":
                        // The left arrow moves back one period and the right arrow forward; each
                        // branch shows the new label, resets paging, re-enables load-more and
                        // reloads from page one.
                        dayDate = new Date(DateSupport.addDay(dayDate.getTime(), v.getId() == R.id.iv_left ? -1 : 1));
                        showDimensionType();
                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;

                    case "月":
                        monthDate = new Date(DateSupport.addMonth(monthDate.getTime(), v.getId() == R.id.iv_left ? -1 : 1));
                        showDimensionType();
                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;

                    case "年":
                        // A year step is made as twelve months, so yearDate keeps its month and
                        // day while the year changes by one.
                        yearDate = new Date(DateSupport.addMonth(yearDate.getTime(), v.getId() == R.id.iv_left ? -12 : 12));
                        showDimensionType();
                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;
                }
                break;
            }

            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_year:
                // Switching tabs starts a fresh first page for that period, using whatever date
                // that period last held.
                pageNum = 1;
                mPullToRefreshLayout.setCanLoadMore(true);
                dimensionType = v.getId() == R.id.tv_day ? "日" : v.getId() == R.id.tv_month ? "月" : "年";
                showDimensionType();
                loadData();
                break;

            case R.id.ll_like:
                // Before the first response there is no own entry to like, so the tap is ignored.
                if (rankingModel == null)
                    break;
                setLike(-1, rankingModel.getDown() == 1 ? 2 : 1
                        , dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3"
                        , String.valueOf(rankingModel.getUid()));
                break;

            default:
                break;
        }
    }

    /**
     * The year request is keyed by the text of tvTime, so showDimensionType must have written the
     * year label before this runs.
     */
    private void getGlobalYear(final boolean isShowLoadingDialog, final boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        new UserNet().getRankingByGlobalYear(tvTime.getText().toString(), pageNum, pageSize, new UserNet.OnGetRankingByGlobalYearCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();

                // A failed load-more undoes the pageNum increment so the next attempt requests the
                // same page again.
                if (isLoadMore) {
                    pageNum--;
                    mPullToRefreshLayout.finishLoadMore();
                }
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(RankingModel rankingModel) {
                // Stored before the UI update so later likes and sharing use the newest response.
                RankActivity.this.rankingModel = rankingModel;
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                showCover(RankActivity.this.rankingModel);
                // An empty or missing page ends paging by turning off load-more; a first page
                // instead clears the old rows before the new ones are added.
                if (isLoadMore) {
                    mPullToRefreshLayout.finishLoadMore();
                    if (rankingModel.getList() == null || rankingModel.getList().isEmpty()) {
                        mPullToRefreshLayout.setCanLoadMore(false);
                    }
                } else {
                    mList.clear();
                }
                if (RankActivity.this.rankingModel.getList() != null)
                    mList.addAll(RankActivity.this.rankingModel.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * globalType "1" sends dayDate and any other value sends monthDate; paging and failure
     * handling match getGlobalYear.
     */
    private void getGlobalCommon(String globalType, final boolean isShowLoadingDialog, final boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        new UserNet().getRankingByGlobalCommon(globalType, globalType.equals("1") ? dayDate : monthDate, pageNum, pageSize
                , new UserNet.OnGetRankingByGlobalCommonCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (isShowLoadingDialog)
                            LoadingDialog.dismissLoading();

                        if (isLoadMore) {
                            pageNum--;
                            mPullToRefreshLayout.finishLoadMore();
                        }
                        Talk.showToast(msg);

                    }

                    @Override
                    public void onSuccess(RankingModel rankingModel) {
                        // Every page replaces the stored model, so the header always reflects the
                        // most recent response.
                        RankActivity.this.rankingModel = rankingModel;
                        if (isShowLoadingDialog)
                            LoadingDialog.dismissLoading();
                        showCover(RankActivity.this.rankingModel);
                        if (isLoadMore) {
                            mPullToRefreshLayout.finishLoadMore();
                            if (rankingModel.getList() == null || rankingModel.getList().isEmpty()) {
                                mPullToRefreshLayout.setCanLoadMore(false);
                            }
                        } else {
                            mList.clear();
                        }
                        if (RankActivity.this.rankingModel.getList() != null)
                            mList.addAll(RankActivity.this.rankingModel.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The cover banner is filled from the first row only when showing page one, so load-more pages
     * never replace it; the user's own header fields are refreshed on every response.
     */
    private void showCover(RankingModel rankingModel) {
        if (pageNum == 1 && rankingModel.getList() != null && !rankingModel.getList().isEmpty()) {
            RankingModel.ListBean listBean = rankingModel.getList().get(0);
            Glide.with(context).load(listBean.getAvatar()).into(ivBg);
            Glide.with(context).load(listBean.getAvatar()).into(ivCoverAvatar);
            tvCoverName.setText(listBean.getNickname());
        }

        // rank, stepNum and total are shown as raw numbers with no formatting.
        tvRank.setText(String.valueOf(rankingModel.getRank()));
        Glide.with(context).load(rankingModel.getAvatar()).into(ivAvatar);
        tvName.setText(rankingModel.getNickname());
        tvStepCount.setText(String.valueOf(rankingModel.getStepNum()));
        tvLike.setText(String.valueOf(rankingModel.getTotal()));
        Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);

        // The flag view is hidden when no flag URL is present, so it is not left showing an
        // earlier image.
        if (!Is.isEmpty(rankingModel.getFlagUrl())) {
            ivCountry.setVisibility(View.VISIBLE);
            Glide.with(context).load(rankingModel.getFlagUrl()).into(ivCountry);
        } else {
            ivCountry.setVisibility(View.GONE);
        }
    }

    private void showDimensionType() {
        // The selected tab gets the shape_round_000000 background with white text, and the other
        // two get shape_round__b3ffffff with black text.
        tvDay.setBackgroundResource(dimensionType.equals("日") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvMonth.setBackgroundResource(dimensionType.equals("月") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvYear.setBackgroundResource(!dimensionType.equals("年") ? R.drawable.shape_round__b3ffffff : R.drawable.shape_round_000000);

        tvDay.setTextColor(getResources().getColor(dimensionType.equals("日") ? R.color.white : R.color.black));
        tvMonth.setTextColor(getResources().getColor(dimensionType.equals("月") ? R.color.white : R.color.black));
        tvYear.setTextColor(getResources().getColor(!dimensionType.equals("年") ? R.color.black : R.color.white));

        // Stays 0 if dimensionType matches no case, which leaves the right arrow visible.
        long time = 0;
        long currentTime = 0;
        switch (dimensionType) {
            case "日":
                tvTime.setText(DateSupport.toString(dayDate, "yyyy-MM-dd"));
                // The label is parsed back so time and currentTime are both cut to the same
                // precision; for a day label of today both equal today's midnight.
                time = DateSupport.String2Data(tvTime.getText().toString(), "yyyy-MM-dd").getTime();
                currentTime = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
                break;
            case "月":
                tvTime.setText(DateSupport.toString(monthDate, "yyyy-MM"));
                time = DateSupport.String2Data(tvTime.getText().toString(), "yyyy-MM").getTime();
                currentTime = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM"), "yyyy-MM").getTime();
                break;
            case "年":
                tvTime.setText(DateSupport.toString(yearDate, "yyyy"));
                time = DateSupport.String2Data(tvTime.getText().toString(), "yyyy").getTime();
                currentTime = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy"), "yyyy").getTime();
                break;
        }

        // The right arrow is hidden once the shown period is the current one or later, so users
        // cannot step into the future; INVISIBLE keeps its space so the label does not shift.
        ivRight.setVisibility(time >= currentTime ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Requires login, then both storage permissions, then a loaded ranking, in that order; a
     * missing login opens LoginActivity, and a permission request resumes here through the 10002
     * result.
     */
    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //申请权限
            PermissionsSupport.getPermissions(RankActivity.this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (rankingModel == null)
            return;
        // The top bar is hidden for the capture and shown again after it.
        rlTop.setVisibility(View.GONE);


        // The shared image keeps at most five rows: a list of 20 shows 5, and a list of 3 shows
        // all 3.
        final int count = mList.size() > 5 ? 5 : mList.size();

        // A full copy is kept so the complete list can be restored after the capture.
        List<RankingModel.ListBean> oldList = new ArrayList<>();
        oldList.addAll(mList);

        List<RankingModel.ListBean> newList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            newList.add(mList.get(i));
        }
        mList.clear();
        mList.addAll(newList);
        adapter.notifyDataSetChanged();


        LoadingDialog.showLoading(context);
        // The capture is scheduled through ThreadSupport with a delay argument of 2000, giving the
        // trimmed list and hidden bar time to be redrawn before the view is read.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Captures the whole NestedScrollView content, not only the part visible on
                // screen.
                Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The file name is built from the current time in milliseconds, so each share gets
                // its own file.
                String imagePath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                Bundle bundle = new Bundle();
                bundle.putSerializable("contentImage", new ImageModel(imagePath, width, height));
                // The user's rank is passed along with the image path and size for
                // RankingShareActivity to use.
                bundle.putInt("ranking", rankingModel.getRank());
                LoadingDialog.dismissLoading();
                JumpUtil.go(activity, RankingShareActivity.class, bundle);

                // Brings back the top bar and the full list once the capture has been taken.
                rlTop.setVisibility(View.VISIBLE);

                // restore the full list
                mList.clear();
                mList.addAll(oldList);
                adapter.notifyDataSetChanged();
            }
        }, 2000);

    }
}
