/*
 * Shows privacy choices for the logged-in user as two pairs of mutually exclusive options. One
 * pair is driven by healthType and the other by listType, and each option is drawn with a show or
 * hide icon. The user record is read from UserDao once and held in userModel. A tap changes one
 * value in that record and uploads the whole record through UserNet. Icons are redrawn only after
 * the response: on success the record is saved to UserDao, and on failure userModel is reloaded
 * from UserDao so the icons show the stored values again.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

@SuppressLint("NonConstantResourceId")
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.mTopBar) TopBar mTopBar;

    @BindView(R.id.ll_item1) LinearLayout llItem1;
    @BindView(R.id.ll_item2) LinearLayout llItem2;
    @BindView(R.id.ll_item3) LinearLayout llItem3;
    @BindView(R.id.ll_item4) LinearLayout llItem4;
    @BindView(R.id.iv_item1) ImageView ivItem1;
    @BindView(R.id.iv_item2) ImageView ivItem2;
    @BindView(R.id.iv_item3) ImageView ivItem3;
    @BindView(R.id.iv_item4) ImageView ivItem4;

    @BindView(R.id.tv1) TextView tv1;
    @BindView(R.id.tv2) TextView tv2;
    @BindView(R.id.tv3) TextView tv3;
    @BindView(R.id.tv4) TextView tv4;
    @BindView(R.id.tv5) TextView tv5;
    @BindView(R.id.tv6) TextView tv6;

    /**
     * Working copy shared by the click handlers, setPrivacy and setItemView. It is edited before
     * the upload, so between a tap and the response it can hold values that are not yet stored.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Bound view fields stay null until this runs, so it has to come before initViews touches
        // any of them.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("privacy_yingsi"));
        tv1.setText(StringDao.getString("privacy_tip1"));
        tv2.setText(StringDao.getString("privacy_jinzijikejian"));
        tv3.setText(StringDao.getString("privacy_qinyoukejian"));
        tv4.setText(StringDao.getString("privacy_tip2"));
        tv5.setText(StringDao.getString("privacy_jinqinyoukejian"));
        tv6.setText(StringDao.getString("privacy_quanqiuyonghukejian"));

        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Sizes the spacer to the system status bar height, because the screen is drawn full
        // screen and content would otherwise sit under the status bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        setItemView();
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

        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // healthType 2 lights item 1 and healthType 1 lights item 2 in setItemView.
                // listType and unit are passed through unchanged, so only one value moves per tap.
                setPrivacy(2, userModel.getListType(), userModel.getUnit());
            }
        });
        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrivacy(1, userModel.getListType(), userModel.getUnit());
            }
        });

        llItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the second pair: listType 2 lights item 3 and listType 1 lights
                // item 4, while healthType is kept.
                setPrivacy(userModel.getHealthType(), 2, userModel.getUnit());
            }
        });
        llItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrivacy(userModel.getHealthType(), 1, userModel.getUnit());
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void setPrivacy(int healthType, int listType, int unit) {
        // The dialog shown here is dismissed in both callbacks, so every response path clears it.
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setUnit(unit);
        UserNet userNet = new UserNet();
        // The full record, serialized with toString, is uploaded, not only the changed field.
        // Example: with healthType 1 and listType 2, tapping item 1 sends healthType 2 and
        // listType 2; on success items 1 and 3 show the selected icon.
        userNet.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                /**
                 * 失败需要恢复界面
                 */
                userModel = UserDao.getUser();
                // Redraws from the reloaded record, which undoes the edit made before the request.
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The record is persisted only after the server accepts it, so the stored copy
                // changes only on success.
                UserDao.editUser(userModel);
                setItemView();
            }
        });
    }

    /**
     * A value other than 1 or 2 leaves both icons of that pair in the hide state.
     */
    public void setItemView() {
        Glide.with(context).load(userModel.getHealthType() == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem1);
        Glide.with(context).load(userModel.getHealthType() == 1 ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem2);
        Glide.with(context).load(userModel.getListType() == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem3);
        Glide.with(context).load(userModel.getListType() == 1 ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem4);
    }
}
