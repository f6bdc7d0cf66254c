/*
 * Keeps a pinned header by drawing a second copy of a tagged child over the scroll view's top
 * edge. On each scroll, findSticky looks inside the first child, which must be a ViewGroup, and
 * picks the sticky child whose top has reached the scroll position. dispatchDraw then paints that
 * child after the normal children, moved to the visible top.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose children tagged "sticky" stay pinned at its top once scrolled past: the
 * last such child above the scroll position is drawn again over the top edge.
 */
public class StickyScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";
    private View stickyView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The sticky child is recomputed and the view redrawn on every scroll change, so the
        // pinned copy switches when the next sticky child reaches the top.
        stickyView = findSticky(t);
        invalidate();
    }

    private View findSticky(int scrollY) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        View found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // The loop does not stop at the first match, so the last sticky child whose top is at
            // or above scrollY wins. With tops 0 and 500 at scrollY 600, the second one is pinned.
            if (STICKY_TAG.equals(child.getTag()) && child.getTop() <= scrollY) {
                found = child;
            }
        }
        return found;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // An invisible sticky child is not drawn, so hiding it also removes the pinned copy.
        if (stickyView != null && stickyView.getVisibility() == VISIBLE) {
            canvas.save();
            // getScrollY moves the canvas to the visible top, because drawing happens in scrolled
            // coordinates. The left offset keeps the copy at the child's own horizontal position.
            canvas.translate(getPaddingLeft() + stickyView.getLeft(), getScrollY());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }
}
