/*
 * Animates a text view open to its natural height and closed again by changing its layout height
 * on each animation frame. showThenHide schedules the expansion 200 ms later and the collapse 2200
 * ms later on handlers bound to the calling thread's looper, so the text stays fully open for 2000
 * ms minus the animation time.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapsibleSuccessView extends BrabevexTextView {

    public CollapsibleSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void expandAfterDelay(int animDuration) {
        expand(animDuration);
    }

    public void showThenHide(final int animDuration) {
        new Handler().postDelayed(() -> expandAfterDelay(animDuration), 200);
        new Handler().postDelayed(() -> collapseAfterDelay(animDuration), 2200);
    }

    private void collapseAfterDelay(int animDuration) {
        collapse(animDuration);
    }

    public void expand(int animDuration) {
        // Measures at the parent's exact width with unbounded height to find the height the text
        // needs; the view must already have a parent and layout params.
        measure(View.MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = getMeasuredHeight();

        // Starts from zero height so the expansion grows from nothing.
        getLayoutParams().height = 0;
        setVisibility(VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later text changes can resize the
                // view.
                getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(animDuration);
        startAnimation(a);
    }

    public void collapse(int animDuration) {
        // Starts from the last measured height.
        final int initialHeight = getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view is hidden rather than left at height 0; earlier frames
                // shrink it linearly.
                if (interpolatedTime == 1) {
                    setVisibility(View.GONE);
                } else {
                    getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(animDuration);
        startAnimation(a);
    }

}
