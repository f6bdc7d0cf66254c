/*
 * Hosts the rating dialog. onCreate lays the window out full-screen and stable, then reuses the
 * RatingDialogFragment the fragment manager already holds under tag "rating", as after recreation,
 * or else creates and shows a new one. The rating-shown event is tracked on every onCreate,
 * recreation included. Back dismisses the dialog before the default back handling finishes the
 * activity.
 */
package com.brabevex.android.rating;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;

public class RatingActivity extends AppCompatActivity {
    RatingDialogFragment ratingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ratingDialog = (RatingDialogFragment) fragmentManager.findFragmentByTag("rating");
        if (ratingDialog == null) {
            ratingDialog = RatingDialogFragment.newInstance();
            ratingDialog.show(fragmentManager, "rating");
        }
        Analytics.trackRatingDialogShown();
    }

    @Override
    public void onBackPressed() {
        try{
            ratingDialog.dismissAllowingStateLoss();
            super.onBackPressed();
        } catch(Exception e) { }
    }
}
