/*
 * Runs a full-screen camera screen whose shots are requested over EventBus. A
 * DeviceTakePictureEvent calls takePicture unless the view is in video mode or already capturing,
 * and a matching BleConnectResultEvent closes the screen. The CameraListener saves each picture's
 * bytes to the app image cache, gets the file indexed by the media scanner and shows a toast
 * saying where it went. Between autofocus start and end it also draws a 70dp focus marker at the
 * touch point. EventBus registration in onCreate is paired with unregistering in onDestroy, and
 * onStart/onStop set JzDeviceOrderBiz's take-photo value to 1 and 0.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.io.File;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends AppCompatActivity {
    private static String TAG = "CameraActivity";

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.mCameraView)
    CameraView mCameraView;

    private Animation animationStart;
    private ImageView ivAutoFocus;
    /**
     * Shared params object attached to ivAutoFocus once. Each focus start only changes its
     * margins, so the marker moves without new params being built.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * True from the moment the focus marker is added until onAutoFocusEnd removes it. While true,
     * further focus starts are ignored, so the single ivAutoFocus view is never added to rlMain a
     * second time while it already has a parent.
     */
    private boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Subscribers below run on the main thread. This registration must be undone in onDestroy,
        // or the bus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        // Must run before the init methods, because they use rlMain and mCameraView, which are
        // filled in by this binding.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(this,true);

        initAutoFocusView();
        initCameraView();
    }

    private void initAutoFocusView() {
        animationStart = AnimationUtils.loadAnimation(this, R.anim.btn_show2);
        ivAutoFocus = new ImageView(this);
        ivAutoFocus.setImageResource(R.drawable.ic_autofocus);
        // The marker is 70dp square, converted to pixels for the current screen density.
        layoutParams = new RelativeLayout.LayoutParams(A2BSupport.dp2px(70), A2BSupport.dp2px(70));
        ivAutoFocus.setLayoutParams(layoutParams);
    }

    private void initCameraView() {
        // Lets CameraView open and close the camera along with this activity's lifecycle, so no
        // explicit open call is needed here.
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                LogUtil.e(TAG, "onPictureTaken");

                // Writes the captured JPEG bytes into the app image cache directory. A null result
                // means the file could not be created, so no toast or scan broadcast follows.
                File checkFile = CommonUtil.createFile(AppPath.getAppImageCache(), result.getData());
                if (checkFile == null) {
                    return;
                }
                String savePath = checkFile.getAbsolutePath();
                // 广播刷新相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Talk.showToast(StringDao.getString("tip17") + "DCIM");
                    Uri uri = AppPath.copyPrivateToDownload(CameraActivity.this, savePath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                    Talk.showToast(StringDao.getString("tip17") + savePath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(savePath))));
                }
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
                LogUtil.e(TAG, "onAutoFocusStart    x = " + point.x + "    y = " + point.y);
                // A second focus start before the previous one ends is dropped, so the marker
                // stays where it first appeared.
                if (isShowing) {
                    return;
                }
                isShowing = true;
                // The margins place the marker's top-left corner at the touch point, truncated to
                // whole pixels. For example, a touch at (300.7, 500.2) gives left 300 and top 500.
                layoutParams.setMargins((int) point.x, (int) point.y, 0, 0);
                // The animation is started before the view is attached, so it plays as soon as the
                // marker appears.
                ivAutoFocus.startAnimation(animationStart);
                rlMain.addView(ivAutoFocus);
            }

            @Override
            public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                super.onAutoFocusEnd(successful, point);
                LogUtil.e(TAG, "onAutoFocusEnd    successful = " + successful);
                // The marker is removed whether focusing succeeded or not, and the flag is cleared
                // so the next focus start can show it again.
                rlMain.removeView(ivAutoFocus);
                isShowing = false;
            }
        });
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so CameraView is only called
     * from the UI thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceTakePictureEvent(DeviceTakePictureEvent event) {
        // 录像时是不能拍照的，直接忽略
        if (mCameraView.getMode() == Mode.VIDEO) {
            return;
        }
        // 拍照时再拍，直接忽略
        if (mCameraView.isTakingPicture()) {
            return;
        }
        // 拍照
        mCameraView.takePicture();
    }

    @OnClick({R.id.iv_back, R.id.iv_switchCamera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switchCamera:
                toggleCamera();
                break;
        }
    }

    private void toggleCamera() {
        // Flipping front/back is allowed only when the camera is open and idle; otherwise the tap
        // is ignored without feedback.
        if (mCameraView.isOpened() && !mCameraView.isTakingPicture() && !mCameraView.isTakingVideo()) {
            mCameraView.toggleFacing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Compares the event type with a fixed label. Any other connection result leaves the
        // camera screen open.
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e(TAG, "onStart");
        // Set to 1 while the screen is visible, and reset to 0 in onStop.
        JzDeviceOrderBiz.setSharkTakePhoto(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onStop");
        JzDeviceOrderBiz.setSharkTakePhoto(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        // Closes the camera first and then releases the view's resources; both run after the bus
        // unregistration, so no late event reaches a destroyed view.
        mCameraView.close();
        mCameraView.destroy();
    }
}
