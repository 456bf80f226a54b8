/*
 * Hosts three dial screens as switchable fragments (market, mine and customize), each given the
 * mac read from the launching intent. Tapping a tab label calls selectDialFragment, which records
 * the index, asks the base class to show that fragment in layout_fragment and updates the labels
 * and underline views; onResume shows the saved index again. switchSpeed(1) is sent during setup
 * and switchSpeed(0) when leaving by back. Back is refused while the shared isInstallIng flag is
 * set.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class DialMainActivity extends BaseFragmentActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_select_market)
    TextView tvSelectMarket;
    @BindView(R.id.tv_select_mine)
    TextView tvSelectMine;
    @BindView(R.id.tv_select_customize)
    TextView tvSelectCustomize;
    @BindView(R.id.view_select_market)
    View viewSelectMarket;
    @BindView(R.id.view_select_mine)
    View viewSelectMine;
    @BindView(R.id.view_select_customize)
    View viewSelectCustomize;
    /**
     * Order 0 market, 1 mine, 2 customize matches the indices passed by the tab listeners and
     * checked in selectDialFragment.
     */
    private Fragment[] fragments;
    /**
     * Last selected tab, starting at market; onResume shows it again so returning to the activity
     * keeps the user's tab.
     */
    private int position = 0;
    /**
     * Public and static: DialCustomizeFragemt sets it while a custom dial is being pushed, and
     * onBackPressed reads it.
     */
    public static boolean isInstallIng=false;

    @Override
    protected int setLayout() {
        return R.layout.activity_dial_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        fragments = new Fragment[3];
        fragments[0] = new DialMarketFragment();
        fragments[1] = new DialMineFragment();
        fragments[2] = new DialCustomizeFragemt();

        // The same mac goes to all three fragments, and their setData runs here, before any of
        // them is shown.
        String mac = getIntent().getStringExtra("mac");
        ((DialMarketFragment) fragments[0]).setData(mac);
        ((DialMineFragment) fragments[1]).setData(mac);
        ((DialCustomizeFragemt) fragments[2]).setData(mac);

        JzDeviceOrderBiz.switchSpeed(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The placeholder view gets the status bar's height and a transparent background, so it
        // takes up the status bar area in the full-screen layout.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));

        tvSelectMarket.setText(StringDao.getString("dial_market"));
        tvSelectCustomize.setText(StringDao.getString("tip_21_0401_4"));
        tvSelectMine.setText(StringDao.getString("dial_mine"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectDialFragment(position);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The top bar's back goes through onBackPressed, so the install check applies
                // there too.
                onBackPressed();
            }

            @Override
            public void onClickMenu() {
            }
        });
        tvSelectMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialFragment(0);
            }
        });

        tvSelectMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialFragment(1);
            }
        });

        tvSelectCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialFragment(2);
            }
        });
    }

    private void selectDialFragment(int type) {
        position = type;
        // The selected label turns black and shows its underline, while the others turn grey and
        // hide theirs with INVISIBLE, which keeps their space; e.g. type 2 highlights customize
        // only.
        selectFragment(R.id.layout_fragment, fragments[type], type);
        tvSelectMarket.setTextColor(type == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.textGray));
        tvSelectMine.setTextColor(type == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.textGray));
        tvSelectCustomize.setTextColor(type == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.textGray));
        viewSelectMarket.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        viewSelectMine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        viewSelectCustomize.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While a push runs, back only shows the tip75 toast; otherwise switchSpeed(0) is sent
        // before the normal back handling.
        if (isInstallIng) {
            Talk.showToast(StringDao.getString("tip75"));
        } else {
            JzDeviceOrderBiz.switchSpeed(0);
            super.onBackPressed();
        }
    }
}
