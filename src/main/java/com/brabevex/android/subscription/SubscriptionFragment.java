/*
 * Lists a subscription's packages in two RecyclerViews: regular packages, and loyalty-billed
 * packages in a separate section under a title. The subscription comes from the fragment arguments
 * in onCreate, and both lists are built from it in onCreateView. Adapter events go to the
 * fragment, which forwards them to the host activity through the listeners it casts in onAttach. A
 * loyalty account can arrive before or after the views exist.
 */
package com.brabevex.android.subscription;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.subscription.data.Subscription;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.ArrayList;

public class SubscriptionFragment extends BaseFragment  implements  LoyaltySubscriptionRecyclerAdapter.PackageActionListener,SubscriptionRecyclerAdapter.Listener{

    @BindView(R.id.package_item_recycler_view) RecyclerView PackageItemRecyclerView;
    @BindView(R.id.loyalty_divider) View mLoyaltyDivider;
    @BindView(R.id.free_subs_package_title) BrabevexTextView mFreeSubsTitle;
    @BindView(R.id.layalty_package_item_recycler_view) RecyclerView LoyaltyPackageItemRecyclerView;
    /**
     * Argument key that newInstance writes and onCreate reads back.
     */
    public static String subscriptionArgKey = "arg_subscription";
    Subscription subscription;
    LoyaltySubscriptionRecyclerAdapter loyaltyAdapter;
    LoyaltySubscriptionRecyclerAdapter.PackageActionListener packageActionListener;
    SubscriptionRecyclerAdapter.Listener listener;
    LoyaltyAccount loyaltyAccount;

    public static SubscriptionFragment newInstance(Subscription subscription) {
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable(subscriptionArgKey, subscription);
        subscriptionFragment.setArguments(args);
        return subscriptionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate so the subscription is set before any later
        // lifecycle step.
        if (getArguments() != null)
            subscription = getArguments().getParcelable(subscriptionArgKey);
        super.onCreate(savedInstanceState);
    }

    public void setLoyaltyAccount(LoyaltyAccount account){
        loyaltyAccount = account;
        // The adapter exists only after onCreateView. An account set earlier is stored in the
        // field and handed to the adapter when it is built.
        if(loyaltyAdapter != null){
            // notifyDataSetChanged redraws every loyalty row with the new account.
            loyaltyAdapter.setLoyaltyData(account);
            loyaltyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_package, container, false);
        ButterKnife.bind(this, view);
        setupPackageList(view);
        setupLoyaltyList(view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement both listener interfaces, or attaching throws
            // ClassCastException.
            listener = (SubscriptionRecyclerAdapter.Listener) getActivity();
            packageActionListener  = (LoyaltySubscriptionRecyclerAdapter.PackageActionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement KYCDocumentInfoListener");
        }

    }

    public void setupPackageList(View view) {
        SubscriptionRecyclerAdapter adapter = new SubscriptionRecyclerAdapter(getNonLoyaltyPackages(subscription));
        adapter.setListener(this);
        PackageItemRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        PackageItemRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        PackageItemRecyclerView.addItemDecoration(decoration);
        PackageItemRecyclerView.setAdapter(adapter);
    }

    public void setupLoyaltyList(View view) {
        ArrayList<SubscriptionPackage> loyaltyPackages = getLoyaltyPackages(subscription);
        // The adapter is built even for an empty list, so setLoyaltyAccount always has an adapter
        // to update once views exist.
        loyaltyAdapter = new LoyaltySubscriptionRecyclerAdapter(loyaltyPackages);
        if (loyaltyAccount != null) {
            loyaltyAdapter.setLoyaltyData(loyaltyAccount);
        }
        loyaltyAdapter.setDetailsListener(this);
        loyaltyAdapter.setActionListener(this);

        // With no loyalty packages, the divider, title and second list are left unconfigured and
        // no adapter is attached.
        if(loyaltyPackages.size() > 0) {
            mLoyaltyDivider.setVisibility(View.VISIBLE);
            mFreeSubsTitle.setVisibility(View.VISIBLE);
            LoyaltyPackageItemRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            LoyaltyPackageItemRecyclerView.setLayoutManager(linearLayoutManager2);
            DividerItemDecoration decoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            decoration2.setDrawable(getResources().getDrawable(R.drawable.divider));
            LoyaltyPackageItemRecyclerView.addItemDecoration(decoration2);
            LoyaltyPackageItemRecyclerView.setAdapter(loyaltyAdapter);
        }
    }

    ArrayList<SubscriptionPackage> getNonLoyaltyPackages(Subscription subscription) {
        ArrayList<SubscriptionPackage> packages = new ArrayList<>();
        for (SubscriptionPackage subPkg : subscription.getPackages()) {
            // Skip loyalty-billed and cancelled packages
            if ((subPkg.getIsLoyaltyPackage() != null && subPkg.getIsLoyaltyPackage() && subPkg.getLoyaltyBillingEnabled()) || subPkg.getStatus().equals("cancelled")) {
                continue;
            }
            packages.add(subPkg);
        }
        return packages;
    }

    ArrayList<SubscriptionPackage> getLoyaltyPackages(Subscription subscription) {
        ArrayList<SubscriptionPackage> packages = new ArrayList<>();
        for (SubscriptionPackage subPkg : subscription.getPackages()) {
            // The status is not checked here, so a cancelled loyalty-billed package still appears
            // in this list.
            if(subPkg.getIsLoyaltyPackage() != null && (subPkg.getIsLoyaltyPackage() == true && subPkg.getLoyaltyBillingEnabled() == true)){
                packages.add(subPkg);
            }
        }
        return packages;
    }

    @Override
    public void onPackageSelected(SubscriptionPackage subscriptionPackage) {
        listener.onPackageSelected(subscriptionPackage);
    }
    @Override
    public void onPackageAction(SubscriptionPackage subscriptionPackage, int loyaltyAction, LoyaltyAccount loyaltyAcc) {
        // Forwards the account last given to setLoyaltyAccount, not the account passed in by the
        // adapter.
        packageActionListener.onPackageAction(subscriptionPackage,loyaltyAction,loyaltyAccount);
    }
}
