package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * What the contact passed as "contactModel" may see of the user: the contact page under its own title.
 */
public class FriendPermissionActivity extends ContactInfoSettingActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTopBar.setTitle(StringDao.getString("privacy_tip1"));
    }
}
