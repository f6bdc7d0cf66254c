/*
 * Lists offer vouchers for the session's current city and routes taps on them. Loading starts once
 * the view exists: the request asks for site-wide and package-offer vouchers. A non-empty reply
 * sets up the RecyclerView, while an empty or failed reply shows the empty view instead. Code
 * selections from the adapter go to an optional listener, a voucher tap opens the package listing
 * filtered by that code, and a terms tap opens a terms dialog.
 */
package com.brabevex.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brabevex.android.R;
import com.brabevex.android.adapter.VoucherAdapter;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.api.OfferApi;
import com.brabevex.android.listeners.CodeSelectionListener;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.ui.activity.PackagesListActivity;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferCodeListFragment extends BrabevexFragment implements VoucherAdapter
        .VoucherListener, CodeSelectionListener{

    private RecyclerView recyclerView;
    /**
     * The response body replaces this list, and the adapter is built from whichever list is here
     * when setupRecyclerView runs.
     */
    private ArrayList<Voucher> vouchers = new ArrayList<>();
    private ProgressBar progressBar;
    private CodeSelectionListener listener;
    private boolean showApplyButton;
    private BrabevexTextView emptyView;

    public OfferCodeListFragment() {
    }

    public static OfferCodeListFragment newInstance(boolean param1) {
        OfferCodeListFragment fragment = new OfferCodeListFragment();
        Bundle args = new Bundle();
        args.putBoolean("apply_button", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; without them showApplyButton stays false, and
        // it is passed to the adapter through setShowApplyButton.
        if (getArguments() != null) {
            showApplyButton = getArguments().getBoolean("apply_button");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Optional: if it is never set, selected codes are dropped.
     */
    public void setListener(CodeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_code, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadVouchers();
    }

    public void bindViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.offer_progress_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.offer_code_list_view);
        emptyView = (BrabevexTextView) view.findViewById(R.id.offer_empty_view);
    }

    /**
     * This runs only after a non-empty response, so the adapter never starts with an empty list.
     * The fragment registers itself for both code and voucher callbacks.
     */
    void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        VoucherAdapter voucherAdapter = new VoucherAdapter(vouchers);
        voucherAdapter.setCodeSelectionListener(this);
        voucherAdapter.setVoucherListener(this);
        voucherAdapter.setShowApplyButton(showApplyButton);
        recyclerView.setAdapter(voucherAdapter);
    }

    @Override
    public void onCodeSelected(String code) {
        if (listener != null) {
            listener.onCodeSelected(code);
        }
    }

    public void loadVouchers() {
        // The API receives enum ordinals, not names, so reordering the VoucherType constants would
        // change the values sent.
        List<Integer> voucherTypes = Arrays.asList(Voucher.VoucherType.SITE_WIDE.ordinal(),
                Voucher.VoucherType.PACKAGE_OFFER.ordinal());
        OfferApi.OfferService.create().getVouchers(UserSession.getInstance().getCity().getId(), voucherTypes)
        .enqueue(new Callback<List<Voucher>>() {
            @Override
            public void onResponse(Call<List<Voucher>> call, Response<List<Voucher>> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // The body is cast to ArrayList. Any exception in this block is printed and
                    // leaves the progress bar hidden, with neither the list nor the empty view
                    // shown.
                    vouchers = (ArrayList<Voucher>) response.body();
                    // A null body and an empty list both show the empty view.
                    if (vouchers != null && vouchers.size() > 0)
                        setupRecyclerView();
                    else
                        emptyView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Voucher>> call, Throwable t) {
                // On failure the progress bar is hidden and the empty view is shown.
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (t.getMessage() != null) {
                    Log.d(logTag, t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onVoucherClicked(Voucher voucher) {
        Log.d("Offer Clicked", voucher.getCode());
        Intent packageListingIntent = new Intent(getActivity(), PackagesListActivity.class);
        // Site-wide vouchers open the listing unfiltered with an empty tags extra, while others
        // filter by their code. %5B%5D is the URL-encoded form of [], so code SAVE10 gives
        // tags[]=SAVE10.
        String filter = "";
        if (!voucher.getVoucherType().equals("site_wide"))
            filter = "tags%5B%5D=" + voucher.getCode();
        packageListingIntent.putExtra("tags", filter);
        packageListingIntent.putExtra("selection_name", voucher.getCode());
        packageListingIntent.putExtra("source", "Offer");
        startActivity(packageListingIntent);
        Analytics.trackOfferClicked(voucher.getCode());
    }

    @Override
    public void onTermsClicked(Voucher voucher) {
        TermsDialogFragment termsFragment = TermsDialogFragment.newInstance();
        termsFragment.setTitle("Terms & Conditions");
        termsFragment.setDescription(voucher.getTerms());
        // The cast assumes the context is an AppCompatActivity. The dialog is shown through that
        // activity's framework fragment manager under the tag "offer".
        termsFragment.show(((AppCompatActivity) getContext()).getFragmentManager(), "offer");
        Analytics.trackOfferTermsViewed(voucher.getCode());
    }
}
