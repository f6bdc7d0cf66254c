/*
 * A row in a Groupie list that shows either a logged-in block (name plus an email/phone footer) or
 * a logged-out block, picked from a tri-state flag. update() stores the flag and the profile
 * texts, then calls notifyChanged so the owning group rebinds the item. bind reads those fields,
 * sets visibility and texts, and wires clicks to the login callback. Every bind first clears the
 * click subscriptions left by the previous bind, so one binding holds one subscription.
 */
package com.brabevex.android.home.profile.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileItem extends Item {

    /**
     * Null until update runs. While it is null, bind takes neither branch, so both blocks keep the
     * visibility and text they had.
     */
    private Boolean isLoggedIn;
    private String userName;
    private String email;
    private String phone;
    private final Function0<Unit> onLoginClick;
    /**
     * Created once per item and reused across binds. clear() disposes the old subscriptions but
     * leaves the container usable for new ones.
     */
    private final CompositeDisposable disposables;

    public ProfileItem(Function0<Unit> onLoginClick) {
        super();
        // The callback must be non-null because every click path invokes it without checking.
        Intrinsics.checkNotNullParameter(onLoginClick, "onLoginClick");
        this.onLoginClick = onLoginClick;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void bind(ViewHolder v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Without this, each rebind of the same item would add another subscription, and one click
        // would invoke onLoginClick several times.
        this.disposables.clear();
        // areEqual compares the boxed flag without unboxing, so a null flag matches neither case
        // instead of throwing.
        if (Intrinsics.areEqual(isLoggedIn, true)) {
            LinearLayout loggedInView = (LinearLayout) v.getContainerView().findViewById(R.id.loggedInView);
            Intrinsics.checkNotNullExpressionValue(loggedInView, "v.loggedInView");
            loggedInView.setVisibility(View.VISIBLE);
            LinearLayout loggedOutView = (LinearLayout) v.getContainerView().findViewById(R.id.loggedOutView);
            Intrinsics.checkNotNullExpressionValue(loggedOutView, "v.loggedOutView");
            loggedOutView.setVisibility(View.GONE);
            // A null name leaves whatever text the view already held, which may come from an
            // earlier binding of a recycled view.
            if (userName != null) {
                BrabevexTextView profileName = (BrabevexTextView) v.getContainerView()
                        .findViewById(R.id.profileName);
                Intrinsics.checkNotNullExpressionValue(profileName, "v.profileName");
                profileName.setText(userName);
            }
            BrabevexTextView nameFooter = (BrabevexTextView) v.getContainerView()
                    .findViewById(R.id.nameFooter);
            Intrinsics.checkNotNullExpressionValue(nameFooter, "v.nameFooter");
            nameFooter.setText("");
            if (email != null) {
                ((BrabevexTextView) v.getContainerView().findViewById(R.id.nameFooter)).append(email);
            }
            if (phone != null) {
                ((BrabevexTextView) v.getContainerView().findViewById(R.id.nameFooter)).append(" · " + phone);
            }
        } else if (Intrinsics.areEqual(isLoggedIn, false)) {
            LinearLayout loggedInView = (LinearLayout) v.getContainerView().findViewById(R.id.loggedInView);
            Intrinsics.checkNotNullExpressionValue(loggedInView, "v.loggedInView");
            loggedInView.setVisibility(View.GONE);
            LinearLayout loggedOutView = (LinearLayout) v.getContainerView().findViewById(R.id.loggedOutView);
            Intrinsics.checkNotNullExpressionValue(loggedOutView, "v.loggedOutView");
            loggedOutView.setVisibility(View.VISIBLE);
            BrabevexTextView profileName = (BrabevexTextView) v.getContainerView()
                    .findViewById(R.id.profileName);
            Intrinsics.checkNotNullExpressionValue(profileName, "v.profileName");
            // Both texts are blanked so a recycled view shows no earlier user's details while
            // logged out.
            profileName.setText("");
            BrabevexTextView nameFooter = (BrabevexTextView) v.getContainerView()
                    .findViewById(R.id.nameFooter);
            Intrinsics.checkNotNullExpressionValue(nameFooter, "v.nameFooter");
            nameFooter.setText("");
        }

        // Clicks on the item root or either profile button trigger the login callback
        disposables.add(
                io.reactivex.Observable.merge(RxView.clicks(v.getRoot()), RxView
                        .clicks((ImageButton) v.getContainerView()
                                .findViewById(R.id.profileClick1)), RxView.clicks(
                        (Button) v.getContainerView().findViewById(R.id.profileClick2)))
                        .subscribe((Consumer) (new Consumer<Object>() {
                            public final void accept(Object it) {
                                // Runs for a click from any of the three merged sources.
                                onLoginClick.invoke();
                            }
                        }))
        );

    }

    @Override
    public int getLayout() {
        return R.layout.item_profile;
    }

    /**
     * The flag is a primitive boolean, so once update has run the field is never null again and
     * bind always takes one of the two branches.
     */
    public final void update(boolean isLoggedIn, String userName, String email, String phone) {
        this.isLoggedIn = isLoggedIn;
        this.userName = userName;
        this.email = email;
        this.phone = phone;
        this.notifyChanged();
    }

}
