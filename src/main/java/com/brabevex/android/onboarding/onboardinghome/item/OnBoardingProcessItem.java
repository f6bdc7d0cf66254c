/*
 * Groupie list row for one onboarding step, whose look and click handling come from an OHAStatus.
 * bind shows the icon, title and description and toggles the status panels (loading, pending,
 * under review, verified, locked, paid, resubmit) from the status flags, with loading hiding every
 * panel but its own. bind also subscribes to clicks on rootView and routes them to one of two
 * callbacks, keeping that subscription in a CompositeDisposable which bind and unbind both clear.
 * The setters only change fields: panels reflect them at the next bind, while click handling reads
 * the status live.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.onboarding.OHAStatus;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingProcessItem extends Item {

    /**
     * Read at bind for the visuals and again on every click by the filter and consumer, so
     * setViewState after binding changes click routing at once but the panels only at the next
     * bind.
     */
    private OHAStatus viewState;
    private Drawable icon;
    private String title;
    private String description;
    /**
     * Both callbacks are fixed at construction; only the current status decides which one a click
     * reaches.
     */
    private final Function0<Unit> onLockedClicked;
    private final Function0<Unit> onProceedClicked;

    public final OHAStatus getViewState() {
        return this.viewState;
    }

    public final void setViewState(OHAStatus viewState) {
        Intrinsics.checkParameterIsNotNull(viewState, "<set-?>");
        this.viewState = viewState;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final void setIcon(Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "<set-?>");
        this.icon = drawable;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    /**
     * Every argument must be non-null or construction throws; the disposable is created here, so
     * each item owns one subscription container for its whole life.
     */
    public OnBoardingProcessItem(OHAStatus viewState, Drawable drawable, String title, String description, Function0<Unit> onLockedClicked, Function0<Unit> onProceedClicked) {
        Intrinsics.checkParameterIsNotNull(viewState, "viewState");
        Intrinsics.checkParameterIsNotNull(drawable, "Icon");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(onLockedClicked, "onLockedClicked");
        Intrinsics.checkParameterIsNotNull(onProceedClicked, "onProceedClicked");
        this.viewState = viewState;
        this.icon = drawable;
        this.title = title;
        this.description = description;
        this.onLockedClicked = onLockedClicked;
        this.onProceedClicked = onProceedClicked;
        this.disposable = new  CompositeDisposable();
    }

    /**
     * Holds at most the click subscription of the current bind; clear disposes it while leaving
     * the container usable for the next bind.
     */
    private final CompositeDisposable disposable;

    @Override
    public int getLayout() {
        return R.layout.onboarding_process_view;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        // Cleared first so that a rebind without an unbind in between does not leave an older
        // click subscription alive beside the new one, which would fire the callbacks twice per
        // tap.
        this.disposable.clear();
        ViewHolder container = viewHolder;
        AppCompatImageView processImage = container.getContainerView().findViewById(R.id.ProcessImage);
        Intrinsics.checkExpressionValueIsNotNull(processImage, "v.ProcessImage");
        // The icon is a Drawable already in memory; Glide is given it as the model instead of a
        // URL.
        GlideApp.with(processImage.getContext()).load(this.icon).into((AppCompatImageView) container.getContainerView().findViewById(R.id.ProcessImage));
        TextView titleView = container.getContainerView().findViewById(R.id.ProcessTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "v.ProcessTitle");
        titleView.setText(this.title);
        TextView descriptionView = container.getContainerView().findViewById(R.id.ProcessDescription);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "v.ProcessDescription");
        descriptionView.setText(this.description);
        LinearLayout loadingView = container.getContainerView().findViewById(R.id.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "v.loadingView");
        // This starts visible and is switched to gone
        // below unless the step needs resubmission and is not loading.
        int resubmitVisibility = View.VISIBLE;
        // Loading is the only panel shown regardless of the other flags; each panel below requires
        // its own flag and not loading.
        loadingView.setVisibility(this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        LinearLayout pendingView = container.getContainerView().findViewById(R.id.pendingView);
        Intrinsics.checkExpressionValueIsNotNull(pendingView, "v.pendingView");
        pendingView.setVisibility(this.viewState.isPending() && !this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        ProgressBar progressBar = container.getContainerView().findViewById(R.id.processProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.processProgress");
        // A progress of 0 is drawn as 20 so the bar never looks empty; e.g. 0 shows 20, while 45
        // shows 45 unchanged.
        progressBar.setProgress(this.viewState.getProgress() == 0 ? 20 : this.viewState.getProgress());
        LinearLayout underReviewView = container.getContainerView().findViewById(R.id.underReviewView);
        Intrinsics.checkExpressionValueIsNotNull(underReviewView, "v.underReviewView");
        underReviewView.setVisibility(this.viewState.isUnderReview() && !this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        LinearLayout verifiedView = container.getContainerView().findViewById(R.id.verifiedView);
        Intrinsics.checkExpressionValueIsNotNull(verifiedView, "v.verifiedView");
        verifiedView.setVisibility(this.viewState.isVerified() && !this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        BrabevexTextView verifiedText = container.getContainerView().findViewById(R.id.verifiedText);
        Intrinsics.checkExpressionValueIsNotNull(verifiedText, "v.verifiedText");
        verifiedText.setText(this.viewState.getVerifiedText());
        LinearLayout lockedView = container.getContainerView().findViewById(R.id.lockedView);
        Intrinsics.checkExpressionValueIsNotNull(lockedView, "v.lockedView");
        lockedView.setVisibility(this.viewState.isLocked() && !this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        LinearLayout paidView = container.getContainerView().findViewById(R.id.paidView);
        Intrinsics.checkExpressionValueIsNotNull(paidView, "v.paidView");
        paidView.setVisibility(this.viewState.isPaid() && !this.viewState.isLoading() ? View.VISIBLE : View.GONE);
        BrabevexTextView buttonLabel = container.getContainerView().findViewById(R.id.processButtonLabel);
        Intrinsics.checkExpressionValueIsNotNull(buttonLabel, "v.processButtonLabel");
        // Unlike the panels, the label's visibility ignores loading: it is hidden only for paid,
        // verified or locked, so a loading step that is none of these still shows it.
        buttonLabel.setVisibility((this.viewState.isPaid() || this.viewState.isVerified() || this.viewState.isLocked()) ? View.GONE : View.VISIBLE);
        LinearLayout resubmitView = container.getContainerView().findViewById(R.id.resubmitView);
        Intrinsics.checkExpressionValueIsNotNull(resubmitView, "v.resubmitView");
        // Example: resubmit true with loading false keeps VISIBLE; resubmit true with loading
        // true, or resubmit false, switches it to GONE.
        if (!this.viewState.isResubmit() || this.viewState.isLoading()) {
            resubmitVisibility = View.GONE;
        }
        resubmitView.setVisibility(resubmitVisibility);
        BrabevexTextView buttonLabelForText = container.getContainerView().findViewById(R.id.processButtonLabel);
        Intrinsics.checkExpressionValueIsNotNull(buttonLabelForText, "v.processButtonLabel");
        // The label text is set even when the label is hidden, so it is already correct if a later
        // bind shows it.
        buttonLabelForText.setText(this.viewState.getButtonText());
        // Clicks are ignored while paid, loading or verified; a locked step reports the lock instead of proceeding.
        this.disposable.add(RxView.clicks((CardView) container.getContainerView().findViewById(R.id.rootView)).filter(new Predicate<Object>() {
            @Override
            public final boolean test(Object it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Evaluated on each click against the current status, not the one seen at bind
                // time.
                return !getViewState().isPaid() && !getViewState().isLoading() && !getViewState().isVerified();
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                if (getViewState().isLocked()) {
                    onLockedClicked.invoke();
                } else {
                    onProceedClicked.invoke();
                }
            }
        }));
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Disposing here stops a recycled view's clicks from reaching this item's callbacks after
        // Groupie hands the view to another row.
        this.disposable.clear();
        super.unbind(holder);
    }

}
