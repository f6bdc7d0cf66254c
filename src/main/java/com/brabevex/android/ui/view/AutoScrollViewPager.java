/*
 * Advances the pager by one page every 3000 ms, using a main-looper Handler and a Runnable that
 * reposts itself. startAutoScroll sets the flag and schedules the first step, and each step
 * schedules the next. stopAutoScroll, or detaching from the window, clears the flag and removes
 * the pending step.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every few seconds, wrapping to the first after the
 * last, from startAutoScroll() until stopAutoScroll() or until it leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // The flag is checked again in case a step runs after stopping. With no adapter the
            // loop ends and needs startAutoScroll to run again.
            if (!autoScrolling || adapter == null) return;
            int count = adapter.getCount();
            if (count > 1) {
                // The modulo wraps from the last page to the first: with 4 pages, item 3 moves to
                // 0. A single page is never moved, but the loop keeps running.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing any pending step first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the superclass detaches leaves no step queued on the main looper that
        // holds this view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
