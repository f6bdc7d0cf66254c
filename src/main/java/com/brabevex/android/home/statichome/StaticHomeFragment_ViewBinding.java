/*
 * A Butter Knife binding that fills the home fragment's view fields from its inflated layout and
 * clears them in unbind. Every lookup here is required, so a missing id or wrong view type fails
 * at bind time with an exception that names the field. Lookups made without a class argument give
 * a plain View field, so type-specific methods on those fields need a cast. unbind nulls every
 * field it set and may run only once.
 */
package com.brabevex.android.home.statichome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.home.HomeSafetyBoxView;
import com.brabevex.android.ui.view.EditPinDialogView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;

public class StaticHomeFragment_ViewBinding implements Unbinder {
    private StaticHomeFragment target;

    /**
     * source must be the inflated fragment layout, since each id is searched for inside it.
     */
    public StaticHomeFragment_ViewBinding(StaticHomeFragment target, View source) {
        this.target = target;
        // The root field is bound to the cards container, not to the scroll view; the scroll view
        // goes into container.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.cards_container, "field 'rootLayout'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.scroll_home, "field 'container'", NestedScrollView.class);
        target.offerDescriptionView = Utils.findRequiredViewAsType(source, R.id.offer_desc_view, "field 'offerDescriptionView'", TextView.class);
        // Bound as a plain View, which is enough to show or hide the offer card, while its text
        // goes through offerDescriptionView.
        target.offerCardView = Utils.findRequiredView(source, R.id.offer_card, "field 'offerCardView'");
        target.exploreHeaderView = Utils.findRequiredViewAsType(source, R.id.home_heading_explore_package, "field 'exploreHeaderView'", BrabevexTextView.class);
        target.roomListView = Utils.findRequiredViewAsType(source, R.id.list_rooms, "field 'roomListView'", RecyclerView.class);
        target.browseCollectionHeaderView = Utils.findRequiredView(source, R.id.home_heading_browse_collections, "field 'browseCollectionHeaderView'");
        target.arHeaderView = Utils.findRequiredView(source, R.id.home_ar_heading, "field 'arHeaderView'");
        target.headingView = Utils.findRequiredView(source, R.id.home_heading_why_choose_brabevex, "field 'headingView'");
        // The pin-code availability view is required, like the others, even though some home
        // screens may not show it.
        target.pcav = Utils.findRequiredViewAsType(source, R.id.pcav, "field 'pcav'", PinCodeAvailaibilityView.class);
        target.collectionListView = Utils.findRequiredViewAsType(source, R.id.list_collections, "field 'collectionListView'", RecyclerView.class);
        target.arListView = Utils.findRequiredViewAsType(source, R.id.ar_collections, "field 'arListView'", RecyclerView.class);
        target.searchItem = Utils.findRequiredView(source, R.id.search_item, "field 'searchItem'");
        target.alertImage = Utils.findRequiredViewAsType(source, R.id.alertImage, "field 'alertImage'", ImageView.class);
        target.alertView = Utils.findRequiredView(source, R.id.alertView, "field 'alertView'");
        target.homeSafetyBoxView = Utils.findRequiredViewAsType(source, R.id.homeSafetyBoxView, "field 'homeSafetyBoxView'", HomeSafetyBoxView.class);
        target.editPinDialogView = Utils.findRequiredViewAsType(source, R.id.editPinDialogView, "field 'editPinDialogView'", EditPinDialogView.class);
    }

    public void unbind() {
        StaticHomeFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, fragment code that touches any of these fields gets null, so view work
        // must stop before unbind.
        target.rootLayout = null;
        target.container = null;
        target.offerDescriptionView = null;
        target.offerCardView = null;
        target.exploreHeaderView = null;
        target.roomListView = null;
        target.browseCollectionHeaderView = null;
        target.arHeaderView = null;
        target.headingView = null;
        target.pcav = null;
        target.collectionListView = null;
        target.arListView = null;
        target.searchItem = null;
        target.alertImage = null;
        target.alertView = null;
        target.homeSafetyBoxView = null;
        target.editPinDialogView = null;
    }
}
