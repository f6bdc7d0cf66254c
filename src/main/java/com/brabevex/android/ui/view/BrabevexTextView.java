/*
 * Text view that applies a custom font and four compound drawables declared in XML through the
 * BrabevexTextView styleable. Each constructor first resolves the font, skipping that step inside
 * the layout editor, then reads the drawables. The font lookup honours defStyleAttr, while the
 * drawable lookup reads only the inline attributes. Fonts come from the app's font resources, and
 * any failure leaves the inherited typeface unchanged.
 */
package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.brabevex.android.util.FontLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BrabevexTextView extends AppCompatTextView {
    /**
     * Used when the layout gives no font name. applyTypeface turns it into the resource name
     * roboto_regular.
     */
    private String defaultFontName = "Roboto-Regular";
    private String defaultFontStyle = "normal";

    public BrabevexTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true inside the layout editor preview, where the font step is skipped.
        // Drawables are still applied there.
        if (!isInEditMode()) {
            applyFontAttributes(attrs, 0);
        }
        applyDrawableAttributes(context, attrs);
    }

    public BrabevexTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFontAttributes(attrs, defStyleAttr);
        }
        applyDrawableAttributes(context, attrs);

    }

    private void applyFontAttributes(AttributeSet attrSet, int defStyleAttrs) {
        // Index 5 is the font name and 6 the style, and both come back null when unset. The array
        // can be recycled before the typeface work because both strings are already held in
        // locals.
        TypedArray ta = getContext().obtainStyledAttributes(attrSet, R.styleable.BrabevexTextView, defStyleAttrs, 0);
        String fontName = ta.getString(5);
        String fontStyle = ta.getString(6);
        ta.recycle();
        applyTypeface(fontName, fontStyle);
    }

    private void applyTypeface(String fontName, String fontStyle) {
        if (fontName == null) {
            fontName = defaultFontName;
        }
        if (fontStyle == null) {
            fontStyle = defaultFontStyle;
        }
        Typeface tf = null;
        try {
            // The name is lower-cased and its dashes are turned into underscores to match resource
            // naming. For example, "Roboto-Regular" is looked up as the font resource
            // roboto_regular in this package.
            int fontResources = getResources().getIdentifier(fontName.toLowerCase().replace('-', '_'), "font", getContext().getPackageName());
            tf = FontLoader.loadFont(getContext(), fontResources);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Unable to get font from file.");
        }
        if (tf == null) {
            return;
        }
        // Style matching ignores case, so "Bold-Italic" gives BOLD_ITALIC. Any unrecognised value,
        // including the default "normal", falls through to NORMAL.
        if (fontStyle.equalsIgnoreCase("bold")) {
            setTypeface(tf, Typeface.BOLD);
        } else if (fontStyle.equalsIgnoreCase("italic")) {
            setTypeface(tf, Typeface.ITALIC);
        } else if (fontStyle.equalsIgnoreCase("bold-italic")) {
            setTypeface(tf, Typeface.BOLD_ITALIC);
        } else {
            setTypeface(tf, Typeface.NORMAL);
        }
    }

    void applyDrawableAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrabevexTextView);

            Drawable left = null, right = null, bottom = null, top = null;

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
}
