/*
 * A NestedScrollView that never scrolls by itself to bring a focused or requested child rectangle
 * into view, because its scroll delta is always zero.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch down, advances any running scroll animation before the base intercept logic
            // runs.
            computeScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
