/*
 * Profile-list row showing an icon, a header and an optional footer, and forwarding clicks on its
 * rootClick area to a callback. A full bind sets all of these and subscribes to clicks.
 * updateHeader and updateFooter change one field and notify with a payload, so the partial bind
 * redraws only that text. The CompositeDisposable holds the click subscription from bind until
 * unbind.
 */
package com.brabevex.android.home.profile.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevex.android.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NavHeaderAndFooter extends Item {
    private String headerText;
    private String footer;
    private final int icon;
    private final Function0<Unit> onNavClick;
    /**
     * Holds at most one click subscription, since bind clears it before adding a new one.
     */
    private final CompositeDisposable disposable;
    /**
     * Payload tokens passed to notifyChanged and matched in the payload bind; the two must stay
     * different for the partial redraws to tell header from footer.
     */
    private final String UPDATE_FOOTER;
    private final String UPDATE_HEADER;

    public NavHeaderAndFooter(String headerText, String footer, int icon, Function0<Unit> onNavClick) {
        this.headerText = headerText;
        this.footer = footer;
        this.icon = icon;
        this.onNavClick = onNavClick;
        disposable = new CompositeDisposable();
        UPDATE_FOOTER = "UPDATE_FOOTER";
        UPDATE_HEADER = "UPDATE_HEADER";
    }

    public final String getHeaderText() {
        return headerText;
    }

    /**
     * Only stores the value. Unlike updateHeader it does not notify, so the row shows the new text
     * on its next bind.
     */
    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public final String getFooter() {
        return footer;
    }

    /**
     * Only stores the value; updateFooter is the variant that also redraws the footer.
     */
    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final int getIcon() {
        return icon;
    }

    public final Function0<Unit> getOnNavClick() {
        return onNavClick;
    }

    public final String getUPDATE_FOOTER() {
        return UPDATE_FOOTER;
    }

    public final String getUPDATE_HEADER() {
        return UPDATE_HEADER;
    }

    @Override
    public void bind(ViewHolder v, int position) {
        View containerView = v.getContainerView();
        ImageView ivIcon = containerView.findViewById(R.id.navIcon);
        ivIcon.setImageResource(icon);
        bindHeader(v);
        bindFooter(v);
        ((ImageView) containerView.findViewById(R.id.expandIcon)).setVisibility(View.GONE);

        // Each full bind clears the previous subscription before adding a new one. RxView.clicks
        // sets rootClick's click listener.
        disposable.clear();
        disposable.add(RxView.clicks((LinearLayout) containerView.findViewById(R.id.rootClick))
                .subscribe(o -> getOnNavClick().invoke()));
    }

    @Override
    public void bind(ViewHolder holder, int position, List<Object> payloads) {
        // Every known payload is served. If updateHeader and updateFooter both run before the row is
        // redrawn, both the header and the footer are rebound.
        if (payloads.contains(UPDATE_HEADER) || payloads.contains(UPDATE_FOOTER)) {
            if (payloads.contains(UPDATE_HEADER)) {
                bindHeader(holder);
            }
            if (payloads.contains(UPDATE_FOOTER)) {
                bindFooter(holder);
            }
        } else {
            // With no recognised payload, including an empty list, the row gets a full bind.
            bind(holder, position);
        }
    }

    /**
     * Disposing a click subscription clears its view's listener, so it ends here, before the
     * recycled view is bound to another row.
     */
    @Override
    public void unbind(ViewHolder holder) {
        disposable.clear();
        super.unbind(holder);
    }

    private void bindHeader(ViewHolder viewHolder) {
        ((TextView) viewHolder.getContainerView().findViewById(R.id.header)).setText(headerText);
    }

    /**
     * A null or empty footer clears the text and takes the view out of the layout. For example,
     * updateFooter("") redraws the row with the footer hidden, and updateFooter("2 new") shows it.
     */
    private void bindFooter(ViewHolder viewHolder) {
        TextView footerText = viewHolder.getContainerView().findViewById(R.id.footer);
        if (footer != null && footer.length() > 0) {
            footerText.setText(footer);
            footerText.setVisibility(View.VISIBLE);
        } else {
            footerText.setText("");
            footerText.setVisibility(View.GONE);
        }
    }

    public final void updateFooter(String footer) {
        // Assigns before notifying, so the payload bind reads the new value.
        this.footer = footer;
        notifyChanged(UPDATE_FOOTER);
    }

    public final void updateHeader(String header) {
        this.headerText = header;
        notifyChanged(UPDATE_HEADER);
    }

    @Override
    public int getLayout() {
        return R.layout.item_nav_head_footer;
    }
}
