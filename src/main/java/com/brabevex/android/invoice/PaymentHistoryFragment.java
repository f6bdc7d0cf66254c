/*
 * Shows a list of payment items, or an empty-state text in its place when the list is empty.
 * onCreateView inflates the layout and fills the two bound fields. showPaymentHistory reads those
 * fields, so it may only be called after the view exists. Each non-empty call builds a new
 * vertical layout manager and a new adapter instead of updating the old ones.
 */
package com.brabevex.android.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.invoice.data.PaymentItem;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryFragment extends BaseFragment {

    @BindView(R.id.payment_history_item)
    RecyclerView mRecyclerView;

    @BindView(R.id.payment_history_empty)
    BrabevexTextView emptyPaymentHistory;

    public PaymentHistoryFragment() {

    }

    /**
     * Attaches an empty arguments bundle, so getArguments() returns a bundle even though nothing
     * is put into it.
     */
    public static PaymentHistoryFragment newInstance() {
        Bundle args = new Bundle();
        PaymentHistoryFragment fragment = new PaymentHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. ButterKnife.bind then fills mRecyclerView and emptyPaymentHistory from
        // this root.
        View root = inflater.inflate(R.layout.fragment_payment_history, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    /**
     * paymentItemList must not be null. An empty list hides the list and shows the empty-state text. The
     * adapter gets its own copy, so later changes to the caller's list do not reach it.
     */
    public void showPaymentHistory(List<PaymentItem> paymentItemList) {
        // Each branch sets both visibilities, so a later call with the opposite case still leaves
        // exactly one of the two views shown.
        if (paymentItemList.size() != 0) {
            emptyPaymentHistory.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // With nested scrolling off, the list does not pass its scroll events to an enclosing
            // nested-scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            PaymentHistoryAdapter paymentItemListAdapter = new PaymentHistoryAdapter(new ArrayList<>(paymentItemList));
            mRecyclerView.setAdapter(paymentItemListAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyPaymentHistory.setVisibility(View.VISIBLE);
        }
    }
}
