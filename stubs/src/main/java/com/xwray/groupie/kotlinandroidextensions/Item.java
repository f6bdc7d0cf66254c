// Stand-in for Groupie's kotlin-android-extensions module, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

/** An item whose view holder keeps its root view (see {@link ViewHolder#getContainerView()}). */
public abstract class Item extends com.xwray.groupie.Item<ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
}
