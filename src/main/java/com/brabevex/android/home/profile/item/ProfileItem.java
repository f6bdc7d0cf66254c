package com.brabevex.android.home.profile.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.b.c.b.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

/**
 * Profile header row. isLoggedIn picks which of the two layouts is shown, and each bind rewrites
 * the text fields so a recycled view shows this item's data.
 */
public final class ProfileItem extends Item {

    /**
     * Null until update() is first called. While it is null, bind changes neither view's
     * visibility nor any text.
     */
    private Boolean isLoggedIn;
    private String userName;
    private String email;
    private String phone;
    private final Function0<Unit> onLoginClick;
    private final CompositeDisposable disposables;

    public ProfileItem(Function0<Unit> onLoginClick) {
        super();
        Intrinsics.b(onLoginClick, "onLoginClick");
        this.onLoginClick = onLoginClick;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void bind(b_2 v, int position) {
        Intrinsics.b(v, "v");
        this.disposables.c();
        // areEqual compares the boxed value, so a null isLoggedIn matches neither branch instead
        // of throwing on unboxing.
        if (Intrinsics.areEqual(isLoggedIn, true)) {
            LinearLayout linearLayout = (LinearLayout) ((LayoutContainer) v).getContainerView().findViewById(R.id.loggedInView);
            Intrinsics.a(linearLayout, "v.loggedInView");
            linearLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout1 = (LinearLayout) ((LayoutContainer) v).getContainerView().findViewById(R.id.loggedOutView);
            Intrinsics.a(linearLayout1, "v.loggedOutView");
            linearLayout1.setVisibility(View.GONE);
            // With a null userName, profileName keeps whatever text the view already had.
            if (userName != null) {
                BrabevexTextView brabevexTextView = (BrabevexTextView) ((LayoutContainer) v).getContainerView()
                        .findViewById(R.id.profileName);
                Intrinsics.a(brabevexTextView, "v.profileName");
                brabevexTextView.setText(userName);
            }
            BrabevexTextView brabevexTextView1 = (BrabevexTextView) ((LayoutContainer) v).getContainerView()
                    .findViewById(R.id.nameFooter);
            Intrinsics.a(brabevexTextView1, "v.nameFooter");
            brabevexTextView1.setText("");
            if (email != null) {
                ((BrabevexTextView) ((LayoutContainer) v).getContainerView().findViewById(R.id.nameFooter)).append(email);
            }
            if (phone != null) {
                ((BrabevexTextView) ((LayoutContainer) v).getContainerView().findViewById(R.id.nameFooter)).append(" · " + phone);
            }
        } else if (Intrinsics.areEqual(isLoggedIn, false)) {
            LinearLayout linearLayout10 = (LinearLayout) ((LayoutContainer) v).getContainerView().findViewById(R.id.loggedInView);
            Intrinsics.a(linearLayout10, "v.loggedInView");
            linearLayout10.setVisibility(View.GONE);
            LinearLayout linearLayout11 = (LinearLayout) ((LayoutContainer) v).getContainerView().findViewById(R.id.loggedOutView);
            Intrinsics.a(linearLayout11, "v.loggedOutView");
            linearLayout11.setVisibility(View.VISIBLE);
            BrabevexTextView brabevexTextView17 = (BrabevexTextView) ((LayoutContainer) v).getContainerView()
                    .findViewById(R.id.profileName);
            Intrinsics.a(brabevexTextView17, "v.profileName");
            // The logged-out state blanks both text fields, so no profile data stays in the hidden
            // view.
            brabevexTextView17.setText("");
            BrabevexTextView brabevexTextView18 = (BrabevexTextView) ((LayoutContainer) v).getContainerView()
                    .findViewById(R.id.nameFooter);
            Intrinsics.a(brabevexTextView18, "v.nameFooter");
            brabevexTextView18.setText("");
        }

        // Clicks on the item root or either profile button trigger the login callback
        disposables.a(
                io.reactivex.Observable.a(a_2.a(v.c()), a_2
                        .a((ImageButton) ((LayoutContainer) v).getContainerView()
                                .findViewById(R.id.profileClick1)), a_2.a(
                        (Button) ((LayoutContainer) v).getContainerView().findViewById(R.id.profileClick2)))
                        .e((Consumer) (new Consumer<Object>() {
                            public final void accept(Object it) {
                                onLoginClick.invoke();
                            }
                        }))
        );

    }

    @Override
    public int getLayout() {
        // This layout must hold loggedInView, loggedOutView, profileName, nameFooter, an
        // ImageButton profileClick1 and a Button profileClick2, because bind casts each view to
        // that type.
        return R.layout.item_profile;
    }

    /**
     * Sets all four fields together and asks for a rebind. After the first call, isLoggedIn is
     * never null again.
     */
    public final void update(boolean isLoggedIn, String userName, String email, String phone) {
        this.isLoggedIn = isLoggedIn;
        this.userName = userName;
        this.email = email;
        this.phone = phone;
        this.notifyChanged();
    }

}
