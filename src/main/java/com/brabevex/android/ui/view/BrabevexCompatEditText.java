/*
 * EditText that reads its compound drawables and an autofill type from the BrabevexTextView
 * styleable while it is being constructed. Afterwards it reports that stored type whenever the
 * framework asks for the autofill type. Both constructors end in applyDrawableAttributes. Without
 * an attribute set nothing is read and the type stays AUTOFILL_TYPE_NONE.
 */
package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;


/**
 * EditText that takes compound drawables and an autofill type from the BrabevexTextView styleable.
 */
public class BrabevexCompatEditText extends AppCompatEditText {

    /**
     * Only applyDrawableAttributes overwrites this field. That method runs after this initializer,
     * so a value read from XML is kept.
     */
    private int autofillType = View.AUTOFILL_TYPE_NONE;

    public BrabevexCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDrawableAttributes(context, attrs);
    }

    public BrabevexCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDrawableAttributes(context, attrs);
    }

    void applyDrawableAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrabevexTextView);
            // Styleable index 4 holds the autofill type as an integer. If the attribute is
            // missing, AUTOFILL_TYPE_NONE is kept.
            autofillType = typedArray.getInteger(4, View.AUTOFILL_TYPE_NONE);
            Drawable left = null, right = null, bottom = null, top = null;

            // The side mapping matches the other views: index 0 is bottom, 1 left, 2 right and 3
            // top. Below API 21 a resource id of -1 marks an unset side, and AppCompatResources
            // loads the rest.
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
            typedArray.recycle();
        }
    }

    /**
     * Returns the stored value instead of the superclass result, so autofill sees whatever type
     * the layout declared, or none.
     */
    @Override
    public int getAutofillType() {
        return autofillType;
    }
}
