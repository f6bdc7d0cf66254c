/*
 * Shows package groups as rows with a name, an image, a monthly price, a favorite toggle, and
 * either a discount badge or a variant count. Rows read from a private copy of the given packages.
 * favoriteIds is a mutable copy of the favorite ids, and the holder's favorite click edits it in
 * place, so later binds show the toggled heart. Each bound row stores its CIPackage as the tag of
 * itemView and of the favorite button. Clicks on the row or the heart read that tag and report to
 * the PackageClickListener, which must be set before any click.
 */
package com.brabevex.android.adapter;

import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIImages;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.model.User;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageGroupsRecyclerAdapter extends RecyclerView.Adapter {
    static final String TAG = PackageGroupsRecyclerAdapter.class.getSimpleName();
    /**
     * Copied from the constructor argument, so later changes to the caller's list do not reach the
     * adapter.
     */
    private ArrayList<CIPackage> packages = new ArrayList<>();
    private List<Integer> favoriteIds = new ArrayList<>();
    private PackageClickListener listener;
    /**
     * Read once at construction; it decides whether the favorite button is shown on every row.
     */
    private User user;

    /**
     * A null packages or favorites argument leaves the matching list empty; an empty package list
     * makes the adapter show placeholder rows.
     */
    public PackageGroupsRecyclerAdapter(ArrayList<CIPackage> packages, List<Integer> favorites) {
        this.user = SessionManager.getInstance().getUser();
        if (packages != null)
            this.packages.addAll(packages);
        if (favorites != null) {
            this.favoriteIds.addAll(favorites);
        }
    }

    public void setListener(PackageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPackage((ViewHolder) holder, position);
    }

    /**
     * The second parameter receives the view type from onCreateViewHolder, not a position; every
     * row uses the same layout.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.package_group_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindPackage(ViewHolder h, int position) {
        // With no packages loaded nothing is bound, so the placeholder rows keep the layout's
        // default content and no tag, and clicks on them do nothing.
        if (packages.size() > 0) {
            CIPackage item = packages.get(position);

            h.packageName.setText(item.getPackageGroupName());

            h.mFavButton.setVisibility(user == null ? View.GONE : View.VISIBLE);
            h.mFavButton.setTag(item);

            h.packagePrice.setVisibility(View.VISIBLE);
            // A monthly rental of 499 is shown as ₹499/m; Locale.ENGLISH keeps the digits in
            // Western form whatever the device locale.
            h.packagePrice.setText("₹" + String.format(Locale.ENGLISH, "%d", item.getMonthlyRental()) + "/m");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each row gets a distinct name, such as transition2 for position 2, so the image
                // passed to onPackageImageClick can take part in a shared-element transition.
                h.packageImage.setTransitionName("transition" + position);
            }

            // Only the first source of the first thumbnail is loaded. If either list is null or
            // empty, the image is cleared so a recycled row does not keep the previous package's
            // picture.
            if (item.getThumbnails() != null && item.getThumbnails().size() > 0 && ((CIImages) item.getThumbnails().get(0)).getSources() != null && ((CIImages) item.getThumbnails().get(0)).getSources().size() > 0) {
                GlideApp.with(h.packageImage.getContext()).load(((CISource) ((CIImages) item.getThumbnails().get(0)).getSources().get(0)).getUrl()).into(h.packageImage);
            } else {
                GlideApp.with(h.packageImage.getContext()).clear(h.packageImage);
            }


            // The heart icon follows the current favoriteIds, which onFavClick edits, so a rebound
            // row reflects earlier toggles.
            if (favoriteIds.contains(item.getId())) {
                h.mFavButton.setImageResource(R.drawable.ic_heart_white_filled);
            } else {
                h.mFavButton.setImageResource(R.drawable.ic_heart_empty);
            }

            h.itemView.setTag(item);

            // A discount applies only when a maximum rental exists and exceeds the monthly rental;
            // the old price is then struck through and the variant count hidden.
            if (item.getMaxMonthlyRental() != null && item.getMaxMonthlyRental() > item.getMonthlyRental()) {
                h.mPackageItemCount.setVisibility(View.INVISIBLE);
                h.mStrikedPackagePrice.setVisibility(View.VISIBLE);
                h.mStrikedPackagePrice.setText("₹" + String.format(Locale.ENGLISH, "%d", item.getMaxMonthlyRental()) + "/m");
                // OR-ing the flag keeps the view's other paint flags set.
                h.mStrikedPackagePrice.setPaintFlags(h.mStrikedPackagePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String offerString;
                // A positive discount percentage is shown as given. Otherwise it is derived: max
                // 1000 and monthly 750 give (1000 - 750) / 1000 * 100 = 25, shown as 25% OFF.
                if (item.getDiscountPercentage() != null && item.getDiscountPercentage() > 0) {
                    offerString = String.format("%.0f", Float.valueOf(item.getDiscountPercentage())) + "% OFF";
                } else {
                    offerString = String.format("%.0f", ((Float.valueOf(item.getMaxMonthlyRental()) - Float.valueOf(item.getMonthlyRental())) / Float.valueOf(item.getMaxMonthlyRental())) * 100.0f) + "% OFF";
                }
                if (item.getPackageOffer() != null) {
                    // With a package offer the badge becomes, for example, 25% OFF+1.
                    offerString += "+1";
                }
                h.mOfferStrikedPackagePrice.setVisibility(View.VISIBLE);
                h.mOfferStrikedPackagePrice.setText(offerString);
            } else {
                // Without a discount, an offer shows just OFFER. With neither, the variant count
                // is shown instead, as 1 variant or 3 variants.
                if (item.getPackageOffer() != null) {
                    h.mOfferStrikedPackagePrice.setVisibility(View.VISIBLE);
                    h.mOfferStrikedPackagePrice.setText("OFFER");
                    h.mStrikedPackagePrice.setVisibility(View.INVISIBLE);
                    h.mPackageItemCount.setVisibility(View.INVISIBLE);
                } else {
                    h.mStrikedPackagePrice.setVisibility(View.INVISIBLE);
                    // GONE rather than INVISIBLE, so the badge takes no space when neither a
                    // discount nor an offer applies.
                    h.mOfferStrikedPackagePrice.setVisibility(View.GONE);
                    h.mPackageItemCount.setVisibility(View.VISIBLE);
                    String varientCount = " variant";
                    if (item.getVariantCount() > 1)
                        varientCount += "s";
                    h.mPackageItemCount.setText(String.format("%d", item.getVariantCount()) + varientCount);
                }
            }

        }
    }

    // While no packages are loaded, three empty placeholder rows are shown.
    @Override
    public int getItemCount() {
        return packages.size() > 0 ? packages.size() : 3;
    }

    public interface PackageClickListener {
        void onPackageImageClick(View v, CIPackage pkg);

        void onFavoriteClick(CIPackage pkg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.package_image)
        ResizableImageView packageImage;
        @BindView(R.id.package_name)
        AppCompatTextView packageName;
        @BindView(R.id.package_price)
        AppCompatTextView packagePrice;
        @BindView(R.id.fav_btn)
        AppCompatImageButton mFavButton;
        @BindView(R.id.package_item_count)
        AppCompatTextView mPackageItemCount;
        @BindView(R.id.striked_package_price)
        AppCompatTextView mStrikedPackagePrice;
        @BindView(R.id.offer_striked_package_price)
        AppCompatTextView mOfferStrikedPackagePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row click reads the tag set in bindPackage, so it reports the package currently
            // bound to this holder.
            itemView.setOnClickListener(view -> this.handleItemClick(view));
        }

        private void handleItemClick(View view) {
            if (view.getTag() != null && view.getTag() instanceof CIPackage)
                listener.onPackageImageClick(packageImage, (CIPackage) view.getTag());

        }

        @OnClick(R.id.fav_btn)
        void onFavClick(View view) {
            View itemView = this.itemView;
            if (itemView.getTag() != null && itemView.getTag() instanceof CIPackage) {
                // Removing a favorite needs no logged-in user, but adding one does. With no user
                // and no existing favorite, the list and the icon are left unchanged.
                if (favoriteIds.contains((((CIPackage) itemView.getTag()).getId()))) {
                    favoriteIds.remove((((CIPackage) itemView.getTag()).getId()));
                    mFavButton.setImageResource(R.drawable.ic_heart_empty);
                } else if (SessionManager.getInstance().getUser() != null) {
                    favoriteIds.add(((CIPackage) itemView.getTag()).getId());
                    mFavButton.setImageResource(R.drawable.ic_heart_white_filled);
                }
                // The listener is told on every click that finds a package tag, even when nothing
                // was toggled.
                listener.onFavoriteClick((CIPackage) itemView.getTag());

            }
        }
    }
}
