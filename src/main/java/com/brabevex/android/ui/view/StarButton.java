/*
 * Stacks a full star over an empty one and shows the selected state through the full star's
 * opacity, either faded over 100 ms or set at once. setStarColor tints both stars, and each setter
 * returns this so calls can be chained.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brabevex.android.R;

public class StarButton extends FrameLayout {

    AppCompatImageView emptyStar;
    AppCompatImageView fullStar;

    /**
     * This is the only constructor, so the view must be built in code; XML inflation needs one
     * that also takes an AttributeSet.
     */
    public StarButton(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.star_button_layout, this, true);
        emptyStar = (AppCompatImageView) this.findViewById(R.id.empty_star_image_view);
        fullStar = (AppCompatImageView) this.findViewById(R.id.full_star_image_view);
    }

    StarButton animateFullStar(Boolean selected) {
        fullStar.animate().alpha(selected ? 1f : 0f).setDuration(100).start();
        return this;
    }

    StarButton setFullStarAlpha(Boolean selected) {
        fullStar.setAlpha(selected ? 1f : 0f);
        return this;
    }

    StarButton setStarColor(int color) {
        emptyStar.setColorFilter(color);
        fullStar.setColorFilter(color);

        return this;
    }
}
