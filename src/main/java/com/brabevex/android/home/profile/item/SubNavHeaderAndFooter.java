/*
 * A list row that shows a header text and forwards clicks on its rootClick layout to a navigation
 * callback. The footer is stored and exposed through accessors, but bind does not display it. Each
 * bind disposes the previous click subscription before adding a new one.
 */
package com.brabevex.android.home.profile.item;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SubNavHeaderAndFooter extends Item {

    private String headerText;
    private String footer;
    private final Function0<Unit> onNavClick;
    /**
     * Shared across binds of this item and cleared at the start of each bind.
     */
    private final CompositeDisposable disposables;

    public final String getHeaderText() {
        return this.headerText;
    }

    public final void setHeaderText(String headerText) {
        // The header must be non-null, matching the constructor's check.
        Intrinsics.checkNotNullParameter(headerText, "<set-?>");
        // Changing the header here does not notify the list, so the view only shows the new text
        // after the item is bound again.
        this.headerText = headerText;
    }

    // Default-argument overload: footer becomes null when bit 2 of mask is set
    public SubNavHeaderAndFooter(String headerText, String footer, Function0 onNavClick, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the footer becomes null whatever value was passed; with mask 0 it is kept.
        // Other mask bits do not affect the result.
        this(headerText, (mask & 2) != 0 ? (String) null : footer, onNavClick);
    }

    public final String getFooter() {
        return this.footer;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final Function0<Unit> getOnNavClick() {
        return this.onNavClick;
    }

    /**
     * headerText and onNavClick must be non-null. footer may be null.
     */
    public SubNavHeaderAndFooter(String headerText, String footer, Function0<Unit> onNavClick) {
        super();
        Intrinsics.checkNotNullParameter(headerText, "headerText");
        Intrinsics.checkNotNullParameter(onNavClick, "onNavClick");
        this.headerText = headerText;
        this.footer = footer;
        this.onNavClick = onNavClick;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void bind(ViewHolder v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Keeps a single live click subscription, so one tap invokes onNavClick exactly once.
        this.disposables.clear();
        TextView textView = (TextView) v.getContainerView().findViewById(R.id.header);
        Intrinsics.checkNotNullExpressionValue(textView, "v.header");
        textView.setText(this.headerText);
        disposables.add(
                RxView.clicks((LinearLayout) v.getContainerView().findViewById(R.id.rootClick)).subscribe((Consumer) (new Consumer() {
                    public final void accept(Object it) {
                        onNavClick.invoke();
                    }
                }))
        );

    }


    @Override
    public int getLayout() {
        return R.layout.item_sub_nav_head_footer;
    }
}
