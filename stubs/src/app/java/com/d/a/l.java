package com.d.a;

import android.view.View;

/**
 * Stand-in for FastAdapter's IItem (com.mikepenz.fastadapter, here under its letter name; no
 * registry here serves it): a list row that names its layout and fills the inflated view.
 */
public interface l {

    int getLayoutRes();

    void bindView(View itemView);
}
