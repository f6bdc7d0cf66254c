/*
 * Shows a user's loyalty ledger entries in a vertical list, or an empty-state text when there are
 * none. The caller supplies the list through setEntries. onCreateView inflates the layout, binds
 * the two views with ButterKnife and then calls showEntries, which chooses the visible view and
 * builds a new adapter over a copy of the list. onDestroyView clears the bindings, so showEntries
 * can only work while the view exists, because it uses the bound views directly.
 */
package com.brabevex.android.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabevex.android.R;
import com.brabevex.android.loyalty.data.LedgerEntry;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyLedgerFragment extends BaseFragment {

    /**
     * Read only when showEntries runs, so a list set after onCreateView appears only if
     * showEntries is called again.
     */
    List<LedgerEntry> entries;

    @BindView(R.id.ledger_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ledger_empty)
    BrabevexTextView mEmptyLedger;

    /**
     * Null before the first onCreateView and after each onDestroyView; it lets onDestroyView clear
     * the bound view fields.
     */
    private Unbinder mUnbinder;

    public void setEntries(List<LedgerEntry> entries) {
        this.entries = entries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ledger, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        // Must come after the bind call, since showEntries uses mRecyclerView and mEmptyLedger.
        showEntries();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbind keeps a second onDestroyView from calling unbind again,
        // which throws IllegalStateException once the bindings are cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    public void showEntries(){
        // A null list and an empty list both show the empty-state text, and the recycler view is
        // hidden.
        if(entries == null || entries.size() == 0){
            mEmptyLedger.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLedger.setVisibility(View.GONE);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Without this check, each repeated call would stack one more divider between the
            // rows.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter gets its own copy, so later changes to entries do not reach it until
            // showEntries builds a new adapter.
            LoyaltyLedgerRecyclerAdapter adapter = new LoyaltyLedgerRecyclerAdapter(new ArrayList<>(entries));
            mRecyclerView.setAdapter(adapter);
        }

    }
}
