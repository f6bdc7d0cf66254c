/*
 * Base item that plays a scale-in animation whenever it is bound. Both axes go from 0.7 to 1 over
 * 300 ms with a fast-out-slow-in curve. isFirstOnly starts false, and while it is false every bind
 * animates.
 */
package com.brabevex.android.home.item;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScaleInItem extends Item {
    private boolean isFirstOnly;

    private final int mDuration = 300;
    private final Interpolator mInterpolator = new FastOutSlowInInterpolator();
    /**
     * Starts at 1, so with isFirstOnly on, positions 0 and 1 are not animated until a later
     * position has been passed.
     */
    private int mLastPosition = 1;
    private final float mFrom = 0.7f;

    @Override
    public void bind(final ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        int adapterPosition = holder.getAdapterPosition();
        // With isFirstOnly on, only positions beyond the last animated one play. For example, with
        // the last at 5, position 4 is not animated and instead has its view properties reset by
        // ViewHelper.clear.
        if (!isFirstOnly || adapterPosition > mLastPosition) {
            Animator[] animators = getAnimators(holder.itemView);

            for (final Animator anim : animators) {
                // Each animator runs for 300 ms.
                anim.setDuration(mDuration).start();
                anim.setInterpolator((TimeInterpolator) mInterpolator);
            }
            // Records the position just animated, which the isFirstOnly check compares against on
            // later binds.
            mLastPosition = adapterPosition;
        } else {
            jp.wasabeef.recyclerview.internal.ViewHelper.clear(holder.itemView);
        }
    }

    private Animator[] getAnimators(View view) {
        // The property names are resolved to the View's scaleX and scaleY setters at run time.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f);
        return new Animator[]{scaleX, scaleY};
    }
}
