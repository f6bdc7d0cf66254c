/*
 * Renders one row of a bottom-sheet list through Groupie: bind shows the header text, sets an icon
 * resource when one is given and forwards clicks on the row's click area to onNavClick. Click
 * subscriptions made in bind are collected in a CompositeDisposable and cleared in unbind, so each
 * bind must be paired with an unbind before the view is reused. Footer and iconUrl are stored and
 * exposed through getters, but bind does not draw them.
 */
package com.brabevex.android.home.dynamichome.bottomsheet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.brabevex.android.R;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class BottomSheetItem extends Item {
    private String headerText;
    private String footer;
    private final Integer icon;
    private final Integer iconUrl;
    private final Function0<Unit> onNavClick;
    /**
     * Collects the click subscriptions created in bind; unbind clears them so a recycled row stops
     * forwarding taps to this item's callback.
     */
    private final io.reactivex.disposables.CompositeDisposable dis;

    public final String getHeaderText() {
        return this.headerText;
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null.
    public BottomSheetItem(String headerText, String footer, Integer icon, Integer iconUrl, Function0 onNavClick, int mask, DefaultConstructorMarker marker) {
       // Example: mask 6 (bits 2 and 4) nulls footer and icon while iconUrl is kept; headerText
       // and onNavClick are passed as given whatever the mask holds.
       this( headerText,  (mask & 2)!=0 ? (String)null : footer, (mask & 4)!=0 ? (Integer)null : icon, (mask & 8)!=0 ? (Integer)null : iconUrl, onNavClick);
    }

    public final String getFooter() {
        return this.footer;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final Integer getIconUrl() {
        return this.iconUrl;
    }

    public final Function0<Unit> getOnNavClick() {
        return this.onNavClick;
    }

    public BottomSheetItem(String headerText, String footer, Integer icon, Integer iconUrl, Function0<Unit> onNavClick) {
        super();
        this.headerText = headerText;
        this.footer = footer;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.onNavClick = onNavClick;
        this.dis = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void bind(ViewHolder v, int position) {
        ViewHolder realHolder = (ViewHolder)v;
        TextView headerView = (TextView)realHolder.getContainerView().findViewById(R.id.header);
        headerView.setText(this.headerText);
        // With a null icon the image view keeps whatever drawable its layout or an earlier binding
        // left in it.
        if(this.icon != null) {
            ((ImageView)realHolder.getContainerView().findViewById(R.id.navIcon)).setImageResource(this.icon.intValue());
        }

        // Each bind adds one more subscription to dis, and they stay there until unbind clears
        // them.
        this.dis.add(RxView.clicks((LinearLayout)realHolder.getContainerView().findViewById(R.id.rootClick)).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                // The callback is read through the getter when the tap happens, not when the row
                // is bound.
                BottomSheetItem.this.getOnNavClick().invoke();
            }
        }));
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // bind, which dispose() would not.
        this.dis.clear();
    }

    @Override
    public int getLayout() {
        return R.layout.item_simple_list_v2;
    }
}
