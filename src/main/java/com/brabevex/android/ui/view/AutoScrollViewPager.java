package com.brabevex.android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that, once started, moves to the next page every few seconds, back to the first after the last. */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) return;
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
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
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
