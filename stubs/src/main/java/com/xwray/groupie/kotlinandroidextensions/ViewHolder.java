// Stand-in for Groupie's kotlin-android-extensions module, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

public class ViewHolder extends com.xwray.groupie.ViewHolder {

    private final View containerView;

    public ViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    /** The item's root view, where its views are looked up. */
    public View getContainerView() {
        return containerView;
    }
}
