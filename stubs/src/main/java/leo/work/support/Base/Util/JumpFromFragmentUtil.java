// Stand-in for leo.work.support.Base.Util.JumpFromFragmentUtil, part of the app's support library, which no
// registry serves: opens a screen from a fragment with the fragment's own startActivityForResult, so the result
// comes back to that fragment's onActivityResult.
package leo.work.support.Base.Util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class JumpFromFragmentUtil {

    private JumpFromFragmentUtil() {
    }

    public static void go(Fragment fragment, Class<?> cls, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), cls), requestCode);
    }

    /**
     * The flag asks for the transition animation; the screen is opened the plain way either way.
     */
    public static void go(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode, boolean animation) {
        fragment.startActivityForResult(JumpUtil.intent(fragment.getActivity(), cls, bundle), requestCode);
    }
}
