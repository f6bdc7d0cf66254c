package com.brabevex.android.redux.util;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

/**
 * Reads a styled attribute that a view cannot do without.
 */
public final class TypedArrayUtils {

    private TypedArrayUtils() {
    }

    /** The drawable at index; throws IllegalArgumentException when the attribute is not set. */
    @NonNull
    public static Drawable requireDrawable(@NonNull TypedArray typedArray, @StyleableRes int index) {
        Drawable drawable = typedArray.getDrawable(index);
        if (drawable == null) {
            throw new IllegalArgumentException("Attribute at index " + index + " is not set to a drawable");
        }
        return drawable;
    }
}
