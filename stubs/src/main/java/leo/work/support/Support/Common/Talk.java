// Stand-in for leo.work.support.Support.Common.Talk, part of the app's support library, which no registry serves:
// shows a short toast on the application context, from the main thread.
package leo.work.support.Support.Common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import leo.work.support.Base.Application.BaseApplication;

public final class Talk {

    private Talk() {
    }

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }
}
