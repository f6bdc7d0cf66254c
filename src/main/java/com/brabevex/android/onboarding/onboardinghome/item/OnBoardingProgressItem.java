/*
 * Header row of the onboarding list, showing a title, an optional progress bar with its subtitle,
 * and optional back and delivery icons, each visibility fixed by a constructor flag. bind writes
 * the current progress and wires the back and truck icons to the two callbacks; unbind removes
 * those listeners before the holder is reused. Progress is the one mutable value: updateProgress
 * stores it and requests a rebind, while setProgress only stores it until something else triggers
 * a bind.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingProgressItem extends Item {

    private final String showHeaderText;
    private final boolean showDeliveryIcon;
    private final boolean showBackIcon;
    private final boolean showProgress;
    private final Function0<Unit> onBackPressed;
    private final Function0<Unit> onTruckClicked;

    public final String getShowHeaderText() {
        return this.showHeaderText;
    }

    public final boolean getShowDeliveryIcon() {
        return this.showDeliveryIcon;
    }

    public final boolean getShowBackIcon() {
        return this.showBackIcon;
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final Function0<Unit> getOnBackPressed() {
        return this.onBackPressed;
    }

    public final Function0<Unit> getOnTruckClicked() {
        return this.onTruckClicked;
    }

    // Default-argument constructor: each set bit of the mask selects the default for that argument.
    public OnBoardingProgressItem(String showHeaderText, boolean showDeliveryIcon, boolean showBackIcon, boolean showProgress, Function0<Unit> onBackPressed, Function0<Unit> onTruckClicked, int progress, int mask, DefaultConstructorMarker marker) {
        // Defaults by bit: 1 gives the title "Onboarding", 2 shows the delivery icon, 4 hides the
        // back icon, 8 shows progress and 64 sets progress to 0; the callbacks have no bit and are
        // always passed through. Example: mask 9 keeps the given icon flags but uses "Onboarding"
        // and shows the progress bar.
        this((mask & 1) != 0 ? "Onboarding" : showHeaderText, (mask & 2) != 0 ? true : showDeliveryIcon, (mask & 4) != 0 ? false : showBackIcon, (mask & 8) != 0 ? true : showProgress, onBackPressed, onTruckClicked, (mask & 64) != 0 ? 0 : progress);
    }

    private int progress;

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * The header text and both callbacks must be non-null or this throws; progress is stored as
     * given with no range check.
     */
    public OnBoardingProgressItem(String showHeaderText, boolean showDeliveryIcon, boolean showBackIcon, boolean showProgress, Function0<Unit> onBackPressed, Function0<Unit> onTruckClicked, int progress) {
        Intrinsics.checkParameterIsNotNull(showHeaderText, "showHeaderText");
        Intrinsics.checkParameterIsNotNull(onBackPressed, "onBackPressed");
        Intrinsics.checkParameterIsNotNull(onTruckClicked, "onTruckClicked");
        this.showHeaderText = showHeaderText;
        this.showDeliveryIcon = showDeliveryIcon;
        this.showBackIcon = showBackIcon;
        this.showProgress = showProgress;
        this.onBackPressed = onBackPressed;
        this.onTruckClicked = onTruckClicked;
        this.progress = progress;
    }

    @Override
    public int getLayout() {
        return R.layout.onboarding_progress_view;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        ViewHolder container = viewHolder;
        ProgressBar progressBar = container.getContainerView().findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewHolder.progressBar");
        // The stored progress is passed to the bar as is, with no scaling or clamping in this
        // class.
        progressBar.setProgress(this.progress);
        TextView titleView = container.getContainerView().findViewById(R.id.onboarding_progress_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "viewHolder.onboarding_progress_title");
        titleView.setText(this.showHeaderText);
        ProgressBar progressBarForVisibility = container.getContainerView().findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBarForVisibility, "viewHolder.progressBar");
        // The bar and the subtitle share the showProgress flag, so they always appear or disappear
        // together.
        progressBarForVisibility.setVisibility(this.showProgress ? View.VISIBLE : View.GONE);
        TextView subtitleView = container.getContainerView().findViewById(R.id.onboarding_progress_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "viewHolder.onboarding_progress_subtitle");
        subtitleView.setVisibility(this.showProgress ? View.VISIBLE : View.GONE);
        AppCompatImageView backButton = container.getContainerView().findViewById(R.id.backButton);
        Intrinsics.checkExpressionValueIsNotNull(backButton, "viewHolder.backButton");
        backButton.setVisibility(this.showBackIcon ? View.VISIBLE : View.GONE);
        AppCompatImageView truckIcon = container.getContainerView().findViewById(R.id.onboarding_truck);
        Intrinsics.checkExpressionValueIsNotNull(truckIcon, "viewHolder.onboarding_truck");
        truckIcon.setVisibility(this.showDeliveryIcon ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) container.getContainerView().findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is fetched through the getter at click time; because the field is
                // final, it is the same function given at construction.
                getOnBackPressed().invoke();
            }
        });
        ((AppCompatImageView) container.getContainerView().findViewById(R.id.onboarding_truck)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getOnTruckClicked().invoke();
            }
        });
    }

    /**
     * Use this rather than setProgress while the row is on screen: notifyChanged makes Groupie
     * rebind, and only bind pushes the value into the bar.
     */
    public final void updateProgress(int progress) {
        this.progress = progress;
        notifyChanged();
    }

    @Override
    public void unbind(ViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        ViewHolder container = viewHolder;
        ((AppCompatImageView) container.getContainerView().findViewById(R.id.backButton)).setOnClickListener(null);
        ((AppCompatImageView) container.getContainerView().findViewById(R.id.onboarding_truck)).setOnClickListener(null);
        // Listeners are nulled first because the holder's views outlive this item; without that, a
        // reused row's back or truck tap would still call this item's callbacks.
        super.unbind(viewHolder);
    }
}
