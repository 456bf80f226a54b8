/*
 * Hosts two tabs that switch one container between a contact list fragment and a group fragment.
 * initData binds the views, pads the status bar area and loads the shown and hidden icon for each
 * tab. The field position records the selected tab. Clicking a tab changes position, and every
 * onResume reapplies it through select. select restyles both tab icons and labels, then puts the
 * matching fragment into R.id.mFrameLayout. Each fragment is created the first time its tab is
 * chosen and is reused after that.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class CircleActivity extends BaseFragmentActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views must be bound first, because statusBar is used on the next lines.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The placeholder view is sized to the system status bar height, so that with fullScreen
        // on, the top bar sits below the status bar rather than under it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // select reads these four drawables, so they must be loaded before the first onResume.
        homeShow = getDrawable(R.drawable.ic_home_show);
        homeHide = getDrawable(R.drawable.ic_home_hide);
        sportShow = getDrawable(R.drawable.ic_sport_show);
        sportHide = getDrawable(R.drawable.ic_sport_hide);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("main_yundong"));
    }

    @Override
    protected void initListener() {
        super.initListener();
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

    /**
     * This is 1 for the first tab and 2 for the second. It starts at 1, so the first resume shows
     * the contact fragment. It is not reset on pause, so the tab last chosen is restored on
     * resume.
     */
    private int position = 1;

    @Override
    protected void onResume() {
        super.onResume();
        select();
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
        }
    }

    private Drawable homeShow;
    private Drawable homeHide;
    private Drawable sportShow;
    private Drawable sportHide;
    private ContactFragment contactFragment;
    private GroupFragment groupFragment;

    /**
     * For example, with position set to 2, tab 1 gets homeHide and R.color.textGray, and tab 2
     * gets sportShow and R.color.color_00bbff. groupFragment is created if it is null, then passed
     * to selectFragment. Any position other than 1 or 2 would dim both tabs and leave the
     * container unchanged.
     */
    private void select() {
        ivTab1.setImageDrawable(position == 1 ? homeShow : homeHide);
        ivTab2.setImageDrawable(position == 2 ? sportShow : sportHide);
        tvTab1.setTextColor(getResources().getColor(position == 1 ? R.color.color_00bbff : R.color.textGray));
        tvTab2.setTextColor(getResources().getColor(position == 2 ? R.color.color_00bbff : R.color.textGray));
        switch (position) {
            case 1:
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                selectFragment(R.id.mFrameLayout, contactFragment, position);
                break;
            case 2:
                if (groupFragment == null) {
                    groupFragment = new GroupFragment();
                }
                selectFragment(R.id.mFrameLayout, groupFragment, position);
                break;
        }
    }


}
