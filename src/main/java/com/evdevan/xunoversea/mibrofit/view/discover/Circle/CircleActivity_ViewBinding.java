/*
 * Binds CircleActivity's annotated fields to the views of its layout and routes clicks on the two
 * tab rows to onClick. The constructor looks up the required views and installs debounced
 * listeners on the two rows. It keeps those rows so that unbind can clear every field and detach
 * the listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    private View llTab1View;
    private View llTab2View;

    /**
     * The decor view is the lookup root, so the activity's layout must already be inflated when
     * this runs.
     */
    public CircleActivity_ViewBinding(CircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is a required lookup, so an id missing from the layout fails here with an error
     * naming the field.
     */
    public CircleActivity_ViewBinding(CircleActivity target, View source) {
        this.target = target;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        View view;
        // The row is found once, stored in both the field and llTab1View, and given a listener
        // that forwards to onClick. Rapid repeat taps are filtered.
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onClick'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        llTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onClick'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        llTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The icon and label views are bound only as fields. They have no listeners, so taps reach
        // onClick only through their parent rows.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    }

    @Override
    public void unbind() {
        CircleActivity target = this.target;
        // This throws on a second unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.llTab1 = null;
        target.llTab2 = null;
        target.ivTab1 = null;
        target.tvTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;

        // Detaching the listeners removes the rows' references to the activity.
        llTab1View.setOnClickListener(null);
        llTab1View = null;
        llTab2View.setOnClickListener(null);
        llTab2View = null;
    }
}
