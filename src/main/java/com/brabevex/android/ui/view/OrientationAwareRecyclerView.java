package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes over a touch gesture only along an axis its layout manager can scroll, leaving gestures on
 * the other axis to the child views.
 */
public class OrientationAwareRecyclerView extends RecyclerView {
    private float downX = 0F;
    private float downY = 0F;
    private boolean scrolling = false;

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // True during a drag or fling, checked when the next touch goes down.
                scrolling = newState != SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();

        // Without a layout manager there are no axes to check, so the base behaviour applies
        // unchanged.
        if (layoutManager == null)
            return super.onInterceptTouchEvent(e);

        // Events other than DOWN and MOVE reach the base class unchanged.
        boolean intercept = true;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = e.getX();
            downY = e.getY();

            // While already scrolling, pass on an ACTION_UP copy of the event instead
            if (scrolling) {
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_UP);
                boolean result = super.onInterceptTouchEvent(cancel);
                cancel.recycle();
                return result;
            }

            break;

        case MotionEvent.ACTION_MOVE:
            // Compare the distance moved on each axis since the touch went down
            float curX = e.getX();
            float curY = e.getY();

            // Intercept should be done based on axes the list can scroll.
            float dx = Math.abs(curX - downX);
            // When dx equals dy, including no movement at all, the horizontal check decides.
            float dy = Math.abs(curY - downY);

            // Intercept only if the list can scroll along the dominant axis.
            if (dy > dx)
                intercept = layoutManager.canScrollVertically();
            else
                intercept = layoutManager.canScrollHorizontally();

            break;
        }

        if (!intercept)
            return false;

        return super.onInterceptTouchEvent(e);
    }
}
