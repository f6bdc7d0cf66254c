/*
 * Adds to the nav header and footer row an expand arrow and background colour that follow an
 * ExpandableGroup, and toggles that group on click. Groupie passes the group in through
 * setExpandableGroup when the ExpandableGroup is built. bind and the click handler read eg, so it
 * must be set before the row is bound.
 */
package com.brabevex.android.home.profile.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabevex.android.R;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExpandableNavHeaderAndFooter extends NavHeaderAndFooter implements ExpandableItem {

    /**
     * Set by both setEg and setExpandableGroup; null until one of them runs.
     */
    public ExpandableGroup eg;

    public ExpandableNavHeaderAndFooter(String headerText, String footer, int icon, Function0<Unit> onNavClick) {
        super(headerText, footer, icon, onNavClick);
    }

    public final ExpandableGroup getEg() {
        return eg;
    }

    public final void setEg(ExpandableGroup eg) {
        this.eg = eg;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        this.eg = onToggleListener;
    }

    @Override
    public void bind(final ViewHolder viewHolder, int position) {
        super.bind(viewHolder, position);
        View v = viewHolder.getContainerView();
        ((LinearLayout) v.findViewById(R.id.rootClick)).setOnClickListener(view -> {
            getOnNavClick().invoke();
            getEg().onToggleExpanded();
            // The icon and background are refreshed at once on click. bind sets both too, so a
            // rebound row shows the current expanded state.
            bindIcon(viewHolder);
        });
        ImageView ivExpandIcon = v.findViewById(R.id.expandIcon);
        ivExpandIcon.setVisibility(View.VISIBLE);
        ivExpandIcon.setImageResource(eg.isExpanded() ? R.drawable.collapse_new : R.drawable.expand_new);
        bindIcon(viewHolder);
    }

    private void bindIcon(ViewHolder viewHolder) {
        View v = viewHolder.getContainerView();
        ImageView ivExpandIcon = v.findViewById(R.id.expandIcon);
        ivExpandIcon.setVisibility(View.VISIBLE);
        ivExpandIcon.setImageResource(eg.isExpanded() ? R.drawable.collapse_new : R.drawable.expand_new);
        LinearLayout rootClick = v.findViewById(R.id.rootClick);
        // Expanded rows get the darker #f1f1f1 background and collapsed rows get #f7f7f7.
        rootClick.setBackgroundColor(eg.isExpanded() ? Color.parseColor("#f1f1f1") : Color.parseColor("#f7f7f7"));
    }
}
