// Stand-in for the third-party sign-in SDK (only its logging/AuthLog is in the tree): a sign-in service is
// not rebuilt, so login hands the listener a fresh authorization code under "accCode", as the user agreeing
// would; the app then exchanges it through its own token and user-info calls. The phone's one account of
// that service is named by its android_id, which the code carries before the dot, so that each sign-in
// on the phone comes back to the same account.
package com.weltetia.auth.login;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.weltetia.auth.login.logging.AuthLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AuthLogin {
    private final String appKey;

    private AuthLogin(String appKey) {
        this.appKey = appKey;
    }

    public static AuthLogin createInstance(Application application, String appKey, String appSecret) {
        return new AuthLogin(appKey);
    }

    public static void openLog(boolean enabled) {
        AuthLog.setEnabled(enabled);
    }

    public void login(Activity activity, final JDAuthListener listener) {
        final JSONObject result = new JSONObject();
        try {
            String account = Settings.System.getString(activity.getContentResolver(), "android_id");
            result.put("accCode", account + "." + UUID.randomUUID().toString().replace("-", ""));
        } catch (JSONException e) {
            AuthLog.logError("code", e);
        }
        AuthLog.logInfo("authorized " + appKey);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }
}
