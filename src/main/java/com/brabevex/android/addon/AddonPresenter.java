package com.brabevex.android.addon;

import android.content.Context;

import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.cart.CartService;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.network.PackageApiService;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the add-ons of the user's city and puts one into the cart. The APIs are injected by
 * AddonComponent after construction; the view gets this presenter in the constructor.
 */
public class AddonPresenter implements AddonContract.Presenter {

    @Inject
    PackageApiService apiService;
    @Inject
    CartService cartService;

    private final AddonContract.View view;
    private final int cityId;

    public AddonPresenter(AddonContract.View view, Integer cityId) {
        this.view = view;
        this.cityId = cityId == null ? 1 : cityId;
        view.setPresenter(this);
    }

    @Override
    public void loadAddons(Context context) {
        view.showState(ViewState.PROGRESS);
        apiService.getAddOns(cityId).enqueue(new Callback<List<AddOn>>() {
            @Override
            public void onResponse(Call<List<AddOn>> call, Response<List<AddOn>> response) {
                List<AddOn> addons = response.body();
                if (response.isSuccessful() && addons != null) {
                    view.showAddons(addons);
                    view.showState(ViewState.DATA);
                } else {
                    view.showState(ViewState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<List<AddOn>> call, Throwable t) {
                view.showState(ViewState.ERROR);
            }
        });
    }

    /** Adds one of the add-on to the user's cart; the cart count goes up only when the server took it. */
    @Override
    public void addToCart(AddOn addon) {
        view.showProgress();
        cartService.addAddOn(new CartService.AddOnRequest(addon.getId(), 1)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideProgress();
                if (response.isSuccessful()) {
                    view.incrementCartCount();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideProgress();
            }
        });
    }
}
