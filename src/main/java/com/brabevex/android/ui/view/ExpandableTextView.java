package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;


import java.lang.reflect.Field;

/**
 * Text view that records its XML max-lines value as the collapsed line count and holds the
 * duration and interpolators for expand and collapse animations.
 */
public class ExpandableTextView extends com.brabevex.android.ui.view.BrabevexTextView {
    /**
     * The default animation duration
     */
    private int defaultDuration = 400;
    private long animationDuration;
    private TimeInterpolator expandInterpolator;
    private TimeInterpolator collapseInterpolator;
    private OnExpandListener onExpandListener;
    private final int collapsedMaxLines;

    public ExpandableTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        // Attribute index 0 gives the animation duration. When it is unset, the duration is
        // defaultDuration (400).
        animationDuration = typedArray.getInt(0, defaultDuration);
        typedArray.recycle();
        // This is read after the super constructor has applied XML attributes. Because the field
        // is final, later setMaxLines calls do not change it.
        collapsedMaxLines = getMaxLines();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Returns the maximum number of lines this TextView can display, or {@code -1}.
     * Below API 16 the value is read from the internal fields mMaxMode and mMaximum.
     *
     * @return the maximum number of lines, or {@code -1}
     */
    @Override
    public int getMaxLines() {
        // -1 is returned whenever the limit cannot be determined.
        int maxLines = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = super.getMaxLines();
        } else {
            try {
                Field MAX_MODE_FIELD = AppCompatTextView.class.getField("mMaxMode");
                MAX_MODE_FIELD.setAccessible(true);
                Field MAX_FIELD = AppCompatTextView.class.getField("mMaximum");
                MAX_FIELD.setAccessible(true);
                int mMaxMode = (int)(Integer) MAX_MODE_FIELD.get(this);
                int mMaximum = (int)(Integer) MAX_FIELD.get(this);
                // mMaximum is used only when the mode field equals 3. Any other mode leaves the
                // result at -1.
                if (mMaxMode == 3) {
                    maxLines = mMaximum;
                }
            } catch(Exception ex) {
            }
        }
        return maxLines;
    }

    //////////////////////
    //  Public methods  //
    //////////////////////

    /**
     * @param duration Set the duration of the expand or collapse animation
     */
    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /**
     * Set a {@link OnExpandListener}
     *
     * @param onExpandListener the listener to store
     */
    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public OnExpandListener getOnExpandListener() {
        return onExpandListener;
    }


    /**
     * Set the interpolators for both expanding and collapsing animations
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        // The same interpolator is used for both directions. A later setExpandInterpolator or
        // setCollapseInterpolator call overrides one side.
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    /**
     * Set a specific interpolator for the expanding animation
     *
     * @param interpolator the interpolator
     */
    public void setExpandInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    /**
     * Set a specific interpolator for the collapsing animation
     *
     * @param interpolator the interpolator
     */
    public void setCollapseInterpolator(TimeInterpolator interpolator) {
        collapseInterpolator = interpolator;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public interface OnExpandListener {
    }
}
