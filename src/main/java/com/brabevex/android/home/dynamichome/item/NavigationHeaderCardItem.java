/*
 * Binds a navigation header row. It loads the model's icon through Glide with a crossfade and
 * shows its heading. A tap on the row's root passes the model's CTA string to onCtaClicked. Events
 * reach callers only through getEvent, because the click passes null as the event list.
 */
package com.brabevex.android.home.dynamichome.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.bumptech.glide.TransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.NavigationHeaderCard;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationHeaderCardItem extends RowItem {
    private final NavigationHeaderCard navHModel;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public final NavigationHeaderCard getNavHModel() {
        return this.navHModel;
    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return this.onCtaClicked;
    }

    @Override
    public void bind(ViewHolder v, int position) {
        ViewHolder realHolder = (ViewHolder) v;
        ImageView iconView = (ImageView) realHolder.getContainerView().findViewById(R.id.navIcon);
        GlideRequests requests = GlideApp.with(iconView.getContext());
        // A null icon path becomes an empty string before it is turned into a full URL.
        String icon = this.navHModel.getIcon();
        if (icon == null) {
            icon = "";
        }
        // Loading into the same ImageView replaces any earlier Glide request for that view, so a
        // recycled row does not later show the previous item's icon.
        requests.load(ImageUrls.getFullUrl(icon)).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView) realHolder.getContainerView().findViewById(R.id.navIcon));
        TextView headerView = (TextView) realHolder.getContainerView().findViewById(R.id.header);
        String heading = this.navHModel.getHeading();
        if (heading == null) {
            heading = "";
        }
        headerView.setText(heading);
        // Setting the listener again on each bind replaces the old one, so a recycled root only
        // calls back for the item currently bound.
        v.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The CTA is read when the tap happens, and the event list argument is always null
                // here, so the callback must accept null.
                NavigationHeaderCardItem.this.getOnCtaClicked().invoke(NavigationHeaderCardItem.this.getNavHModel().getCta(), null);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_nav_header_card;
    }

    @SuppressWarnings("unchecked")
    public NavigationHeaderCardItem(NavigationHeaderCard navHModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        super();
        this.navHModel = navHModel;
        // The double cast through raw Function2 drops the wildcards so the field can be invoked
        // with a String and a List<Event>.
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public List<Event> getEvent() {
        return this.navHModel.getEvent();
    }
}
