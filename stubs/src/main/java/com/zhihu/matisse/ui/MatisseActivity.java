// Stand-in for the Matisse image picker, which no registry serves; plain: it shows no grid. It picks the
// file named by the system property mibrofit.pickImage, or else the newest image (by the requested
// extensions) in the app's files, and returns it as Matisse does: RESULT_OK with the uris under
// "extra_result_selection" and the paths under "extra_result_selection_path"; with nothing to pick it
// returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        File picked = null;
        String setting = System.getProperty("mibrofit.pickImage");
        if (setting != null && new File(setting).isFile()) {
            picked = new File(setting);
        } else {
            picked = newest(getFilesDir(), extensions, picked);
            picked = newest(getExternalFilesDir(null), extensions, picked);
        }
        if (picked == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            uris.add(Uri.fromFile(picked));
            paths.add(picked.getAbsolutePath());
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    /** The newest image under dir (searched through its folders), or best when none is newer. */
    private static File newest(File dir, List<String> extensions, File best) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return best;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                best = newest(file, extensions, best);
            } else if (isImage(file, extensions) && (best == null || file.lastModified() > best.lastModified())) {
                best = file;
            }
        }
        return best;
    }

    private static boolean isImage(File file, List<String> extensions) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        return extensions == null ? extension.matches("jpe?g|png|gif|bmp|webp") : extensions.contains(extension);
    }
}
