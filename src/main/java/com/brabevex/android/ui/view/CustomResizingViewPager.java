/*
 * A ViewPager whose height is taken from a chosen sizing view rather than from its pages; without
 * one it measures normally.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomResizingViewPager extends ViewPager {

    public CustomResizingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View sizingView;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sizingView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode, size;
        // The sizing view gets the pager's width spec and unlimited height, and its measured
        // height, clamped to at least zero, becomes the pager's exact height.
        sizingView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        size = sizingView.getMeasuredHeight();
        if (size <= 0) size = 0;
        mode = MeasureSpec.EXACTLY;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }

    public void setSizingView(View sizingView) {
        this.sizingView = sizingView;
        requestLayout();
    }
}
