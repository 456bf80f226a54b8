/*
 * Shows the stored user's medal count, then fetches the medal groups and builds their rows by hand
 * into one vertical container. initData finds the views, initViews fills the title and count from
 * the stored user, and loadData adds one title line per group followed by one inflated row per
 * medal. The count comes from the local profile and the rows from the request, so the two are set
 * separately. No adapter is used; every row is a view added straight to llList.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * The user's medals, opened from the Me tab for a logged-in user: how many the profile (allInfo's
 * medalNum) counts, then each group of the medal list with its medals, each with the date it was
 * got or "not reached".
 */
public class MedalActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private TextView tvTitle;
    private TextView tvCount;
    /**
     * Container that loadData appends group titles and medal rows to, in the order of the reply.
     */
    private LinearLayout llList;

    @Override
    protected int setLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvTitle = findViewById(R.id.tv_title);
        tvCount = findViewById(R.id.tv_count);
        llList = findViewById(R.id.ll_list);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("medal"));
        tvTitle.setText(StringDao.getString("medal"));
        UserModel userModel = UserDao.getUser();
        // Shows 0 when no user is stored.
        tvCount.setText(String.valueOf(userModel == null ? 0 : userModel.getMedalNum()));
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new UserNet().getMedalList(new UserNet.OnGetMedalListCallBack() {
            @Override
            public void onSuccess(List<MedalModel> medalModelList) {
                LoadingDialog.dismissLoading();
                // Groups and medals are added in reply order, each group's title just before its
                // own medals.
                for (MedalModel group : medalModelList) {
                    TextView title = new TextView(context);
                    title.setText(group.getName());
                    llList.addView(title);
                    for (MedalModel.MedalListBean medal : group.getList()) {
                        // Inflated with llList as parent but not attached, so the row's layout
                        // params fit llList before addView puts it in.
                        View row = getLayoutInflater().inflate(R.layout.item_medal, llList, false);
                        // The image loads asynchronously from the medal's URL into the row's image
                        // view.
                        Glide.with(context).load(medal.getImgUrl()).into((ImageView) row.findViewById(R.id.iv_image));
                        ((TextView) row.findViewById(R.id.tv_name)).setText(medal.getName());
                        ((TextView) row.findViewById(R.id.tv_time)).setText(medal.getIsGot() == 1
                                ? DateSupport.toString(medal.getGotTime() * 1000L, "yyyy.MM.dd") : StringDao.getString("grade_weidadao"));
                        // Rows join the container directly, so the list grows with each medal and
                        // is not recycled.
                        llList.addView(row);
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // On failure no rows are added and the server's message is shown.
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
    }
}
