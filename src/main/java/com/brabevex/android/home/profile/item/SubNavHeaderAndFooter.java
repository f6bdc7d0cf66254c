package com.brabevex.android.home.profile.item;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.c.b.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

/**
 * Row showing a header text. Tapping the rootClick view calls onNavClick.
 */
public class SubNavHeaderAndFooter extends Item {

    private String headerText;
    private String footer;
    private final Function0<Unit> onNavClick;
    private final CompositeDisposable disposables;

    public final String getHeaderText() {
        return this.headerText;
    }

    /**
     * The new text shows only on the next bind. Unlike ProfileItem.update, this does not request a
     * rebind.
     */
    public final void setHeaderText(String headerText) {
        Intrinsics.b(headerText, "<set-?>");
        this.headerText = headerText;
    }

    // Default-argument overload: footer becomes null when bit 2 of mask is set
    public SubNavHeaderAndFooter(String headerText, String footer, Function0 onNavClick, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 matters. Mask 2 gives a null footer and mask 0 keeps the passed one;
        // headerText and onNavClick always pass through unchanged.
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
     * footer may be null. headerText and onNavClick are expected to be non-null.
     */
    public SubNavHeaderAndFooter(String headerText, String footer, Function0<Unit> onNavClick) {
        super();
        Intrinsics.b(headerText, "headerText");
        Intrinsics.b(onNavClick, "onNavClick");
        this.headerText = headerText;
        this.footer = footer;
        this.onNavClick = onNavClick;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void bind(b_2 v, int position) {
        Intrinsics.b(v, "v");
        this.disposables.c();
        TextView textView = (TextView) ((LayoutContainer) v).getContainerView().findViewById(R.id.header);
        Intrinsics.a(textView, "v.header");
        textView.setText(this.headerText);
        disposables.a(
                a_2.a((LinearLayout) ((LayoutContainer) v).getContainerView().findViewById(R.id.rootClick)).e((Consumer) (new Consumer() {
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
