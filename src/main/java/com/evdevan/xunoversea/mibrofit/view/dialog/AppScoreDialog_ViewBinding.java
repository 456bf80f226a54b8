/*
 * Connects AppScoreDialog's annotated fields to the views in its layout and sends clicks on the
 * suggest, praise and close views to onViewClicked. The constructor fills the dialog's fields and
 * installs the listeners. It also keeps its own references to the clickable views, so that unbind
 * can later clear the fields and remove those listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class AppScoreDialog_ViewBinding implements Unbinder {
    private AppScoreDialog target;

    private View suggestView;
    private View praiseView;
    private View closeView;

    /**
     * This uses the window's decor view as the lookup root, so the dialog's content view must
     * already be set. The dialog's constructor calls setContentView before ButterKnife.bind.
     */
    public AppScoreDialog_ViewBinding(AppScoreDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppScoreDialog_ViewBinding(AppScoreDialog target, View source) {
        this.target = target;
        target.tvAppScore = Utils.findRequiredViewAsType(source, R.id.tv_app_score, "field 'tvAppScore'", TextView.class);
        View view;
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout. The found view is kept in suggestView so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'onViewClicked'");
        target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", Button.class);
        suggestView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_praise, "field 'btnPraise' and method 'onViewClicked'");
        target.btnPraise = Utils.castView(view, R.id.btn_praise, "field 'btnPraise'", Button.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AppScoreDialog target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAppScore = null;
        target.btnSuggest = null;
        target.btnPraise = null;
        target.btnClose = null;

        // Removing the listeners drops the views' references back to the dialog through the
        // anonymous listener classes.
        suggestView.setOnClickListener(null);
        suggestView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
