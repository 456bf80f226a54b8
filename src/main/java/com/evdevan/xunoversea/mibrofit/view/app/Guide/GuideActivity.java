/*
 * BaseActivity drives the screen through its hooks. setLayout supplies the layout and initData
 * finds the views. initViews styles the screen and attaches a ViewPager adapter that inflates one
 * intro page per entry of PAGE_IMAGES. initListener ties page changes to the button's visibility
 * and the button's click to login. The click writes setFirst(false) into the stored AppConfig and
 * only then leaves for LoginActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 引导页: opened by the launcher on the first run. The user swipes through the intro pages; the
 * button on the last one ends the first run and goes to login.
 */
public class GuideActivity extends BaseActivity {

    /**
     * One page per health feature the band measures: its picture and its name.
     */
    private static final int[] PAGE_IMAGES = {R.mipmap.image_home_hr, R.mipmap.image_home_spo2, R.mipmap.image_home_fatigue};
    /**
     * Indexed by the same page position as PAGE_IMAGES, so both arrays must keep the same length
     * and order. The page count comes from PAGE_IMAGES, so a shorter titles array would throw
     * ArrayIndexOutOfBoundsException on the last pages.
     */
    private static final String[] PAGE_TITLES = {"home_xinlv", "home_xueyang", "home_pilaodu"};

    private View statusBar;
    private ViewPager mViewPager;
    private Button btnLogin;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener use these fields, so they depend on initData having run
        // first.
        statusBar = findViewById(R.id.statusBar);
        mViewPager = findViewById(R.id.mViewPager);
        btnLogin = findViewById(R.id.btn_login);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The placeholder gets the real status bar height, so in full-screen mode the content
        // starts below the system bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        btnLogin.setText(StringDao.getString("launcher_denglu"));
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it appears.
        btnLogin.setVisibility(View.INVISIBLE);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view returned by instantiateItem is its own key object, which is why
                // the check compares by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false because PagerAdapter expects instantiateItem to add the
                // page itself, which addView below does.
                View page = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
                ((ImageView) page.findViewById(R.id.iv_image)).setImageResource(PAGE_IMAGES[position]);
                ((TextView) page.findViewById(R.id.tv_title)).setText(StringDao.getString(PAGE_TITLES[position]));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListener() {
        // ViewPager does not call onPageSelected for the page shown first, so the button keeps its
        // initial INVISIBLE state until the user swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button shows only on the last page.
                btnLogin.setVisibility(position == PAGE_IMAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is shown once: the flag is stored before login opens, and the
                // launcher left below is cleared.
                AppConfig config = AppConfigDao.getConfig();
                config.setFirst(false);
                AppConfigDao.edit(config);
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }
}
