/*
 * Profile-list row asking the user to finish registration, with a fixed bold header and a progress
 * bar that animates from 0 up to the latest percentage. update stores the value and notifies
 * without a payload, which triggers a full bind. Each bind resets the click subscription and may
 * restart the animation. Clicks on the root view go to the supplied callback.
 */
package com.brabevex.android.home.profile.item;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.ProgressBarAnimation;
import com.brabevex.android.util.SpannableBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingStatusItem extends Item {

    private int lastonboardingProgress;
    /**
     * Null until update is called; while it is null, bind leaves the progress bar untouched.
     */
    private Integer onboardingProgress;
    private final Function0<Unit> onOnboardingClick;
    private final CompositeDisposable disposables;

    public OnboardingStatusItem(Function0<Unit> onOnboardingClick) {
        this.onOnboardingClick = onOnboardingClick;
        disposables = new CompositeDisposable();
    }

    @Override
    public void bind(ViewHolder v, int position) {
        // Clearing first keeps one click subscription per bound view across rebinds.
        disposables.clear();
        View containerView = v.getContainerView();
        disposables.add(RxView.clicks((FrameLayout) containerView.findViewById(R.id.rootView))
                .subscribe(o -> onOnboardingClick.invoke()));

        ((TextView) containerView.findViewById(R.id.header)).setText(
                new SpannableBuilder().pushSpan(new StyleSpan(Typeface.BOLD)).append("Complete your registration").popSpan().build());
        if (onboardingProgress != null) {
            ProgressBar progessBar = containerView.findViewById(R.id.progessBar);
            // Resetting to 0 makes the animation start from empty on every bind. With progress 60,
            // the bar is set to 0, the check sees 60 differs from 0, and a one-second animation
            // runs from 0 to 60. With progress 0 the values match, no animation starts and the bar
            // stays at 0.
            progessBar.setProgress(0);
            Integer progressPercentage = onboardingProgress;
            int progressPercentage1 = progessBar.getProgress();
            if (progressPercentage == null || progressPercentage.intValue() != progressPercentage1) {
                ProgressBarAnimation anim = new ProgressBarAnimation(progessBar, 0f, (float) onboardingProgress.intValue());
                anim.setDuration(1000L);
                progessBar.startAnimation(anim);
            }
        }
    }

    public final void update(Integer progressPercentage) {
        onboardingProgress = progressPercentage;
        // With no payload this causes a full rebind, so the bar animates again from 0.
        notifyChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.item_onboarding_status;
    }
}
