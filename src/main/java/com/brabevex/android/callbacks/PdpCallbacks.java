package com.brabevex.android.callbacks;

import android.view.View;

import com.brabevex.android.model.CI.CIItem;

/** What the package page's lists and image pager report back to it. */
public interface PdpCallbacks {
    void onItemImageClicked(String imageUrl, View caller, CIItem item);

    void onNoAction();
}
