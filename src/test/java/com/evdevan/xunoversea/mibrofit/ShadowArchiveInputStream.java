package com.evdevan.xunoversea.mibrofit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * The Nordic DFU library keys each entry of a DFU zip by its canonical path less the leading "/":
 * on a device, whose app processes run in "/", that is the entry's own name. The host's JVM runs in
 * the project folder, so the name is resolved here against "/" as on a device, with the library's
 * check that it stays inside the folder asked for. Registered in robolectric.properties.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
public class ShadowArchiveInputStream {

    @Implementation
    protected String validateFilename(String filename, String intendedDir) throws IOException {
        File dir = new File("/", intendedDir);
        String path = new File(dir, filename).getCanonicalPath();
        if (!path.startsWith(dir.getCanonicalPath())) {
            throw new IllegalStateException("File is outside extraction target directory.");
        }
        return path.substring(1);
    }
}
