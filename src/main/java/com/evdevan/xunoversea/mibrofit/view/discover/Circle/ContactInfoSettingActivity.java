package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * Settings page for the contact passed as "contactModel", headed by its avatar and name; for a
 * friend it removes the friend (UserNet.delFriends) and returns the contact as no longer one. The
 * friend permission, health data and location pages show the same under their own titles. A page
 * that changes the contact returns it as "contactModel" to the contact page that opened it.
 */
public class ContactInfoSettingActivity extends BaseActivity {
    View statusBar;
    TopBar mTopBar;
    CircleImageView ivAvatar;
    TextView tvName;
    TextView tvDel;
    IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_contactinfosetting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvDel = findViewById(R.id.tv_del);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        Glide.with(context).load(contactModel.getAvatar()).into(ivAvatar);
        tvName.setText(contactModel.getUsername());
        tvDel.setText(StringDao.getString("clock_shanchu"));
        // only this page removes, and only a friend
        tvDel.setVisibility(getClass() == ContactInfoSettingActivity.class && contactModel.getFriendDeleted() == 1 ? View.VISIBLE : View.GONE);
    }

    /** The contact with one of its flags set to value. */
    protected IMContactModel with(String key, int value) {
        JsonObject json = new Gson().toJsonTree(contactModel).getAsJsonObject();
        json.addProperty(key, value);
        return new Gson().fromJson(json, IMContactModel.class);
    }

    /** The contact as it now stands, returned to the page that opened this one. */
    protected void setContact(IMContactModel model) {
        contactModel = model;
        setResult(RESULT_OK, new Intent().putExtra("contactModel", model));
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
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialog.showLoading(context);
                new UserNet().delFriends(contactModel.getFriendId(), new UserNet.OnDelFriendsCallBack() {
                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        setContact(with("friendDeleted", 0));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errorMsg);
                    }
                });
            }
        });
    }
}
