/*
 * Shows one contact's profile and, depending on whether the contact is a friend, lets the user
 * star them, edit a remark name, open permissions, health data or location, chat, or send a friend
 * request. The contact arrives as a Serializable IMContactModel in the intent, and initViews
 * redraws the whole page from it whenever it changes. Edits are made by serializing the model with
 * Gson, changing one JSON field and posting that JSON through updateFriend. The local model is
 * replaced only when the server accepts the change. Child pages are opened for a result. A
 * returned nickname is sent to the server, and a returned contact model replaces the local one.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.discover.Chat.ChatActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetNickNameActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. CODE_ADD is used by both the top-bar menu and the
     * permission row, and either result replaces the model.
     */
    private static final int CODE_ADD = 10001;
    private static final int CODE_NICKNAME = 10002;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_healthData)
    LinearLayout llHealthData;
    @BindView(R.id.ll_message1)
    LinearLayout llMessage1;
    @BindView(R.id.ll_message2)
    LinearLayout llMessage2;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_send)
    LinearLayout llSend;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must put the contact under the key "contactModel". initViews and every
        // handler read this field.
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_contactdetail;
    }

    private IMContactModel contactModel;

    /**
     * A friendDeleted value of 1 marks the contact as a friend here. For example, a friend with
     * note name "A" and username "B" shows "A" with "B" beneath it. A non-friend, or a friend with
     * an empty note name, shows only the username.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Glide.with(context).load(contactModel.getAvatar()).into(ivAvatar);
        if (contactModel.getFriendDeleted() == 1 && !Is.isEmpty(contactModel.getNoteName())) {
            tvName.setText(contactModel.getNoteName());
            tvNickName.setText(contactModel.getUsername());
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(contactModel.getUsername());
            tvNickName.setVisibility(View.GONE);
        }
        tvId.setText(String.format("ID:%s", contactModel.getFriendId()));
        if (contactModel.getFriendDeleted() == 1) {
            llMessage1.setVisibility(View.VISIBLE);
            llMessage2.setVisibility(View.VISIBLE);
            ivSend.setVisibility(View.VISIBLE);
            // setChecked fires the change listener. The guard there sees the switch already
            // matching the model's star, so redrawing sends no request.
            mSwitch.setChecked(contactModel.getStar() == 1 ? true : false);
            llLocation.setVisibility(contactModel.getLocation() == 1 ? View.VISIBLE : View.GONE);
            llHealthData.setVisibility(contactModel.getFriendDataShow() == 1 ? View.VISIBLE : View.GONE);
            tvSend.setText("发消息");
        } else {
            llMessage1.setVisibility(View.GONE);
            llMessage2.setVisibility(View.GONE);
            ivSend.setVisibility(View.GONE);
            tvSend.setText("添加为朋友");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("devlog", "isChecked = " + isChecked);
                // This stops the loop between programmatic setChecked and server updates. For
                // example, with star 0, a user check gives isChecked true against false, so star 1
                // is sent. If star is already 1, a check returns here.
                if (isChecked == (contactModel.getStar() == 1)) return;
                String json = new Gson().toJson(contactModel);
                try {
                    JSONObject jb = new JSONObject(json);
                    int star = contactModel.getStar() == 1 ? 0 : 1;
                    jb.put("star", star);
                    updateFriend(jb.toString());
                } catch (JSONException e) {
                }

            }
        });
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                // The settings page is expected to return the updated model under "contactModel"
                // with RESULT_OK. That result is handled in the CODE_ADD case below.
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, CODE_ADD);
            }
        });
    }

    @OnClick({R.id.ll_permission, R.id.ll_remarks, R.id.ll_healthData, R.id.ll_location, R.id.ll_send, R.id.ll_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_permission:
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, FriendPermissionActivity.class, bundle, CODE_ADD);
                break;
            case R.id.ll_healthData:
                bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, HealthDataActivity.class, bundle);
                break;
            case R.id.ll_location:
                bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, CircleLocationActivity.class, bundle);
                break;
            case R.id.ll_remarks:
                bundle = new Bundle();
                bundle.putString("nickName", contactModel.getNoteName());
                JumpUtil.go(activity, SetNickNameActivity.class, bundle, CODE_NICKNAME);
                break;
            case R.id.ll_send:
                if (contactModel.getFriendDeleted() == 1) {
                    // Chat is opened with no extras. Nothing about the contact is passed to it.
                    JumpUtil.go(activity, ChatActivity.class);
                    break;
                }
                // Not a friend: the row adds one, and the page then shows the friend view.
                LoadingDialog.showLoading(context);
                new UserNet().addFriends(contactModel.getFriendId(), new UserNet.OnAddFriendsCallBack() {
                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        try {
                            // The model is rebuilt through a JSON round trip with friendDeleted
                            // set to 1, so initViews then draws the friend layout. On failure the
                            // model is untouched and only a toast appears.
                            JSONObject jb = new JSONObject(new Gson().toJson(contactModel));
                            jb.put("friendDeleted", 1);
                            contactModel = new Gson().fromJson(jb.toString(), IMContactModel.class);
                        } catch (JSONException e) {
                        }
                        initViews(null);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errorMsg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child pages are ignored, so data is only read when the result is OK.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_NICKNAME:
                // The nickname page returns the new remark under "result". It is written into
                // noteName and sent to the server, and the screen changes only after updateFriend
                // succeeds.
                String nickName = data.getStringExtra("result");
                String json = new Gson().toJson(contactModel);
                try {
                    JSONObject jb = new JSONObject(json);
                    jb.put("noteName", nickName);
                    updateFriend(jb.toString());
                } catch (JSONException e) {
                }
                break;
            case CODE_ADD:
                contactModel = (IMContactModel) data.getSerializableExtra("contactModel");
                initViews(null);
                break;
        }
    }

    /**
     * On success, the JSON that was sent is parsed back into contactModel, so the local state
     * matches what the server accepted. On failure, initViews redraws from the unchanged model,
     * for example flipping the star switch back. The guard in the switch listener stops that flip
     * from sending another request.
     */
    public void updateFriend(String json) {
        LoadingDialog.showLoading(context);
        new QuanZiNet().updateFriend(json, new QuanZiNet.OnUpdateFriendCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
                initViews(null);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                contactModel = new Gson().fromJson(json, IMContactModel.class);
                initViews(null);
            }
        });
    }
}
