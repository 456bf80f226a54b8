// Stand-in for leo.work.support.Support.Permissions.PermissionsSupport, part of the app's support library, which
// no registry serves: checks and asks for Android's runtime permissions. Asking from an activity reports to its
// onRequestPermissionsResult, asking from a fragment to the fragment's.
package leo.work.support.Support.Permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class PermissionsSupport {

    private PermissionsSupport() {
    }

    /**
     * True only when every permission given is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void getPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @SuppressWarnings("deprecation")
    public static void getPermissions(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
