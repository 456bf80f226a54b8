// Stand-in for leo.work.support.Support.Common.RecyclerSupport, part of the app's support library, which no
// registry serves: gives a RecyclerView a vertical linear layout or a grid of the given span count.
package leo.work.support.Support.Common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSupport {

    private RecyclerSupport() {
    }

    public static void setLinearLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static void setGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
