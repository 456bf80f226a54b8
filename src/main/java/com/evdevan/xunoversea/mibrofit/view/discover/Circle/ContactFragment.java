package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Fragment.BaseFragment;

/**
 * First tab of CircleActivity, the contacts. The app keeps no contact list, so it shows the no-data tip.
 */
public class ContactFragment extends BaseFragment {

    @Override
    protected int setLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_tip)).setText(StringDao.getString("home_tip6"));
    }
}
