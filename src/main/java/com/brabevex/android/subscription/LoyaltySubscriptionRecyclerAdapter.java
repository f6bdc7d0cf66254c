/*
 * Shows a list of subscription packages as cards and chooses, for each package, which loyalty
 * actions to offer. The adapter holds the package list given to its constructor, plus optional
 * loyalty account data and two listeners that are set afterward; populateViewHolder reads all of
 * them when a row is bound. Tapping a card goes to the details listener. Tapping renew, return or
 * add-to-subscription goes to the action listener with codes 0, 1 and 2, and then to Analytics.
 * Listeners and loyalty data should be set before rows are bound or clicked, since the handlers
 * call them directly.
 */
package com.brabevex.android.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoyaltySubscriptionRecyclerAdapter extends RecyclerView.Adapter<LoyaltySubscriptionRecyclerAdapter.ViewHolder>{

    private List<SubscriptionPackage> packages;
    private SubscriptionRecyclerAdapter.Listener detailsListener;
    private PackageActionListener actionListener;
    /**
     * Account whose balance decides whether renew is offered; when it is null, renew stays hidden.
     * It is passed along unchanged to every action callback.
     */
    private LoyaltyAccount loyaltyData;

    public void setDetailsListener(SubscriptionRecyclerAdapter.Listener detailsListener) {
        this.detailsListener = detailsListener;
    }

    public void setActionListener(PackageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setLoyaltyData(LoyaltyAccount data){
        loyaltyData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_subscription_list_item, parent, false);
        return new ViewHolder(view);
    }

    public LoyaltySubscriptionRecyclerAdapter(ArrayList<SubscriptionPackage> packages){
        this.packages = packages;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        populateViewHolder(holder, position);
    }

    /**
     * Resets every view to its non-active default first, because RecyclerView reuses holders and a
     * recycled card would otherwise keep the previous package's date, message or visible buttons.
     * Only packages whose status equals "active" go further, and getStatus() must be non-null.
     */
    public void populateViewHolder(@NonNull ViewHolder holder, int position) {
        SubscriptionPackage sp = packages.get(position);
        holder.mPackageItemName.setText(sp.getPackageName());
        holder.mPackageStatus.setText(DimensionUtils.formatStatus(sp.getStatus()));
        holder.mPackageItemView.setOnClickListener(view -> onDetailsClicked(sp, view));
        holder.mItemTenureDate.setText("-");
        holder.mPackageItemMessage.setText("");
        holder.mLoyaltyRenew.setVisibility(View.GONE);
        holder.mLoyaltyReturn.setVisibility(View.GONE);
        holder.mLoyaltyAddToSubscription.setVisibility(View.GONE);

        if(sp.getStatus().equals("active")) {
            // Shows the formatted tenure end date, or "-" when none is set; getLoyaltyAttributes()
            // must be non-null for active packages.
            holder.mItemTenureDate.setText(sp.getLoyaltyAttributes().getTenureEndDate() != null ? DimensionUtils.formatDate(sp.getLoyaltyAttributes().getTenureEndDate()) : "-");

            // Example: a balance of 500 against points "300" compares with 300.0, so renew is
            // shown; a balance of 250 leaves it hidden.
            if(loyaltyData != null) {
                // Renewal is offered only when the balance covers the renewal cost
                if (loyaltyData.getBalance() >= Double.parseDouble(sp.getLoyaltyAttributes().getPoints().toString())) {
                    holder.mLoyaltyRenew.setVisibility(View.VISIBLE);
                    holder.mLoyaltyRenew.setOnClickListener(view -> onRenewClicked(sp, view));
                }
            }else
                holder.mLoyaltyRenew.setVisibility(View.GONE);

            holder.mLoyaltyReturn.setOnClickListener(view -> onReturnClicked(sp, view));
            holder.mLoyaltyAddToSubscription.setOnClickListener(view -> onAddToSubscriptionClicked(sp, view));

            // Default message with the price, so a price of 199 gives "...at ₹199". Locale.ENGLISH
            // keeps the formatting independent of the device locale. This text is replaced below
            // only for the two known tenure end actions.
            holder.mPackageItemMessage.setText(String.format(Locale.ENGLISH,"Once Free Tenure Ends the package will be a part of your regular subscription at ₹%s",sp.getPrice()));

            // Once a tenure end action is chosen, any non-null value, known or not, hides all
            // three buttons, including a renew button made visible just above. With no choice,
            // return and add-to-subscription are shown, while renew keeps its balance-based state.
            if(sp.getLoyaltyAttributes().getTenureEndAction() != null){
                if(sp.getLoyaltyAttributes().getTenureEndAction().equals("add_to_subscription"))
                    holder.mPackageItemMessage.setText("Once the free tenure ends, the package will be a part of your regular subscription.");

                if(sp.getLoyaltyAttributes().getTenureEndAction().equals("return"))
                    holder.mPackageItemMessage.setText("You have opted to return this package at the end of your free tenure.");

                holder.mLoyaltyAddToSubscription.setVisibility(View.GONE);
                holder.mLoyaltyReturn.setVisibility(View.GONE);
                holder.mLoyaltyRenew.setVisibility(View.GONE);
            }else{
                holder.mLoyaltyAddToSubscription.setVisibility(View.VISIBLE);
                holder.mLoyaltyReturn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onDetailsClicked(SubscriptionPackage sp, View view) {
        // Requires setDetailsListener to have been called; the package passed on is the one
        // captured when the row was bound.
        detailsListener.onPackageSelected(sp);
    }

    private void onRenewClicked(SubscriptionPackage sp, View view) {
        // Action code 0 means renew, while 1 and 2 mean return and add-to-subscription in the
        // handlers below; receivers must use the same numbering.
        actionListener.onPackageAction(sp, 0, loyaltyData);
        Analytics.trackLoyaltyRenew(Double.parseDouble(sp.getLoyaltyAttributes().getPoints().toString()), sp.getPackageName());
    }

    private void onReturnClicked(SubscriptionPackage sp, View view) {
        actionListener.onPackageAction(sp, 1, loyaltyData);
        // All three actions report the renewal cost to analytics. getPoints() must be
        // non-null and parse as a double.
        Analytics.trackLoyaltyReturn(Double.parseDouble(sp.getLoyaltyAttributes().getPoints().toString()), sp.getPackageName());
    }

    private void onAddToSubscriptionClicked(SubscriptionPackage sp, View view) {
        actionListener.onPackageAction(sp, 2, loyaltyData);
        Analytics.trackLoyaltyAddToSubscription(Double.parseDouble(sp.getLoyaltyAttributes().getPoints().toString()), sp.getPackageName());
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Holds the eight views of one card; ButterKnife.bind fills the annotated fields from the
     * inflated item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.package_item_name)
        BrabevexTextView mPackageItemName;
        @BindView(R.id.package_item_status)
        BrabevexTextView mPackageStatus;
        @BindView(R.id.loyalty_subscription_package_item_view)
        CardView mPackageItemView;
        @BindView(R.id.item_tenure_date)
        BrabevexTextView mItemTenureDate;
        @BindView(R.id.loyalty_renew)
        BrabevexTextView mLoyaltyRenew;
        @BindView(R.id.loyalty_return)
        BrabevexTextView mLoyaltyReturn;
        @BindView(R.id.loyalty_add_to_subscription)
        BrabevexTextView mLoyaltyAddToSubscription;
        @BindView(R.id.package_item_message)
        BrabevexTextView mPackageItemMessage;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the chosen package, the action code from the click handlers and the current loyalty
     * data, which can be null for return and add-to-subscription since those buttons do not depend
     * on it.
     */
    interface PackageActionListener {
        void onPackageAction(SubscriptionPackage subscriptionPackage, int actionType, LoyaltyAccount loyaltyData);
    }
}
