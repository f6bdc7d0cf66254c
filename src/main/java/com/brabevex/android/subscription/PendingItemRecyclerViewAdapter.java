/*
 * Lists the included items of a package by name and marks delivered ones with a green check icon.
 * The adapter keeps the given list and context, inflates each row with that context, and sets both
 * the text and the icon on every bind.
 */
package com.brabevex.android.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.subscription.data.IncludedItem;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

public class PendingItemRecyclerViewAdapter extends RecyclerView.Adapter<PendingItemRecyclerViewAdapter.ViewHolder> {

    List<IncludedItem> items;
    Context context;

    public PendingItemRecyclerViewAdapter(List<IncludedItem> list, Context context){
        items = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with the stored context rather than the parent's, so the row takes its theme
        // from whatever context the caller passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.pending_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemName.setText(items.get(i).getItemName());

        // The null check comes before equals. Only the exact status "delivered" sets the start
        // drawable, and any other status clears it.
        if(items.get(i).getDeliveryStatus() != null && items.get(i).getDeliveryStatus().equals("delivered"))
            viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_green_20px, 0, 0, 0);
        else
            viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single name view bound by ButterKnife; its start compound drawable also serves as
     * the delivered marker.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subscription_package_item_name)
        BrabevexTextView itemName;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
