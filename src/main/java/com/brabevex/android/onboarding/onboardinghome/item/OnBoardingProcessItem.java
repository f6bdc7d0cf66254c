package com.brabevex.android.onboarding.onboardinghome.item;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.brabevex.android.R;
import com.brabevex.android.ImageLoader2;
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

/**
 * One onboarding step card. Its fields can change, but the setters do not call notifyChanged, so
 * the card only redraws on its next bind.
 */
public final class OnBoardingProcessItem extends Item {

    private OHAStatus viewState;
    private Drawable icon;
    private String title;
    private String description;
    private final Function0<Unit> onLockedClicked;
    private final Function0<Unit> onProceedClicked;

    public final OHAStatus getViewState() {
        return this.viewState;
    }

    /**
     * Rejects null. The click filter reads the current state when a tap arrives, so a new state
     * changes click handling at once, before the card redraws.
     */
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
     * Holds the click subscription for the current bind; it is cleared rather than disposed so it
     * can be reused on every rebind.
     */
    private final CompositeDisposable disposable;

    @Override
    public int getLayout() {
        return R.layout.onboarding_process_view;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        // Drop the previous subscription first, otherwise each rebind would add another click
        // handler and one tap would fire the callback several times.
        this.disposable.clear();
        ViewHolder container = viewHolder;
        AppCompatImageView appCompatImageView = container.getContainerView().findViewById(R.id.ProcessImage);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "v.ProcessImage");
        ImageLoader2.with(appCompatImageView.getContext()).load(this.icon).into((AppCompatImageView) container.getContainerView().findViewById(R.id.ProcessImage));
        TextView textView = container.getContainerView().findViewById(R.id.ProcessTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "v.ProcessTitle");
        textView.setText(this.title);
        TextView textView2 = container.getContainerView().findViewById(R.id.ProcessDescription);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "v.ProcessDescription");
        textView2.setText(this.description);
        LinearLayout linearLayout = container.getContainerView().findViewById(R.id.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "v.loadingView");
        // 0 and 8 are View.VISIBLE and View.GONE; this starts visible and is switched to gone
        // below unless the step needs resubmission and is not loading.
        int resubmitVisibility = 0;
        // Loading overrides every status: while it is true, each panel that checks !isLoading is
        // hidden and only the loading view shows.
        linearLayout.setVisibility(this.viewState.isLoading() ? 0 : 8);
        LinearLayout linearLayout2 = container.getContainerView().findViewById(R.id.pendingView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "v.pendingView");
        linearLayout2.setVisibility(this.viewState.isPending() && !this.viewState.isLoading() ? 0 : 8);
        ProgressBar progressBar = container.getContainerView().findViewById(R.id.processProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.processProgress");
        // A progress of 0 is drawn as 20 so the bar is never empty; any other value, e.g. 65, is
        // used unchanged.
        progressBar.setProgress(this.viewState.getProgress() == 0 ? 20 : this.viewState.getProgress());
        LinearLayout linearLayout3 = container.getContainerView().findViewById(R.id.underReviewView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "v.underReviewView");
        linearLayout3.setVisibility(this.viewState.isUnderReview() && !this.viewState.isLoading() ? 0 : 8);
        LinearLayout linearLayout4 = container.getContainerView().findViewById(R.id.verifiedView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout4, "v.verifiedView");
        linearLayout4.setVisibility(this.viewState.isVerified() && !this.viewState.isLoading() ? 0 : 8);
        BrabevexTextView brabevexTextView = container.getContainerView().findViewById(R.id.verifiedText);
        Intrinsics.checkExpressionValueIsNotNull(brabevexTextView, "v.verifiedText");
        brabevexTextView.setText(this.viewState.getVerifiedText());
        LinearLayout linearLayout5 = container.getContainerView().findViewById(R.id.lockedView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout5, "v.lockedView");
        linearLayout5.setVisibility(this.viewState.isLocked() && !this.viewState.isLoading() ? 0 : 8);
        LinearLayout linearLayout6 = container.getContainerView().findViewById(R.id.paidView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout6, "v.paidView");
        linearLayout6.setVisibility(this.viewState.isPaid() && !this.viewState.isLoading() ? 0 : 8);
        BrabevexTextView brabevexTextView2 = container.getContainerView().findViewById(R.id.processButtonLabel);
        Intrinsics.checkExpressionValueIsNotNull(brabevexTextView2, "v.processButtonLabel");
        // The button label hides for paid, verified or locked steps; unlike the status panels it
        // ignores loading.
        brabevexTextView2.setVisibility((this.viewState.isPaid() || this.viewState.isVerified() || this.viewState.isLocked()) ? 8 : 0);
        LinearLayout linearLayout7 = container.getContainerView().findViewById(R.id.resubmitView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout7, "v.resubmitView");
        if (!this.viewState.isResubmit() || this.viewState.isLoading()) {
            resubmitVisibility = 8;
        }
        linearLayout7.setVisibility(resubmitVisibility);
        // Same processButtonLabel as above, looked up again; its visibility is already set and
        // only the text is set here.
        BrabevexTextView brabevexTextView3 = container.getContainerView().findViewById(R.id.processButtonLabel);
        Intrinsics.checkExpressionValueIsNotNull(brabevexTextView3, "v.processButtonLabel");
        brabevexTextView3.setText(this.viewState.getButtonText());
        // Clicks are ignored while paid, loading or verified; a locked step reports the lock instead of proceeding.
        this.disposable.add(RxView.clicks((CardView) container.getContainerView().findViewById(R.id.rootView)).filter(new Predicate<Object>() {
            @Override
            public final boolean test(Object it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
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

    /**
     * Stop click delivery when the view is released, so a recycled card never triggers this item's
     * callbacks.
     */
    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        this.disposable.clear();
        super.unbind(holder);
    }

}
