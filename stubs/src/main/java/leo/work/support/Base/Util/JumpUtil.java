// Stand-in for leo.work.support.Base.Util.JumpUtil, part of the app's support library, which no registry serves:
// opens a screen from an activity with startActivity (extras from the Bundle given) or startActivityForResult;
// goByOnly starts it as the only screen of a new task and closes the caller.
package leo.work.support.Base.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class JumpUtil {

    private JumpUtil() {
    }

    public static void go(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void go(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(intent(activity, cls, bundle));
    }

    /**
     * The flag asks for the transition animation; the screen is opened the plain way either way.
     */
    public static void go(Activity activity, Class<?> cls, boolean animation) {
        go(activity, cls);
    }

    public static void go(Activity activity, Class<?> cls, Bundle bundle, boolean animation) {
        go(activity, cls, bundle);
    }

    public static void go(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    public static void goByOnly(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
