package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.gigamole.infinitecycleviewpager:infinitecycleviewpager (no registry here
 * serves it): a plain horizontal ViewPager, without the endless cycling and the scaling effect.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
