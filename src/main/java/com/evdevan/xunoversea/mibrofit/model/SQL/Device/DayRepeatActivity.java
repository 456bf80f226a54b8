/*
 * Lets the user pick the weekdays something repeats on and hands the choice back through EventBus
 * rather than as an activity result. A caller opens it with startActivity, passing an integer
 * fctType and an eight-character repeat string, and initData reads both and ticks the matching day
 * boxes. The user can leave by the top bar back button or by the system back key. Either way,
 * sendRepeatData rebuilds the string from the boxes and posts a DayRepeatBean that carries the
 * same fctType it was given.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class DayRepeatActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.cb_mon)
    CheckBox cbMon;
    @BindView(R.id.tv_tue)
    TextView tvTue;
    @BindView(R.id.cb_tue)
    CheckBox cbTue;
    @BindView(R.id.tv_wed)
    TextView tvWed;
    @BindView(R.id.cb_wed)
    CheckBox cbWed;
    @BindView(R.id.tv_thu)
    TextView tvThu;
    @BindView(R.id.cb_thu)
    CheckBox cbThu;
    @BindView(R.id.tv_fri)
    TextView tvFri;
    @BindView(R.id.cb_fri)
    CheckBox cbFri;
    @BindView(R.id.tv_sat)
    TextView tvSat;
    @BindView(R.id.cb_sat)
    CheckBox cbSat;
    @BindView(R.id.tv_sun)
    TextView tvSun;
    @BindView(R.id.cb_sun)
    CheckBox cbSun;

    /**
     * Read from the intent, or 0 when absent, and only echoed back in the posted bean; nothing
     * here branches on it.
     */
    int fctType;

    @Override
    protected int setLayout() {
        return R.layout.activity_day_repeat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every @BindView field stays null until this call, so it has to run before the status bar
        // lines below and before analysisRepeatData touch the views.
        ButterKnife.bind(this);
        // Gives the placeholder view the status bar's height and a transparent background, as the
        // activity is switched to full screen next.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("repeat_title"));
        analysisRepeatData(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvMon.setText(StringDao.getString("clock_zhouyi"));
        tvTue.setText(StringDao.getString("clock_zhouer"));
        tvWed.setText(StringDao.getString("clock_zhousan"));
        tvThu.setText(StringDao.getString("clock_zhousi"));
        tvFri.setText(StringDao.getString("clock_zhouwu"));
        tvSat.setText(StringDao.getString("clock_zhouliu"));
        tvSun.setText(StringDao.getString("clock_zhouri"));
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {

            }

            @Override
            public void onClickBack() {
                // Posts before finishing, because this path never reaches onBackPressed.
                sendRepeatData();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posts again on every system back press, so subscribers get one event per exit even when
        // nothing was changed.
        sendRepeatData();
        super.onBackPressed();
    }

    public static final String EXTRA_FCT_TYPE = "fctType";
    public static final String EXTRA_REPEAT_DATA = "repeatData";

    /**
     * Stores the extras under the keys analysisRepeatData reads. A null or empty repeatData leaves
     * every box as the layout declares it.
     */
    public static void startActivity(Context context, int fctType, String repeatData) {
        Intent intent = new Intent(context, DayRepeatActivity.class);
        intent.putExtra(EXTRA_FCT_TYPE, fctType);
        intent.putExtra(EXTRA_REPEAT_DATA, repeatData);
        context.startActivity(intent);
    }

    /**
     * Event payload: the fctType as received plus the eight-character string from
     * createRepeatData.
     */
    public static class DayRepeatBean {
        int fctType;
        String repeat;

        public DayRepeatBean(int fctType, String repeat) {
            this.fctType = fctType;
            this.repeat = repeat;
        }
    }

    private void sendRepeatData() {
        DayRepeatBean dayRepeatBean = new DayRepeatBean(fctType, createRepeatData());
        EventBus.getDefault().post(dayRepeatBean);
    }

    // Position 0 is a flag; positions 1..7 hold Sunday down to Monday
    private void analysisRepeatData(Intent intent) {
        fctType = intent.getIntExtra(EXTRA_FCT_TYPE, 0);
        String repeatData = intent.getStringExtra(EXTRA_REPEAT_DATA);
        // Null or empty data returns here with no box touched; fctType has already been read by
        // then.
        if (TextUtils.isEmpty(repeatData)) {
            return;
        }
        int len = repeatData.length();
        // Each character is handled on its own. Index 0 and anything past 7 fall through the
        // switch, and any character other than '1' unticks its day. A string shorter than eight
        // leaves the later days untouched. Example: "01000001" ticks Sunday (index 1) and Monday
        // (index 7) only.
        for (int i = 0; i < len; i++) {
            String bit = repeatData.substring(i, i + 1);
            switch (i) {
                case 1:
                    cbSun.setChecked(bit.equals("1"));
                    break;
                case 2:
                    cbSat.setChecked(bit.equals("1"));
                    break;
                case 3:
                    cbFri.setChecked(bit.equals("1"));
                    break;
                case 4:
                    cbThu.setChecked(bit.equals("1"));
                    break;
                case 5:
                    cbWed.setChecked(bit.equals("1"));
                    break;
                case 6:
                    cbTue.setChecked(bit.equals("1"));
                    break;
                case 7:
                    cbMon.setChecked(bit.equals("1"));
                    break;
            }
        }
    }

    private String createRepeatData() {
        // Builds the layout analysisRepeatData reads, always eight characters: a leading '0', then
        // one character per day from Sunday to Monday. Example: with only Sunday and Monday ticked
        // the result is "01000001".
        StringBuilder repeat = new StringBuilder("0");
        repeat.append(cbSun.isChecked() ? "1" : "0")
                .append(cbSat.isChecked() ? "1" : "0")
                .append(cbFri.isChecked() ? "1" : "0")
                .append(cbThu.isChecked() ? "1" : "0")
                .append(cbWed.isChecked() ? "1" : "0")
                .append(cbTue.isChecked() ? "1" : "0")
                .append(cbMon.isChecked() ? "1" : "0");
        // With no day ticked the leading character turns into '1', giving "10000000" instead of
        // all zeros. analysisRepeatData ignores position 0, so reopening with that value shows
        // every day unticked.
        if ("00000000".equals(repeat.toString())) {
            return "10000000";
        }
        return repeat.toString();
    }
}
