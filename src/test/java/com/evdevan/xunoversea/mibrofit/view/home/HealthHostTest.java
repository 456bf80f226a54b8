package com.evdevan.xunoversea.mibrofit.view.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.robolectric.Robolectric;

import java.util.Calendar;

/**
 * A signed-in user whose simulated band is bound through the app's own bind call, on the home tab
 * of MainActivity, connected, with the first sync after connecting done.
 */
public abstract class HealthHostTest extends HostTest {

    protected static final String MAC = "D2:4F:61:0A:3C:7E";
    protected static final long HOUR = 3600000L;
    protected final SimulatedBand band = new SimulatedBand("Band S1", MAC);
    protected MainActivity main;

    protected long connect() throws Exception {
        return connect("[]");
    }

    /** supports: the band's feature list as the bind call sends it ("[]": the product's own). */
    protected long connect(String supports) throws Exception {
        new LanguageBiz().initLanguage(new LanguageBiz.OnLanguageBizCallBack() {
            public void onStartInit() { }
            public void onStartDownload() { }
            public void onSuccess() { }
            public void onFail() { }
        });
        Intent intent = signIn();
        band.register();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceModel[] bound = new DeviceModel[1];
        new BleNet().addDevice(band.getName(), MAC, "37", supports, 1.05f, new BleNet.OnAddDeviceCallBack() {
            public void onSuccess(DeviceModel model) { bound[0] = model; }
            public void onFail(int code, String msg) { throw new AssertionError(msg); }
        });
        waitFor("the band bound", () -> bound[0] != null);
        JzDeviceDao.addDevice(bound[0]);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        startServices();
        return waitForSync(-1);
    }

    /** Pulls the home page down; returns the sync time saved once upload and home summary are done. */
    protected long pull() {
        long before = syncTime();
        ((PullToRefreshLayout) main.findViewById(R.id.mPullToRefreshLayout)).autoRefresh();
        return waitForSync(before);
    }

    protected long syncTime() {
        return PreferencesUtils.getLong(app, DeviceKeyInfo.getLastRefreshBandTimestampKey(MAC), -1);
    }

    private long waitForSync(long before) {
        waitFor("a sync saved", () -> {
            idle(200);
            return syncTime() != before;
        });
        return syncTime();
    }

    /** Clicks the home card of a feature type and starts the screen it opens. */
    protected <T extends Activity> T openCard(int featuresType, Class<T> cls) {
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == featuresType) holder.itemView.findViewById(R.id.view_main).performClick();
        }
        return open(cls);
    }

    /** Cuts the phone off the network (the detail screens then read the local store). */
    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Picks a period (R.id.tv_day, tv_week, tv_month, tv_year) and returns its page's view. */
    protected static View period(FragmentActivity screen, int tab) {
        View menu = screen.findViewById(R.id.ll_menu);
        (menu != null ? menu : screen.findViewById(R.id.ll_menu2)).findViewById(tab).performClick();
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) return page.getView();
        }
        return null;
    }

    /** A period page once drawn: each bar (value-value2), then its highest, lowest and average. */
    protected static String bars(View page, int chart) {
        waitFor("the page drawn", () -> !text(page, R.id.tv_highest).isEmpty());
        StringBuilder s = new StringBuilder();
        for (BaseChartModel m : ((BaseScaleView) page.findViewById(chart)).getChartData()) s.append((int) m.getY()).append('-').append((int) m.getY2()).append(' ');
        return s + text(page, R.id.tv_highest) + " " + text(page, R.id.tv_lowest) + " " + text(page, R.id.tv_avg);
    }

    protected static String text(Object root, int id) {
        View v = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
