// Stand-in for leo.work.support.Base.Application.ApplicationInfo, part of the app's support library, which no
// registry serves: the app's name, package name and a third value the app passes as an opaque string (nothing
// reads it back), kept by BaseApplication from setInfo().
package leo.work.support.Base.Application;

public class ApplicationInfo {

    public final String appName;
    public final String packageName;
    public final String tag;

    public ApplicationInfo(String appName, String packageName, String tag) {
        this.appName = appName;
        this.packageName = packageName;
        this.tag = tag;
    }
}
