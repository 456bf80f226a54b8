package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * Location of the contact passed as "contactModel": the contact page under its own title.
 */
public class CircleLocationActivity extends ContactInfoSettingActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTopBar.setTitle(StringDao.getString("app_permission_location"));
    }
}
