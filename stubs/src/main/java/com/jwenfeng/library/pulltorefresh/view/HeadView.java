// Stand-in for PullToRefresh (com.jwenfeng.library.pulltorefresh), which no registry serves: the header it shows.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();

    View getView();
}
