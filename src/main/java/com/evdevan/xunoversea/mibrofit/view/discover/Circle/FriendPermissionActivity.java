/*
 * Adds two switches to the contact settings page that edit the contact's location and
 * friendDataShow flags. A click builds a copy of the contact with that flag set from the switch,
 * then sends it as JSON. On success the copy becomes the page's contact and result; on failure the
 * switch is flipped back and contactModel stays as it was.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import leo.work.support.Support.Common.Talk;

/**
 * What the contact passed as "contactModel" may see of the user: switches for the contact's
 * location and friendDataShow, each sent with the whole contact (QuanZiNet.updateFriend) as the
 * contact page does for star; a refused change is switched back.
 */
public class FriendPermissionActivity extends ContactInfoSettingActivity {
    Switch swLocation;
    Switch swData;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTopBar.setTitle(StringDao.getString("privacy_tip1"));
        swLocation = findViewById(R.id.sw_location);
        swData = findViewById(R.id.sw_data);
        swLocation.setText(StringDao.getString("app_permission_location"));
        swData.setText(StringDao.getString("health_data"));
        // The flags are ints and only 1 counts as on, so any other value shows the switch off.
        swLocation.setChecked(contactModel.getLocation() == 1);
        swData.setChecked(contactModel.getFriendDataShow() == 1);
        swLocation.setVisibility(View.VISIBLE);
        swData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        swLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the switch, so isChecked is the requested state.
                updateFriend("location", swLocation);
            }
        });
        swData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFriend("friendDataShow", swData);
            }
        });
    }

    private void updateFriend(String key, Switch view) {
        // Built from contactModel through with, so the other flag keeps its last confirmed value.
        // Example: switching location on gives location 1 and leaves friendDataShow as stored.
        IMContactModel model = with(key, view.isChecked() ? 1 : 0);
        LoadingDialog.showLoading(context);
        new QuanZiNet().updateFriend(new Gson().toJson(model), new QuanZiNet.OnUpdateFriendCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The confirmed model becomes the base for the next change and the page's result.
                setContact(model);
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
                // setChecked does not fire the click listener, so reverting here sends nothing.
                view.setChecked(!view.isChecked());
            }
        });
    }
}
