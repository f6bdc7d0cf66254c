/*
 * Shows a dialog-style Activity telling the user that delivery is on hold, and offers a way back
 * or on to onboarding. After ButterKnife binds the container, the entry animation tries
 * FabTransform first and uses ContainerTransform with the light background colour and dialog
 * corner radius only when FabTransform.apply returns false. Back, dismiss and dismissButton all
 * end the screen with finishAfterTransition so the exit animation plays.
 */
package com.brabevex.android.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity;
import com.brabevex.android.transitions.ContainerTransform;
import com.brabevex.android.transitions.FabTransform;

public class DeliveryOnHoldDialog extends Activity {

    @BindView(R.id.container) ViewGroup container;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doh);

        // Must run after setContentView, or the container view is not yet in the hierarchy and
        // binding fails.
        ButterKnife.bind(this);

        if (!FabTransform.apply(this, container)) {
            ContainerTransform.apply(this, container, ContextCompat.getColor(this, R.color.background_light),
                    getResources().getDimensionPixelSize(R.dimen.dialog_corners));
        }
    }


    @Override
    public void onBackPressed() {
        // Routes Back through dismiss so it gets the same transition exit; the View argument is
        // unused.
        dismiss(null);
    }

    public void dismiss(View view) {
        finishAfterTransition();
    }

    public void dismissButton(View view) {
        finishAfterTransition();
    }

    public void goToReg(View view) {
        Intent i = new Intent(this, OnBoardingHomeActivity.class);
        // The "source" extra tells OnBoardingHomeActivity the request came from "Home".
        i.putExtra("source", "Home");
        startActivity(i);
        // Plain finish() with no transition, so this dialog does not stay on the back stack under
        // onboarding.
        finish();
    }
}
