package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of a package's variants on the package page: one child per variant, side by side. */
public class VariantSelectionView extends LinearLayout {
    public VariantSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
