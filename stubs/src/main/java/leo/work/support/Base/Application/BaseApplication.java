// Stand-in for leo.work.support.Base.Application.BaseApplication, part of the app's support library, which no
// registry serves: the Application base. onCreate keeps the instance and its context in statics (the support
// helpers and the app read them), then calls setInfo() and init(), in that order.
package leo.work.support.Base.Application;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application {

    private static BaseApplication application;
    private static Context context;
    protected ApplicationInfo info;

    protected abstract ApplicationInfo setInfo();

    protected abstract void init();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Context app = getApplicationContext();
        context = app != null ? app : this;
        info = setInfo();
        init();
    }

    /**
     * Called when a part of the app has to be set up again (e.g. after its service died); nothing to do here.
     */
    public void onRestoreBiz() {
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
