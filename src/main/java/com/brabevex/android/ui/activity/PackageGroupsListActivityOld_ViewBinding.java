/*
 * Binds the activity's views by id into its fields and wires the offer close icon to closeOffer,
 * then undoes all of this on unbind.
 */
package com.brabevex.android.ui.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;

public class PackageGroupsListActivityOld_ViewBinding implements Unbinder {
    private PackageGroupsListActivityOld target;

    private View offerCloseView;

    /**
     * Each findRequired call throws if the id is absent from source, and its message names the
     * field being bound.
     */
    public PackageGroupsListActivityOld_ViewBinding(PackageGroupsListActivityOld target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_pgs, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_pgs, "field 'mTabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_pgs, "field 'toolbar'", Toolbar.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);

        target.mOfferView = Utils.findRequiredView(source, R.id.plp_offer_view, "field 'mOfferView'");
        target.mOfferText = Utils.findRequiredViewAsType(source, R.id.plp_offer_message, "field 'mOfferText'", BrabevexTextView.class);
        // The close icon is found once as a plain View, kept in offerCloseView for unbind, and
        // cast separately into mOfferClose.
        View view = Utils.findRequiredView(source, R.id.plp_offer_close, "field 'mOfferClose' and method 'closeOffer'");
        target.mOfferClose = Utils.castView(view, R.id.plp_offer_close, "field 'mOfferClose'", AppCompatImageView.class);
        offerCloseView = view;
        // DebouncingOnClickListener drops clicks that come right after another, so rapid taps call
        // closeOffer once.
        offerCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeOffer();
            }
        });
    }

    @Override
    public void unbind() {
        PackageGroupsListActivityOld target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.toolbar = null;
        target.mProgress = null;
        target.mError = null;

        target.mOfferView = null;
        target.mOfferText = null;
        target.mOfferClose = null;

        // Removing the listener drops the reference its anonymous class keeps to the activity.
        offerCloseView.setOnClickListener(null);
        offerCloseView = null;
    }
}
