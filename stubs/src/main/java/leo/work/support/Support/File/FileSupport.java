// Stand-in for leo.work.support.Support.File.FileSupport, part of the app's support library, which no registry
// serves: whether a file exists (null or "" is no file).
package leo.work.support.Support.File;

import java.io.File;

import leo.work.support.Support.Common.Is;

public final class FileSupport {

    private FileSupport() {
    }

    public static boolean hasFile(String path) {
        return !Is.isEmpty(path) && new File(path).exists();
    }
}
