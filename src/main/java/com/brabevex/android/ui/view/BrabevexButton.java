/*
 * Button that, once the AppCompat constructor has run, reads four optional compound drawables from
 * the BrabevexTextView styleable of the inflated attributes and installs them at their intrinsic
 * sizes. Both constructors go through applyDrawableAttributes, which does nothing when the view is
 * built without an attribute set.
 */
package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;


/**
 * Button that reads its four compound drawables from the BrabevexTextView styleable.
 */
public class BrabevexButton extends AppCompatButton {

    public BrabevexButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDrawableAttributes(context, attrs);
    }

    public BrabevexButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDrawableAttributes(context, attrs);
    }

    /**
     * Styleable index 0 feeds the bottom drawable, 1 the left, 2 the right and 3 the top. Sides
     * that are not set stay null, and passing those nulls to
     * setCompoundDrawablesWithIntrinsicBounds leaves that side without a drawable.
     */
    void applyDrawableAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrabevexTextView);

            Drawable left = null, right = null, bottom = null, top = null;

            // From API 21 TypedArray resolves drawables directly. Older releases read only the
            // resource id, where -1 means the attribute is absent, and load it through
            // AppCompatResources so vector drawables still inflate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                left = typedArray.getDrawable(1);
                right = typedArray.getDrawable(2);
                bottom = typedArray.getDrawable(0);
                top = typedArray.getDrawable(3);
            } else {
                final int leftId = typedArray.getResourceId(1, -1);
                final int rightId = typedArray.getResourceId(2, -1);
                final int bottomId = typedArray.getResourceId(0, -1);
                final int topId = typedArray.getResourceId(3, -1);

                if (leftId != -1) {
                    left = AppCompatResources.getDrawable(context, leftId);
                }
                if (rightId != -1) {
                    right = AppCompatResources.getDrawable(context, rightId);
                }
                if (bottomId != -1) {
                    bottom = AppCompatResources.getDrawable(context, bottomId);
                }
                if (topId != -1) {
                    top = AppCompatResources.getDrawable(context, topId);
                }
            }
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            // The array is recycled only after every value has been read, and it must not be used
            // afterwards.
            typedArray.recycle();
        }
    }
}
