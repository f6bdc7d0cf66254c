/*
 * A ViewPager sized to the height of its shortest child.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Smallest measured height so far, with 0 meaning unset; it keeps its value between passes, so
     * it can only shrink.
     */
    int minChildHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            // Children of 300 and 200 pixels give 200.
            if (h < minChildHeight || minChildHeight == 0) minChildHeight = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(minChildHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
