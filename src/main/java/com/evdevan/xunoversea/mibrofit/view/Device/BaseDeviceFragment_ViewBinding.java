/*
 * Finds the RecyclerView with id mRecyclerView in the given root view and assigns it to the
 * fragment's field, then clears that field again on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class BaseDeviceFragment_ViewBinding implements Unbinder {
    private BaseDeviceFragment target;

    public BaseDeviceFragment_ViewBinding(BaseDeviceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseDeviceFragment target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
