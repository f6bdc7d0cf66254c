/*
 * Shows the add-on catalogue for the current city in a RecyclerView and, in horizontal mode, keeps
 * a running count and monthly price for the chosen add-ons. onViewCreated binds the views, shows
 * the spinner and requests add-ons through PackageApi; the response either builds the adapter or
 * shows an error. Every quantity change from the adapter goes to the AddOnChangeListener, and in
 * horizontal mode it also updates the quantities map and the totals. setSelection must run before
 * the view is created, because bindViews reads the package title and updateTotals reads the base
 * rent.
 */
package com.brabevex.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.addon.data.AddOnResponse;
import com.brabevex.android.adapter.AddOnAdapter;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.api.PackageApi;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.QuantityView;
import com.brabevex.android.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddonListFragment extends BrabevexFragment {
    /**
     * Callback the host supplies through setChangeListener; the adapter's add-on and count are
     * forwarded to it unchanged.
     */
    public interface AddOnChangeListener {
        void onQuantityChanged(AddOn addOn, int quantity);
    }

    /**
     * onAddOnQuantityChanged removes an entry when its count drops to 0 instead of storing 0.
     * setSelection swaps in the caller's own map object, so those edits also show in the caller's
     * map.
     */
    Map<AddOn, Integer> quantities = new HashMap<>();
    /**
     * Base monthly rent before add-ons; updateTotals adds the add-on total to it.
     */
    float totalRent;
    String packageTitle;
    private AddOnChangeListener changeListener;
    RecyclerView recyclerView;
    private BrabevexProgressView progressView;
    private BrabevexErrorView errorView;
    /**
     * LinearLayoutManager orientation read from the arguments; it also picks the adapter mode and
     * whether totals are shown.
     */
    int orientation;
    List<AddOn> addOns;
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private Call<AddOnResponse> addOnsCall;

    BrabevexTextView quantityAddedText;
    BrabevexTextView totalPriceText;
    BrabevexTextView totalMonthlyRentText;
    RelativeLayout addonDetailContainer;
    BrabevexTextView doneButton;

    public void setChangeListener(AddOnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The orientation goes into the arguments Bundle so it is still there when the fragment is
     * recreated.
     */
    public static AddonListFragment newInstance(int orientation) {
        Bundle args = new Bundle();
        AddonListFragment fragment = new AddonListFragment();
        args.putInt("orientation", orientation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the map reference itself, not a copy. It must be called before the view is created
     * for the title to appear.
     */
    public void setSelection(Map<AddOn, Integer> selection, float rent, String title) {
        this.quantities = selection;
        this.totalRent = rent;
        this.packageTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
        }
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addon_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        showState(ViewState.PROGRESS);
        // The city id comes from the session, so a city must already be chosen.
        addOnsCall = PackageApi.PackageRepositoryProvider.getInstance(getContext())
                .getAddOns(UserSession.getInstance().getCity().getId());
        addOnsCall.enqueue(new Callback<AddOnResponse>() {
                    @Override
                    public void onResponse(Call<AddOnResponse> call, Response<AddOnResponse> response) {
                        if(response.isSuccessful()) {

                            // The adapter is built only here, once data exists; until then the
                            // RecyclerView has none.
                            addOns = response.body().getAddOns();
                            setupAdapter();
                            showState(ViewState.DATA);

                        } else {

                            showState(ViewState.ERROR);
                            errorView.setText("Could not load addons list");

                        }
                    }

                    @Override
                    public void onFailure(Call<AddOnResponse> call, Throwable t) {
                        // onDestroyView cancels the call, and returning here keeps the callback
                        // away from views that are gone.
                        if (call.isCanceled()) {
                            return;
                        }
                        showState(ViewState.ERROR);
                        errorView.setText("Could not load addons list");
                    }
                });

    }
    void bindViews(View view) {
        recyclerView = view.findViewById(R.id.addon_list);
        progressView = view.findViewById(R.id.progress_view);
        errorView = view.findViewById(R.id.error_view);

        quantityAddedText = view.findViewById(R.id.addon_quantity_added);
        totalPriceText = view.findViewById(R.id.addon_total_price);
        totalMonthlyRentText = view.findViewById(R.id.total_monthly_rental_with_addon);
        addonDetailContainer = view.findViewById(R.id.addon_detail_container);
        doneButton = view.findViewById(R.id.addon_done_btn);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen first; an analytics exception is caught so it cannot break the
                // exit.
                getActivity().onBackPressed();
                try{
                    Analytics.trackAddonsDone();
                }catch (Exception AnalyticsException){
                    // Do Nothing
                }
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so a fragment shown without setSelection
        // hides the heading.
        if(TextUtils.isEmpty(packageTitle)) {
            BrabevexTextView title = (BrabevexTextView) view.findViewById(R.id.add_addon_to_package_title);
            title.setVisibility(View.GONE);
        } else {
            BrabevexTextView title = (BrabevexTextView) view.findViewById(R.id.add_addon_to_package_title);
            title.setText("Select add-ons for " + packageTitle);
        }
    }

    void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), orientation, false);
        recyclerView.setLayoutManager(layoutManager);

        AddOnAdapter adapter;
        // Horizontal uses adapter mode 2 with live totals; vertical uses mode 1 and keeps the
        // totals bar and Done button hidden.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            adapter = new AddOnAdapter(getActivity(), addOns, 2);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            adapter = new AddOnAdapter(getActivity(), addOns, 1);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            hideDetails();
        }
        adapter.setListener(new AddOnAdapter.Listener() {
            @Override
            public void onQuantityChanged(AddOn addOn, int quantity) {
                // The host is told of every change in both orientations; only horizontal mode also
                // keeps local totals.
                changeListener.onQuantityChanged(addOn, quantity);
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    onAddOnQuantityChanged(addOn, quantity);
                }

            }

            @Override
            public void onInfoClicked(AddOn addOn, View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                AddonDetailsDialogFragment dialogFragment = AddonDetailsDialogFragment.newInstance(addOn);
                dialogFragment.setOpened(true);
                // Add to cart in the details picks the add-on in its row, as the row's own Add does.
                QuantityView quantityView = recyclerView.findContainingItemView(v).findViewById(R.id.plp_addon_quantity);
                dialogFragment.setOnAddonSelectedListener(selected -> {
                    // Only a row at 0 is raised to 1; a row already holding 3 stays at 3.
                    if (quantityView.getQuantity() == 0) quantityView.setQuantity(1);
                });
                dialogFragment.show(fm, "addon");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * After each call, exactly one of the error view, the progress view and the list is visible.
     */
    void showState(ViewState viewState) {
        switch (viewState) {
            case DATA:
                errorView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;

            case PROGRESS:
                errorView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;

            case ERROR:
                errorView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        if (addOnsCall != null) {
            addOnsCall.cancel();
            addOnsCall = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Example: setting add-on A to 2 and then to 0 leaves no entry for A, and the totals drop
     * back.
     */
    public void onAddOnQuantityChanged(AddOn addOn, int quantity) {
        if (quantity == 0) {
            quantities.remove(addOn);
        } else {
            quantities.put(addOn, quantity);
        }
        updateTotals();
    }

    /**
     * Reveals the totals bar, then sums over the map. Example: A at 150 a month times 2 and B at
     * 99 times 1 give 3 add-ons and 399 extra; with totalRent 1000 the total reads 1399. %.0f
     * rounds to whole rupees.
     */
    public void updateTotals() {
        addonDetailContainer.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        int quantity=0;
        float total=0;

        for(AddOn addOn: quantities.keySet()) {
            quantity += quantities.get(addOn);
            total += addOn.getMonthlyRent()*quantities.get(addOn);
        }

        quantityAddedText.setText(quantity + " Add-ons Selected");
        totalPriceText.setText(Html.fromHtml("<font color='#000000'><b> ₹" + String.format("%.0f", total) + "</b><small> extra per month</small></font>"));
        totalMonthlyRentText.setText(Html.fromHtml("Your total rent is now <font color='#000000'><b> ₹" + String.format("%.0f", totalRent + total) + "</b><small> per month</small></font>"));
    }

    public void hideDetails() {
        addonDetailContainer.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Drops the adapter and the host listener so this fragment no longer holds either once it
        // is destroyed.
        recyclerView.setAdapter(null);
        this.changeListener = null;
        super.onDestroy();
    }
}
