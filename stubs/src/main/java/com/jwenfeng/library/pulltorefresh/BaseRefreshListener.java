// Stand-in for PullToRefresh (com.jwenfeng.library.pulltorefresh), which no registry serves: the listener it calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
