/*
 * Lists subscription packages as cards in a RecyclerView, each showing the package name, a
 * readable status and, for some statuses, a labelled date. onCreateViewHolder inflates the
 * subscription_list_item layout into a ViewHolder whose constructor binds its views through
 * ButterKnife. onBindViewHolder hands the holder to bindItem, which reads the package at that
 * position. A click on a card passes its package to the Listener given through setListener.
 */
package com.brabevex.android.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Must be set through setListener before a card can be clicked, since handleItemClick calls it
     * without a null check.
     */
    private Listener listener;

    public interface Listener {
        void onPackageSelected(SubscriptionPackage subscriptionPackage);
    }

    /**
     * Kept by reference from the constructor, so getItemCount and bindItem read whatever the
     * caller's list holds at that moment.
     */
    private List<SubscriptionPackage> packages;

    public SubscriptionRecyclerAdapter(ArrayList<SubscriptionPackage> packages) {
        this.packages = packages;

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.package_item_name)
        BrabevexTextView mPackageItemName;

        @BindView(R.id.package_item_date)
        BrabevexTextView mPackageItemDate;

        @BindView(R.id.package_item_status)
        BrabevexTextView mPackageStatus;

        @BindView(R.id.date_text)
        BrabevexTextView mDateText;

        @BindView(R.id.subscription_package_item_view)
        CardView mPackageItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout parameters be read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {

        final SubscriptionPackage subscriptionPackage = packages.get(position);
        holder.mPackageItemName.setText(subscriptionPackage.getPackageName());
        holder.mPackageStatus.setText(DimensionUtils.toReadableText(subscriptionPackage.getDisplayStatus()));

        // Each bind sets a new listener on the card, so a recycled holder reports the package
        // bound last, not an earlier one.
        holder.mPackageItemView.setOnClickListener(view -> handleItemClick(subscriptionPackage, view));
        // Both date views are hidden before the switch because holders are recycled; a case that
        // finds no display date leaves them hidden instead of showing the previous row's date.
        holder.mDateText.setVisibility(View.GONE);
        holder.mPackageItemDate.setVisibility(View.GONE);

        // Every case shows the label and formatted date only when a display date exists, and the
        // cases differ in the label text; for example PICKUP_SCHEDULED with a date shows 'Pickup
        // Date', while ACTIVE also replaces the status text with 'Active'.
        switch (SubscriptionStatus.fromValue(subscriptionPackage.getDisplayStatus())) {
            case ACTIVE:

                if (subscriptionPackage.getDisplayDate() != null) {
                    holder.mDateText.setVisibility(View.VISIBLE);
                    holder.mPackageItemDate.setVisibility(View.VISIBLE);
                    holder.mPackageStatus.setText("Active");
                    holder.mDateText.setText("Start Date");
                    holder.mPackageItemDate.setText(DimensionUtils.formatDate(subscriptionPackage.getDisplayDate()));
                }

                break;
            case DELIVERY_SCHEDULED:
            case PARTIALLY_DELIVERED:
                if (subscriptionPackage.getDisplayDate() != null) {
                    holder.mDateText.setVisibility(View.VISIBLE);
                    holder.mPackageItemDate.setVisibility(View.VISIBLE);
                    holder.mDateText.setText("Delivery Date");
                    holder.mPackageItemDate.setText(DimensionUtils.formatDate(subscriptionPackage.getDisplayDate()));
                }
                break;
            case PICKUP_SCHEDULED:
                if (subscriptionPackage.getDisplayDate() != null) {
                    holder.mDateText.setVisibility(View.VISIBLE);
                    holder.mPackageItemDate.setVisibility(View.VISIBLE);
                    holder.mDateText.setText("Pickup Date");
                    holder.mPackageItemDate.setText(DimensionUtils.formatDate(subscriptionPackage.getDisplayDate()));
                }
                break;
            case DELIVERY_PENDING:
            case PICKUP_PENDING:
                if (subscriptionPackage.getDisplayDate() != null) {
                    holder.mDateText.setVisibility(View.VISIBLE);
                    holder.mPackageItemDate.setVisibility(View.VISIBLE);
                    holder.mDateText.setText("Date");
                    holder.mPackageItemDate.setText(DimensionUtils.formatDate(subscriptionPackage.getDisplayDate()));
                }
                break;

            case OTHER:
                if (subscriptionPackage.getDisplayDate() != null) {
                    holder.mDateText.setVisibility(View.VISIBLE);
                    holder.mPackageItemDate.setVisibility(View.VISIBLE);
                    holder.mDateText.setText("Date");
                    holder.mPackageItemDate.setText(DimensionUtils.formatDate(subscriptionPackage.getDisplayDate()));
                }
                // With no display status, the status text set earlier is replaced by the readable
                // form of the raw status.
                if (subscriptionPackage.getDisplayStatus() == null) {
                    holder.mPackageStatus
                            .setText(DimensionUtils.toReadableText(subscriptionPackage.getStatus()));
                }
                break;
        }

    }

    private void handleItemClick(SubscriptionPackage subscriptionPackage, View view) {
        listener.onPackageSelected(subscriptionPackage);
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }

}
