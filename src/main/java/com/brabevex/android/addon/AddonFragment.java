/*
 * Shows the add-on list and forwards user actions to an AddonContract.Presenter. onStart asks the
 * presenter to load add-ons. The view methods switch between the list, progress and error views,
 * fill the list with a new AddonRecylerAdapter, and show or hide a blocking progress dialog. An
 * add-on reaches the cart either from a row's button or through AddonDetailsDialogFragment, whose
 * selection also sends an analytics event. incrementCartCount raises the session cart count and
 * refreshes the activity's menu badge.
 */
package com.brabevex.android.addon;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.ui.fragment.AddonDetailsDialogFragment;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.util.SessionManager;

import java.util.List;

public class AddonFragment extends BaseFragment implements AddonContract.View, AddonRecylerAdapter.AddonClickListener, AddonDetailsDialogFragment.OnAddonSelectedListener {

    @BindView(R.id.addon_list_view)
    RecyclerView mAddonList;
    @BindView(R.id.error_view)
    BrabevexErrorView mError;
    @BindView(R.id.progress_view)
    BrabevexProgressView mProgress;
    ProgressDialog progressDialog;
    /**
     * Must be set through setPresenter before onStart, which calls it without a null check.
     */
    AddonContract.Presenter presenter;

    public static AddonFragment newInstance() {
        Bundle args = new Bundle();
        AddonFragment fragment = new AddonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addon, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void incrementCartCount() {
        SessionManager.getInstance().setCartCount(SessionManager.getInstance().getCartCount() + 1);
        // invalidateOptionsMenu makes the activity rebuild its menu, so the badge shows the new
        // count; a count of 2 becomes 3.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showAddons(List<AddOn> addons) {
        // Each call replaces both the adapter and the layout manager, so the list shows only the
        // latest add-ons.
        AddonRecylerAdapter adapter = new AddonRecylerAdapter(addons);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAddonList.setLayoutManager(layoutManager);
        mAddonList.setAdapter(adapter);
    }

    @Override
    public void setPresenter(AddonContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadAddons(getContext());
    }

    @Override
    public void showState(ViewState viewState) {
        // Each of the three handled states makes exactly one of the error, progress and list views
        // visible; any other value leaves visibility unchanged.
        switch (viewState) {
            case DATA:
                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mAddonList.setVisibility(View.VISIBLE);
                break;
            case PROGRESS:
                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                mAddonList.setVisibility(View.GONE);
                break;
            case ERROR:
                mError.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mAddonList.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog, and only the latest is kept for hideProgress; touches
        // outside do not dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Covers the case where hideProgress runs before any showProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAddToCart(AddOn addon) {
        presenter.addToCart(addon);
    }

    @Override
    public void onAddonClick(AddOn addon) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        AddonDetailsDialogFragment dialog = AddonDetailsDialogFragment.newInstance(addon);
        dialog.setOnAddonSelectedListener(this);
        // The fragment registers itself, so a confirmed choice comes back through onAddonSelected.
        dialog.show(fm, "addon");
    }

    @Override
    public void onAddonSelected(AddOn addon) {
        presenter.addToCart(addon);
        AgoraApplication brabevexApplication = (AgoraApplication) getActivity().getApplication();
        // Reports the add with the source label Home and whether the application's user is a
        // customer; this needs a non-null user on the application.
        Analytics.trackAddonAddedToCart(addon, "Home", brabevexApplication.getUser().isCustomer());
    }

    public void onDetailsDismissed() {

    }
}
