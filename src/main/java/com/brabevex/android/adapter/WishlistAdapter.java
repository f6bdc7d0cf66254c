/*
 * Lists wishlisted packages by name and monthly rent. A tap on the row opens the package through
 * the ItemListener. The remove button reports the package and its current position, but the
 * adapter itself removes nothing. After removing the package from its own list, the caller passes
 * the new list and the position to notifyItemRemoved, so the row animates out and later rows shift
 * up.
 */
package com.brabevex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIPackage;

import java.util.ArrayList;

/**
 * The wishlist's rows: a package's name and monthly rent; tapping the row opens it, its remove
 * button takes it off the wishlist (the listener does the removal).
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ViewHolder> {

    public interface ItemListener {
        void onItemRemoved(CIPackage pkg, int position);

        void onItemClicked(CIPackage pkg);
    }

    private final Activity activity;
    /**
     * Not final, because notifyItemRemoved swaps in the caller's updated list.
     */
    private ArrayList<CIPackage> packages;
    private ItemListener listener;

    public WishlistAdapter(Activity activity, ArrayList<CIPackage> packages) {
        this.activity = activity;
        this.packages = packages;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /** The list after a removal at position: shows it with the row's removal animated. */
    public void notifyItemRemoved(ArrayList<CIPackage> packages, int position) {
        // The new list must already lack the package at position. Swapping it in before the notify
        // makes the count RecyclerView sees one lower, which matches the single removal.
        this.packages = packages;
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_wishlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CIPackage pkg = packages.get(position);
        holder.name.setText(pkg.getName());
        // A missing rent leaves the text empty. A rent of 1500 shows "Rs. 1500/month".
        holder.rent.setText(pkg.getMonthlyRental() == null ? "" : "Rs. " + pkg.getMonthlyRental() + "/month");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClicked(pkg);
        });
        holder.remove.setOnClickListener(v -> {
            // The position is read at tap time, so earlier removals that shifted this row are
            // taken into account. The package is read from the current list at that position, not
            // captured at bind.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onItemRemoved(packages.get(at), at);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return packages == null ? 0 : packages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView rent;
        final View remove;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wishlist_item_name);
            rent = itemView.findViewById(R.id.wishlist_item_rent);
            remove = itemView.findViewById(R.id.wishlist_item_remove);
        }
    }
}
