/*
 * Collects a written problem description and up to four images, then submits them through
 * UserNet.feedback. Each of the four image views first checks storage and camera permissions and
 * then opens the Matisse picker with its own request code, 10001 to 10004.
 * onRequestPermissionsResult replays the click once everything is granted. onActivityResult copies
 * the picked image into a file and stores its path in imageList, and setImageView redraws all four
 * slots from that list, using the add placeholder for empty slots. Submitting requires non-empty
 * text, shows a loading dialog, and on success shows a tip dialog whose success callback closes
 * the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 编辑问题
 */
public class EditHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Paths of the copied images in slot order; index i fills the (i+1)th image view, and every
     * path is uploaded on submit.
     */
    private List<String> imageList;
    /**
     * Kept so that a new success dialog first dismisses any earlier one instead of stacking on it.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;

    @Override
    protected int setLayout() {
        return R.layout.activity_edithelp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        imageList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("help_bangzhuyufankui"));
        etContent.setHint(StringDao.getString("help_tip1"));
        tv1.setText(StringDao.getString("help_wentimiaoshu"));
        tv2.setText(StringDao.getString("help_shangchuantupian"));
        tv3.setText(StringDao.getString("help_tip2"));
        tv4.setText(StringDao.getString("help_quxiao"));
        tv5.setText(StringDao.getString("help_tijiao"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
        getWindow().setExitTransition(Get.getExplodeAnimation());
        // imageList is still empty here, so all four slots show the add placeholder.
        setImageView();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates the counter label; for example, 12 characters show 12/500.
                tvCount.setText(String.format("%s/500", s.length()));
            }
        });
        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        ivImage4.setOnClickListener(this);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
        llSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text blocks submission with a toast; images alone are not enough.
                if (etContent.getText().length() == 0){
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                postMessage();

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Each slot has its own request code so the permission and picker callbacks know which
        // slot to fill. All four slots ask for storage read and write plus camera together,
        // because the picker also offers capture.
        switch (v.getId()) {
            case R.id.iv_image1:
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10001, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                } else {
                    selectImage(10001);
                }
                break;
            case R.id.iv_image2:
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10002, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                } else {
                    selectImage(10002);
                }
                break;
            case R.id.iv_image3:
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10003, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                } else {
                    selectImage(10003);
                }
                break;
            case R.id.iv_image4:
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10004, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                } else {
                    selectImage(10004);
                }
                break;
        }
    }

    /**
     * Opens a single-image picker that also offers camera capture, saving captures privately
     * through the given file provider authority; the request code comes back in onActivityResult.
     */
    private void selectImage(int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(false, "com.evdevan.mibrofit.jz"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // Every requested permission must be granted; any denial shows the permissions tip dialog
        // and stops.
        boolean passPermission = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                passPermission = false;
                break;
            }
        }
        if (!passPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Replays the original slot click, which now finds the permissions granted and opens the
        // picker for that slot.
        switch (requestCode) {
            case 10001:
                ivImage1.callOnClick();
                break;
            case 10002:
                ivImage2.callOnClick();
                break;
            case 10003:
                ivImage3.callOnClick();
                break;
            case 10004:
                ivImage4.callOnClick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10001 ||
                requestCode == 10002 ||
                requestCode == 10003 ||
                requestCode == 10004) {
            if (data == null) {
                return;
            }
            ContentResolver cr = getContentResolver();
            // maxSelectable is 1, so only the first result is used.
            Uri uri = Matisse.obtainResult(data).get(0);
            try {
                InputStream inputStream = cr.openInputStream(uri);
                // The image is read in full and written to a new file through CommonUtil, so the
                // stored path does not depend on the content URI; a null file returns without
                // redrawing.
                File file = CommonUtil.createFile(CommonUtil.readStream(inputStream));
                if (file == null) {
                    return;
                }
                String imagePath = file.getAbsolutePath();
                // 请求码的末位对应图片位置（1~4）
                int position = requestCode % 1000;
                // When the list is shorter than the slot number, the path is appended, so it lands
                // at the next free index: picking slot 3 with an empty list stores it at index 0
                // and shows it in the first view. Otherwise it replaces the entry at slot minus
                // one.
                if (imageList.size() < position) {
                    imageList.add(imagePath);
                } else {
                    imageList.set(position - 1, imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setImageView();
        }
    }

    private void setImageView() {
        // Each slot shows its stored path if the list reaches that index, otherwise the add
        // placeholder image.
        Glide.with(context).load(imageList.size() >= 1 ? imageList.get(0) : R.mipmap.image_add).into(ivImage1);
        Glide.with(context).load(imageList.size() >= 2 ? imageList.get(1) : R.mipmap.image_add).into(ivImage2);
        Glide.with(context).load(imageList.size() >= 3 ? imageList.get(2) : R.mipmap.image_add).into(ivImage3);
        Glide.with(context).load(imageList.size() >= 4 ? imageList.get(3) : R.mipmap.image_add).into(ivImage4);
    }

    private void postMessage(){
        LoadingDialog.showLoading(context);
        // Each stored path becomes a File keyed by its file name in the upload map; with no
        // images, the map is empty.
        Map<String, File> files = new HashMap<>();
        File file;
        for (String path : imageList) {
            file = new File(path);
            files.put(file.getName(), file);
        }
        // Sends the text, the app version code as a string and the fixed value "1" with the files;
        // both callbacks dismiss the loading dialog before acting.
        new UserNet().feedback(etContent.getText().toString(), String.valueOf(Get.getAppVersionCode()), "1", files, new UserNet.OnFeedbackCallBack() {
            @Override
            public void onFail(int code, String error) {
                LoadingDialog.dismissLoading();
                Talk.showToast(error);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showCommonBottomTipDialog();
            }
        });
    }

    public void showCommonBottomTipDialog(){
        // Dismisses any earlier dialog so that only one is on screen.
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        // Empty title, a tip message and a single button; onSuccess closes the screen with the
        // exit transition, and onFail does nothing.
        commonBottomTipDialog = new CommonBottomTipDialog(context, "", StringDao.getString("help_tip3"), new String[]{StringDao.getString("dialog_wozhidaole")});
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                finishAfterTransition();
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }
}
