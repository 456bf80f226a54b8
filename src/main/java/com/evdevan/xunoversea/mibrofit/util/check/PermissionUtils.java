/*
 * Android helpers for permission checks, opening vendor permission screens, prompting the user to
 * turn on GPS, and showing and storing privacy-agreement consent. The GPS prompt is held in a
 * static field, and each new prompt dismisses the earlier one. An application-level lifecycle
 * callback dismisses the prompt when the activity that showed it is destroyed. Consent is an int
 * in preferences: 0 means not agreed and 1 means agreed. dealAgreementPrivacy renders the consent
 * text and toggles the stored value, and checkAgreementPrivacyState reads that value before an
 * action goes ahead.
 */
package com.evdevan.xunoversea.mibrofit.util.check;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.evdevan.xunoversea.mibrofit.Biz.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;

import leo.work.support.Support.Common.Talk;

public class PermissionUtils {

    /**
     * Preference key for the consent flag; 0, which is also the default when unset, means not
     * agreed and 1 means agreed.
     */
    public static final String SHARE_PREF_FIELD_PRIVACY_AGREE = "share_pref_privacy_agree";

    /**
     * Returns true at the first permission for which ActivityCompat says a rationale should be
     * shown, which happens after the user has denied it without choosing not to be asked again. An
     * empty argument list returns false.
     */
    public static boolean hasRefusedPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static final String[] contactsPermissions = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Picks a vendor permission screen by manufacturer check and falls back to the standard
     * app-details settings page on other devices. Every startActivity failure is caught by the
     * outer try and only printed.
     */
    public static void jumpToPermissionsEditorActivity(Context context) {
        try {
            if (AutoStartBiz.isXiaomi()) {
                try {
                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(localIntent);
                } catch (Exception e) {
                    // Second Xiaomi component, tried when the first editor activity cannot be
                    // started; if this also throws, the outer catch absorbs it.
                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(localIntent);
                }
            } else if (AutoStartBiz.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", context.getPackageName());
                context.startActivity(intent);
            } else if (AutoStartBiz.isHuawei()) {
                Intent intent = new Intent();
                // NEW_TASK lets this branch start even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } else {//其它手机厂商 直接进入应用详情页面
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package: URI carrying this app's name opens the settings page on this app's
                // own details.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The GPS prompt currently shown, or null. It is shared across calls so that a new prompt can
     * dismiss the old one and the destroy callback can clear it.
     */
    public static CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Returns true at once when GPS is on. Otherwise it shows the enable-GPS dialog and returns
     * false; the result does not reflect anything the user later changes through the dialog.
     */
    public static boolean checkGpsStatus(final Activity activity) {
        if (getGpsStatus(activity)) {
            return true;
        } else {
            // Dismisses a prompt left from an earlier call so two dialogs are not shown at once.
            if (commonBottomTipDialog != null) {
                commonBottomTipDialog.dismiss();
            }
            String title = StringDao.getString("tip32");
            String content = StringDao.getString("tip_0925_1");
            String[] buttons = {StringDao.getString("tip40"), StringDao.getString("tip33")};
            commonBottomTipDialog = new CommonBottomTipDialog(activity, title, content, buttons);
            // Captured locally so the destroy callback can tell whether the static field still
            // points to this dialog or a newer call has replaced it.
            final CommonBottomTipDialog dialog = commonBottomTipDialog;
            // Registered on the Application so it outlives this call. It removes itself when this
            // activity is destroyed, so the dialog is not left attached to a dead activity.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Lifecycle callbacks fire for every activity in the app; only the activity
                    // that showed this prompt triggers cleanup.
                    if (a == activity) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        // Dismisses and clears only if no later call has replaced the prompt; a
                        // newer dialog owned by another activity is left alone.
                        if (commonBottomTipDialog == dialog) {
                            dialog.dismiss();
                            commonBottomTipDialog = null;
                        }
                    }
                }
            });
            commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // The confirm button opens the system location settings; the other button adds
                    // no action here.
                    goToOpenGps(activity);
                }

                @Override
                public void onFail() {
                }
            });
            commonBottomTipDialog.show();
            return false;
        }
    }

    /**
     * Checks only the GPS provider, so network-based location being on still yields false.
     */
    public static boolean getGpsStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void goToOpenGps(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Sets the checkbox image from the stored flag and builds the consent sentence, with both
     * clause titles as orange, non-underlined links to the user agreement and privacy policy
     * pages. It also makes each tap on the checkbox flip the stored flag between 0 and 1.
     */
    public static void dealAgreementPrivacy(final Activity activity, TextView privacyTextView, ImageView btnAgreementPrivacy) {
         // select_2 is shown for not agreed (0) and select_0 for any other stored value.
         btnAgreementPrivacy.setBackgroundResource(PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0) == 0 ? R.drawable.select_2 : R.drawable.select_0);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String clause1 = StringDao.getString("tip69");
        String clause2 = StringDao.getString("tip71");
        String tipAgree = StringDao.getString("tip_agree_privacy") +
                clause1 +
                StringDao.getString("tip70") +
                clause2;
        spannableBuilder.append(tipAgree);
        spannableBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.openByUrl(activity, StringDao.getString("protocol_yonghuxieyi"), "https://cdn.example/app/UserAgressment.htm");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // Not calling super skips the default link color and underline; the orange
                        // comes from the ForegroundColorSpan added below.
                        ds.setUnderlineText(false);
                    }
                },
                tipAgree.indexOf(clause1),
                tipAgree.indexOf(clause1) + clause1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.openByUrl(activity, StringDao.getString("protocol_yinsizhengce"), "https://cdn.example/app/PrivacyPolicy.htm");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                tipAgree.indexOf(clause2),
                tipAgree.indexOf(clause2) + clause2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Color spans over the same two ranges give both clickable clauses their orange text.
        spannableBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#fb6710")),
                tipAgree.indexOf(clause1),
                tipAgree.indexOf(clause1) + clause1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#fb6710")),
                tipAgree.indexOf(clause2),
                tipAgree.indexOf(clause2) + clause2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        privacyTextView.setText(spannableBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the clauses would not
        // respond.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection color that would otherwise cover a tapped
        // link.
        privacyTextView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        btnAgreementPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value on each tap instead of caching it, so the toggle always
                // flips the current persisted state.
                int privacyAgree = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
                if (privacyAgree == 0) {
                    PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 1);
                    btnAgreementPrivacy.setBackgroundResource(R.drawable.select_0);
                } else {
                    PreferencesUtils.putInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
                    btnAgreementPrivacy.setBackgroundResource(R.drawable.select_2);
                }
            }
        });
    }

    /**
     * Shows a toast only when the flag is 0. It returns true only for exactly 1, so any other
     * stored value returns false with no toast.
     */
    public static boolean checkAgreementPrivacyState(final Activity activity) {
        int privacyAgree = PreferencesUtils.getInt(activity, SHARE_PREF_FIELD_PRIVACY_AGREE, 0);
        if (privacyAgree == 0) {
            Talk.showToast(StringDao.getString("tip_agree_privacy_toast"));
        }
        return privacyAgree == 1;
    }


}
