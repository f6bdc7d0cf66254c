/*
 * Builds a row of RatingStar views in an inflated container and keeps them filled up to the
 * current rating. populateStars must run, directly or through setNumStars, before setRating has
 * stars to fill. Clicking star n sets the rating to n unless the bar is an indicator, and each
 * setRating call reports the new value to the listener.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevex.android.R;

import java.util.ArrayList;

public class CustomRatingBar extends LinearLayout {

    public interface RatingChangeListener {
        void onRatingChanged(Float rating);
    }

    RatingChangeListener listener;
    ArrayList<RatingStar> stars = new ArrayList<>();
    LinearLayout container;
    int starCount = 5;
    Float rating = (float) 0;
    Boolean isIndicator = false;
    Context context;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.component_custom_rating_bar, this);
        container = (LinearLayout) findViewById(R.id.rating_bar_container);
    }

    public void setRatingBarChangeListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    public void populateStars(int starsCount, int rating) {
        // Clears both the list and the container so indexes in stars match child order.
        stars.clear();
        container.removeAllViews();
        for (int i = 0; i < starsCount; i++) {
            addStar().applyColor(getResources().getColor(R.color.primary)).setOnClickListener(new StarClickListener(i + 1));
            // Stars with an index below rating are filled; rating 3 fills indexes 0, 1 and 2.
            stars.get(i).setFilled(i < rating);
        }
    }

    public RatingStar addStar() {
        RatingStar star = new RatingStar(context);
        star.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stars.add(star);
        container.addView(star);
        return star;
    }

    public void setNumStars(int numStars) {
        starCount = numStars;
        populateStars(starCount, 0);
    }

    public boolean setRating(Float newRating, boolean fromUser) {
        rating = newRating;
        // A rating above the star count is stored and reported but leaves the stars unchanged.
        if (rating <= stars.size()) {
            for (int i = 0; i < stars.size(); i++) {
                if (fromUser)
                    stars.get(i).setFilledByUser(i < newRating);
                else
                    stars.get(i).setFilled(i < newRating);
            }
        }
        // The listener must be set before setRating runs, since it is called unconditionally.
        listener.onRatingChanged(rating);
        return true;
    }

    void setIsIndicator(Boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    private class StarClickListener implements OnClickListener {
        int position;

        public StarClickListener(int position) {
            // position is one-based: the first star's listener rates 1.
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (isIndicator) return;
            setRating((float) position, true);
        }
    }
}
