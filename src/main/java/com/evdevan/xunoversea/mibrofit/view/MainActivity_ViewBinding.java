/*
 * Wires up MainActivity's tab bar. The three tab containers, their icons and labels, and the frame
 * layout are looked up in the given root view and stored in the activity's fields. Each tab
 * container sends clicks to the activity's single onClick through ButterKnife's
 * DebouncingOnClickListener. The clickable views are also kept here, so unbind can clear their
 * listeners after nulling the activity's fields.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewLlTab1;
    private View viewLlTab2;
    private View viewLlTab4;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onClick'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        viewLlTab1 = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the main thread
        // re-enables clicks, so one quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onClick'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        viewLlTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onClick'");
        target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
        viewLlTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // The icons, labels and frame are only looked up and cast. findRequiredViewAsType fails if
        // a view is missing or is of another class.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is set to null right after this check, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTab1 = null;
        target.llTab2 = null;
        target.llTab4 = null;
        target.ivTab1 = null;
        target.tvTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;
        target.ivTab4 = null;
        target.tvTab4 = null;
        target.mFrameLayout = null;

        // Detaching the listeners stops the kept views from calling back into the activity after
        // unbind.
        viewLlTab1.setOnClickListener(null);
        viewLlTab1 = null;
        viewLlTab2.setOnClickListener(null);
        viewLlTab2 = null;
        viewLlTab4.setOnClickListener(null);
        viewLlTab4 = null;
    }
}
