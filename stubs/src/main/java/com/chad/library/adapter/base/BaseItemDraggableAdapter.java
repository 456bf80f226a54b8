// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in that
// version: the members the app calls, over RecyclerView. The app drags rows with its own ItemTouchHelper and
// the adapter's notifyItemMoved, so this adds nothing to BaseQuickAdapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
