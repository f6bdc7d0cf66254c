/*
 * Pairs the add-on list view with its presenter. The view receives its presenter through
 * setPresenter. The presenter loads add-ons and adds one to the cart, and the view shows the
 * state, list, progress and cart count.
 */
package com.brabevex.android.addon;

import android.content.Context;

import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.model.ViewState;

import java.util.List;

/** The add-on list screen (AddonFragment) and its presenter (AddonPresenter). */
public interface AddonContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showState(ViewState viewState);

        void showAddons(List<AddOn> addons);

        void showProgress();

        void hideProgress();

        void incrementCartCount();
    }

    interface Presenter {
        void loadAddons(Context context);

        void addToCart(AddOn addon);
    }
}
