/*
 * Shows the items of one subscription package in a vertical list, grouped under date headings. The
 * package arrives as a parcelable argument set by newInstance. It is read in onCreate and turned
 * into rows and section titles in setupRecyclerView when the view is built. On detach, the hosting
 * SubscriptionActivity gets its toolbar restored and its view refreshed.
 */
package com.brabevex.android.subscription;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevex.android.R;
import com.brabevex.android.adapter.SectionedAdapter;
import com.brabevex.android.subscription.data.IncludedItem;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.fragment.BrabevexFragment;
import com.brabevex.android.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PendingItemFragment extends BrabevexFragment {

    /**
     * Bundle key under which newInstance stores the package and onCreate reads it back.
     */
    public static String ARG_SUB_PACKAGE = "arg_sub_package";

    SubscriptionPackage subPackage;

    public static PendingItemFragment newInstance(SubscriptionPackage sp) {
        PendingItemFragment fragment = new PendingItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SUB_PACKAGE, sp);
        fragment.setArguments(args);
        return fragment;
    }

    public PendingItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before the view exists, since setupRecyclerView, called from onCreateView,
            // depends on this field.
            subPackage = getArguments().getParcelable(ARG_SUB_PACKAGE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_item, container, false);
        setupRecyclerView(view);
        return view;
    }

    public void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pending_item_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        PendingItemRecyclerViewAdapter adapter = new PendingItemRecyclerViewAdapter(subPackage.getIncludedItems(), getContext());
        List<IncludedItem> list = subPackage.getIncludedItems();
        // Sorted by the items' natural ordering; the section start positions below are indices
        // into this order.
        Collections.sort(list);
        // A section starts at each item whose date differs from the item before: its actual
        // delivery date, or the expected date when there is no actual one. The list is sorted by
        // status, so a date whose items lie apart heads more than one section.
        List<SectionedAdapter.Section> sections = new ArrayList<SectionedAdapter.Section>();
        String previous = null;
        int pos = 0;
        for (IncludedItem item : list){
            String p = item.getActualDeliveryDate() != null ? item.getActualDeliveryDate() : item.getExpectedDeliveryDate();
            //Note: Section has a start position and a title.
            if (pos == 0 || !TextUtils.equals(p, previous)) {
                sections.add(new SectionedAdapter.Section(pos, DimensionUtils.formatDate(p)));
            }
            previous = p;
            pos++;
        }

        // Wraps the item adapter and draws each section title with the given layout and text view
        // id.
        SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.package_item_status_title, R.id.package_item_status, adapter);
        sectionedAdapter.setSections(sections.toArray(new SectionedAdapter.Section[0]));
        recyclerView.setAdapter(sectionedAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Skipped when no activity is attached; the cast requires the host to be a
        // SubscriptionActivity.
        if(getActivity() != null) {
            ((SubscriptionActivity) getActivity()).restoreToolbar();
            ((SubscriptionActivity) getActivity()).refreshView();
        }
        super.onDetach();
    }
}
