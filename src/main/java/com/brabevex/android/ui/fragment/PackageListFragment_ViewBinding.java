/*
 * Binds the three views of PackageListFragment by id when constructed and sets those fields back
 * to null on unbind, so the fragment reaches its views only between those two calls.
 */
package com.brabevex.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;

public class PackageListFragment_ViewBinding implements Unbinder {
    private PackageListFragment target;

    public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.mPackagesRecycleView = Utils.findRequiredViewAsType(source, R.id.packages_list, "field 'mPackagesRecycleView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    }

    @Override public void unbind() {
        PackageListFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPackagesRecycleView = null;
        target.mProgress = null;
        target.mError = null;
    }
}
