package com.brabevex.android.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One star of {@link CustomRatingBar}: outlined, or filled when it is within the rating.
 */
public class RatingStar extends AppCompatImageView {

    public RatingStar(Context context) {
        super(context);
        setFilled(false);
    }

    /** Tints the star; returns it for chaining. */
    public RatingStar applyColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public void setFilled(boolean filled) {
        setImageResource(filled ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setSelected(filled);
    }

    /** A star the user set: filled like {@link #setFilled}, with a short pop. */
    public void setFilledByUser(boolean filled) {
        setFilled(filled);
        if (filled) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }
}
