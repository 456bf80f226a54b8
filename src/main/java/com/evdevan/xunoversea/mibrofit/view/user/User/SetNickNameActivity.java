/*
 * Nickname editor that shows the "nickName" extra in a text field. Tapping save returns the edited
 * text to the caller under "result" with RESULT_OK, while the top bar's back button finishes
 * without setting a result.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 昵称设置页面
 */
public class SetNickNameActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.et_name)
    EditText etName;

    private String nickName;

    @Override
    protected void initData(Bundle savedInstanceState) {
        nickName = getIntent().getStringExtra("nickName");
        // Binding must come before the two statusBar lines below, because they use the bound view.
        ButterKnife.bind(this);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The status bar spacer is styled here in initData rather than in initViews, in white to
        // match this screen.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("usermsg_gerenxinxi"));
        etName.setHint(StringDao.getString("set_qingshurunichen"));
        LeoSupport.fullScreen(activity, true);
        tvSave.setText(StringDao.getString("set_baocun"));
        // A missing extra gives null, which the EditText shows as empty text.
        etName.setText(nickName);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected, with the tip9 message. Anything else,
                // including spaces, is returned exactly as typed.
                if (etName.getText().length() == 0) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", etName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
