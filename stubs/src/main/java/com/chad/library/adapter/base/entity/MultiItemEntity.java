// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in that
// version: the members the app calls, over RecyclerView.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
