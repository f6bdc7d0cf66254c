/*
 * Hides an attached view while this scroll view is scrolling and shows it again once scrolling has
 * paused for more than 100 ms. The first scroll change after an idle period hides the view and
 * posts a ScrollEndChecker, and every scroll change stamps lastScrollTime. The checker re-posts
 * itself every 100 ms until no change has arrived within the last 100 ms. It then resets the stamp
 * to -1 and shows the view again. setIteractionView must be called before the first scroll,
 * because setVisibity dereferences interactionView directly.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.brabevex.android.R;

public class InteractiveScrollView extends ScrollView {
    /**
     * -1 means idle, with no checker pending; any other value is the time of the latest scroll
     * change.
     */
    private long lastScrollTime = -1;
    View interactionView;

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIteractionView(View view) {
        interactionView = view;

    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change of a scroll burst hides the view and starts a checker, so at most
        // one checker is queued at a time.
        if (lastScrollTime == -1) {
            hideInteraction();
            postDelayed(new ScrollEndChecker(), 100);
        }
        lastScrollTime = System.currentTimeMillis();
    }

    private void hideInteraction() {
        setVisibity(false);
    }

    private void showInteraction() {
        setVisibity(true);
    }

    private void setVisibity(boolean visible){
        if(visible){
            interactionView.setVisibility(View.VISIBLE);
            interactionView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim));
        }else{
            interactionView.setVisibility(View.GONE);
            interactionView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_anim));
        }
    }

    private class ScrollEndChecker implements Runnable {

        @Override
        public void run() {
            // Example: the last change is at t=1000 ms. A check at 1080 sees a gap of 80 and
            // re-posts; a check at 1180 sees 180 > 100 and shows the view.
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                // Scrolling has stopped: show the interaction view again
                lastScrollTime = -1;
                showInteraction();
            } else {
                //Keep on checking
                postDelayed(this, 100);
            }
        }
    }
}
