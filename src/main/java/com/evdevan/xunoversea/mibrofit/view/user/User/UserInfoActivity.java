/*
 * Shows the stored user's profile and lets the user edit each field: avatar, nickname, sex,
 * birthday, height, weight and step goal. The screen first draws from the locally stored UserModel
 * and then asks the server for the user info. Edits from SetUserInfoDialog or SetNickNameActivity
 * change the in-memory userModel. updataByUserInfo then uploads the model, saving it locally on
 * success and reloading the stored copy on failure. Changing the avatar runs several steps: a
 * permission check, the Matisse picker (request 10001), a 1:1 oval crop, a temporary file and an
 * upload. The nickname editor uses request 10002 and the permission request uses 10000.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzUserInfoData;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.view_nickname)
    FunctionSettingView viewNickname;
    @BindView(R.id.view_sex)
    FunctionSettingView viewSex;
    @BindView(R.id.view_birthday)
    FunctionSettingView viewBirthday;
    @BindView(R.id.view_height)
    FunctionSettingView viewHeight;
    @BindView(R.id.view_weight)
    FunctionSettingView viewWeight;
    @BindView(R.id.view_sport_goal)
    FunctionSettingView viewSportGoal;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;

    /**
     * This is the working copy that edits change before upload. It is also what showUserInfo
     * draws, so a failed upload must replace it with the stored user.
     */
    private UserModel userModel;
    private int areaId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // areaId is used only by saveUserInfo.
        areaId = getIntent().getIntExtra("areaId", 0);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        int statusBarHeight = Get.getStatusBarHeight(activity);
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

        mTopBar.setTitle(StringDao.getString("usermsg_gerenxinxi"));
        tvAvatar.setText(StringDao.getString("usermsg_genghuantouxiang"));
        viewNickname.setTitle(StringDao.getString("usermsg_nichen"));
        viewSex.setTitle(StringDao.getString("usermsg_xingbie"));
        viewBirthday.setTitle(StringDao.getString("usermsg_shengri"));
        viewHeight.setTitle(StringDao.getString("set_shengao"));
        viewWeight.setTitle(StringDao.getString("set_tizhong"));
        viewSportGoal.setTitle(StringDao.getString("usermsg_yundongmubiao"));

        // The locally stored values are drawn at once, before the server request in loadData
        // finishes.
        showUserInfo();
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        // The loading dialog is dismissed on both outcomes. A failure shows the returned message
        // as a toast and leaves the local values on screen.
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int i, String s) {
                LoadingDialog.dismissLoading();
                Talk.showToast(s);
            }

            @Override
            public void onSuccess(UserModel u) {
                LoadingDialog.dismissLoading();
                showUserInfo();
            }
        });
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
        llAvatar.setOnClickListener(this);
        viewNickname.setOnClickListener(this);
        viewBirthday.setOnClickListener(this);
        viewSex.setOnClickListener(this);
        viewHeight.setOnClickListener(this);
        viewWeight.setOnClickListener(this);
        viewSportGoal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The birthday, sex, height, weight and goal rows each open SetUserInfoDialog with a type
        // code from 1 to 5. setUserInfoDialogCallBack switches on that same code to know which
        // field to set.
        switch (v.getId()) {
            case R.id.ll_avatar:
                // If any of the three permissions is missing, they are requested under code 10000
                // and the click ends. onRequestPermissionsResult repeats this click once all of
                // them are granted.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    PermissionsSupport.getPermissions(activity, 10000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    return;
                }
                // One image can be picked, or taken with the camera. The pick returns to
                // onActivityResult under code 10001.
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(false, "com.evdevan.mibrofit.jz"))
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .showSingleMediaType(true)
                        .imageEngine(new GlideEngine())
                        .forResult(10001);
                break;
            case R.id.view_nickname:
                // The current nickname is passed for editing. The new one comes back under
                // "result" with request code 10002.
                Bundle nickNameBundle = new Bundle();
                nickNameBundle.putString("nickName", userModel.getNickname());
                JumpUtil.go(activity, SetNickNameActivity.class, nickNameBundle, 10002);
                break;
            case R.id.view_birthday:
                String title = StringDao.getString("set_chushengriqi");
                String[] labels = new String[]{StringDao.getString("qinyou_nian"), StringDao.getString("qinyou_yue")};
                Calendar calendar = Calendar.getInstance();
                // Birthday is stored in seconds. The L suffix keeps the multiplication to
                // milliseconds in long arithmetic.
                calendar.setTimeInMillis(userModel.getBirthday() * 1000L);
                String year = Integer.toString(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from zero, so March reads 2 and is shown as "3".
                String month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
                String[] values = new String[]{year, month};
                // Type 2 uses two columns, year and month, preset to the user's stored birthday.
                SetUserInfoDialog.show(activity, 2, title, JzUserInfoData.getBirthDayYearList(), JzUserInfoData.getBirthDayMonthList(), labels, values, setUserInfoDialogCallBack);
                break;
            case R.id.view_sex:
                title = StringDao.getString("set_xingbie");
                // This is a single column with no unit label. The preset is the localized word
                // that case 1 of the callback compares against.
                labels = new String[]{""};
                values = new String[]{StringDao.getString(userModel.getGender() == 1 ? "nan" : "nv")};
                SetUserInfoDialog.show(activity, 1, title, JzUserInfoData.getSexList(), null, labels, values, setUserInfoDialogCallBack);
                break;
            case R.id.view_height:
                title = StringDao.getString("set_shengao");
                labels = new String[]{"cm"};
                values = new String[]{Integer.toString(userModel.getHeight())};
                SetUserInfoDialog.show(activity, 3, title, JzUserInfoData.getHeightList(), null, labels, values, setUserInfoDialogCallBack);
                break;
            case R.id.view_weight:
                title = StringDao.getString("set_tizhong");
                labels = new String[]{"", "Kg"};
                float weight = userModel.getWeight();
                // Rounding to tenths first keeps the digits consistent. For example, 62.46 becomes
                // 624.6, which rounds to 625, giving a whole part "62" and a tenth ".5".
                int tenths = Math.round(weight * 10);
                int h2 = tenths % 10;
                // The tenth is formatted with a leading dot, the same way the weight editor builds
                // its tenths entries.
                values = new String[]{Integer.toString(tenths / 10), String.format(".%s", h2)};
                SetUserInfoDialog.show(activity, 4, title, JzUserInfoData.getWeightList(), JzUserInfoData.getWeightList2(), labels, values, setUserInfoDialogCallBack);
                break;
            case R.id.view_sport_goal:
                title = StringDao.getString("set_yundongmubiao");
                labels = new String[]{StringDao.getString("set_bu")};
                values = new String[]{Integer.toString(userModel.getGoalNum())};
                SetUserInfoDialog.show(activity, 5, title, JzUserInfoData.getSportGoalList(), null, labels, values, setUserInfoDialogCallBack);
                break;
            default:
                break;
        }
    }

    /**
     * Code 10000 is the only one that leads anywhere after a grant: it repeats the avatar click.
     * Other codes only get the denial tip.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // Any denied permission shows the tip and stops, whatever the request code.
        boolean b = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                b = false;
                break;
            }
        }
        if (!b) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10000) {
            llAvatar.callOnClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, crop or nickname edit changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                if (data == null) {
                    return;
                }
                // Only one item can be selected, so the first result is the picked image.
                Uri uri = Matisse.obtainResult(data).get(0);

                // Crop the picked image to a 1:1 oval, at most 1080x1080
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.cropShape = CropImageView.CropShape.OVAL;
                options.fixAspectRatio = true;
                options.outputRequestWidth = 1080;
                options.outputRequestHeight = 1080;
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                // CropImageActivity reads the source image and the crop options from the nested
                // bundle stored under CROP_IMAGE_EXTRA_BUNDLE.
                Intent trailPicIntent = new Intent(context, CropImageActivity.class);
                Bundle trailPicBundle = new Bundle();
                trailPicBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
                trailPicBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                trailPicIntent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, trailPicBundle);
                // The crop result is handled by its case below.
                startActivityForResult(trailPicIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                ContentResolver resolver = getContentResolver();
                Uri trailPicUri = result.getUri();
                try {
                    // The cropped image is read through the content resolver and copied to a file
                    // for upload. If no file comes back the step stops silently. Read errors are
                    // only logged, and the avatar stays unchanged.
                    byte[] bytes = CommonUtil.readStream(resolver.openInputStream(trailPicUri));
                    File image = CommonUtil.createFile(bytes);
                    if (image == null) return;
                    changeAvatar(image.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10002:
                // The returned nickname goes straight into userModel and is uploaded together with
                // the rest of the model.
                userModel.setNickname(data.getStringExtra("result"));
                updataByUserInfo();
                break;
            default:
                break;
        }
    }


    /**
     * One callback serves all five dialogs. type says which field was edited and result is the
     * selected text.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String result) {
            switch (type) {
                case 2:
                    // For example, "199003" parses as March 1990 and is stored as seconds,
                    // matching the seconds that showUserInfo multiplies by 1000.
                    long birthday = DateSupport.String2Data(result, "yyyyMM").getTime() / 1000L;
                    userModel.setBirthday(birthday);
                    break;
                case 1:
                    // The sex is stored as 1 when the text equals the localized "nan" word, and as
                    // 2 for anything else.
                    userModel.setGender(StringDao.getString("nan").equals(result) ? 1 : 2);
                    break;
                case 3:
                    userModel.setHeight(Integer.parseInt(result));
                    break;
                case 4:
                    userModel.setWeight(Float.parseFloat(result));
                    break;
                case 5:
                    userModel.setGoalNum(Integer.parseInt(result));
                    break;
                default:
                    break;
            }
            // Every selection is uploaded, including one with an unknown type, and in that case
            // the model is unchanged.
            updataByUserInfo();
        }
    };

    /**
     * This only redraws from userModel; it never reads storage or the network. An empty or null
     * avatar shows the bundled default image.
     */
    private void showUserInfo() {
        if (TextUtils.isEmpty(userModel.getAvatar())) {
            Glide.with(context).load(R.mipmap.head_user_default).into(ivAvatar);
        } else {
            Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        }
        viewSex.setState(StringDao.getString(userModel.getGender() == 1 ? "nan" : "nv"));
        viewNickname.setState(userModel.getNickname());
        // The stored seconds are converted to milliseconds before being formatted as year/month.
        viewBirthday.setState(DateSupport.toString(userModel.getBirthday() * 1000L, "yyyy/MM"));
        viewHeight.setState(String.format("%scm", userModel.getHeight()));
        viewWeight.setState(String.format("%skg", userModel.getWeight()));
        viewSportGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getString("set_bu")));
    }

    /**
     * Only the image is uploaded here. On success the returned string is loaded into the avatar
     * view and saved as the avatar in local storage. The rest of the profile is not uploaded.
     */
    private void changeAvatar(String path) {
        LoadingDialog.showLoading(context);
        File file = new File(path);
        new UserNet().changeAvatar(file, new UserNet.OnChangeAvatarCallBack() {
            @Override
            public void onFail(int i, String s) {
                LoadingDialog.dismissLoading();
                Talk.showToast(s);
            }

            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissLoading();
                Glide.with(context).load(s).into(ivAvatar);
                userModel.setAvatar(s);
                UserDao.editUser(userModel);
            }
        });
    }


    /**
     * The edited values are shown before the upload finishes. A failure reloads the stored user,
     * so the screen falls back to the last saved values. Success writes the edited model to
     * storage.
     */
    private void updataByUserInfo() {
        showUserInfo();
        LoadingDialog.showLoading(context);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int i, String s) {
                LoadingDialog.dismissLoading();
                Talk.showToast(s);
                userModel = UserDao.getUser();
                showUserInfo();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                UserDao.editUser(userModel);
                showUserInfo();
            }
        });
    }

    /**
     * This starts from a fresh copy of the stored user rather than userModel. It sets areaId from
     * the intent and fixed values for the other three fields, then uploads that copy.
     */
    private void saveUserInfo() {
        LoadingDialog.showLoading(context);
        UserModel user = UserDao.getUser();
        user.setAreaId(areaId);
        user.setUnit(1);
        user.setHealthType(1);
        user.setListType(2);
        new UserNet().upUserInfo(user.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int i, String s) {
                LoadingDialog.dismissLoading();
                Talk.showToast(s);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip5"));
                // A logged-in user is sent to MainActivity and a RefreshUserInfoEvent with 2 is
                // posted. Otherwise the user is sent to LoginActivity.
                if (UserDao.hasLogin()) {
                    JumpUtil.goByOnly(activity, MainActivity.class);
                    EventBus.getDefault().post(new RefreshUserInfoEvent(2));
                } else {
                    JumpUtil.goByOnly(activity, LoginActivity.class);

                }
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }


}
