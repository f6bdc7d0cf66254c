/*
 * Binds LoyaltySuccessConfirmationActivity's views and its explore-rewards click handler to a
 * given root. The constructor looks up four display views and two buttons, and attaches a
 * debouncing listener that calls exploreOtherRewards. The clicked view is kept in a field so
 * unbind can detach that listener after clearing the activity's fields. unbind may run only once.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltySuccessConfirmationActivity_ViewBinding implements Unbinder {
    private LoyaltySuccessConfirmationActivity target;

    private View exploreRewardsView;

    public LoyaltySuccessConfirmationActivity_ViewBinding(final LoyaltySuccessConfirmationActivity target, View source) {
        this.target = target;

        // The same view is reused for the button that serves as both a field and a click source.
        View view;
        target.mSuccessIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'mSuccessIcon'", AppCompatImageView.class);
        target.mSuccessTitle = Utils.findRequiredViewAsType(source, R.id.success_title, "field 'mSuccessTitle'", BrabevexTextView.class);
        target.mSuccessSubTitle = Utils.findRequiredViewAsType(source, R.id.success_sub_title, "field 'mSuccessSubTitle'", BrabevexTextView.class);
        target.mSuccessMessage = Utils.findRequiredViewAsType(source, R.id.success_message, "field 'mSuccessMessage'", BrabevexTextView.class);
        // The plain lookup and the separate cast let one view feed both the field and the
        // listener. The description names both so a missing id reports each use.
        view = Utils.findRequiredView(source, R.id.explore_other_rewards, "field 'mExploreRewards' and method 'exploreOtherRewards'");
        target.mExploreRewards = Utils.castView(view, R.id.explore_other_rewards, "field 'mExploreRewards'", BrabevexButton.class);
        // Kept here because unbind needs it after target.mExploreRewards has been nulled.
        exploreRewardsView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has finished
        // being handled. Rapid taps therefore call exploreOtherRewards once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exploreOtherRewards();
            }
        });
        // The pay button is bound as a field only, with no click handler attached here.
        target.mPayOutStanding = Utils.findRequiredViewAsType(source, R.id.pay_bill_button, "field 'mPayOutStanding'", BrabevexButton.class);
    }

    @Override
    public void unbind() {
        LoyaltySuccessConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSuccessIcon = null;
        target.mSuccessTitle = null;
        target.mSuccessSubTitle = null;
        target.mSuccessMessage = null;
        target.mExploreRewards = null;
        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        exploreRewardsView.setOnClickListener(null);
        exploreRewardsView = null;
        target.mPayOutStanding = null;
    }
}
