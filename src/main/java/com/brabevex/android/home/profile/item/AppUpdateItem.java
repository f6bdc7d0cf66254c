/*
 * Profile-list row whose whole root view invokes the supplied callback when clicked.
 */
package com.brabevex.android.home.profile.item;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppUpdateItem extends Item {
    /**
     * Called with no arguments on each click while the row is bound.
     */
    private final Function0<Unit> onNavClick;

    public AppUpdateItem(Function0<Unit> onNavClick) {
        this.onNavClick = onNavClick;
    }

    @Override
    public void bind(ViewHolder vh, int position) {
        ((ConstraintLayout) vh.getContainerView().findViewById(R.id.rootView))
                .setOnClickListener(view -> onNavClick.invoke());
    }

    @Override
    public void unbind(ViewHolder vh) {
        super.unbind(vh);
        ((ConstraintLayout) vh.getContainerView().findViewById(R.id.rootView)).setOnClickListener(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_app_update;
    }
}
