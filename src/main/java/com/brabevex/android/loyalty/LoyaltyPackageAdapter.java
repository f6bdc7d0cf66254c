/*
 * Shows loyalty packages and discount packs together in one list, each group sorted by ascending
 * points cost, with packages first. The constructor copies and sorts both lists. getItemViewType
 * and onBindViewHolder both split positions at packages.size(): view type 0 gets the package
 * layout and anything else gets the discount pack layout. Each bound row carries its item as the
 * view tag, and the holders' click handlers pass that tag to the listener set through
 * setPackageListener or setDiscountPackListener. The grayscale flag is read while binding.
 */
package com.brabevex.android.loyalty;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.GlideRequestBuilder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.listener.DiscountPackClickListener;
import com.brabevex.android.listener.PackageActionListener;
import com.brabevex.android.loyalty.data.DiscountPack;
import com.brabevex.android.loyalty.data.LoyaltyConfig;
import com.brabevex.android.model.CI.CIImages;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.util.ImageUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LoyaltyPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String TAG = LoyaltyPackageAdapter.class.getSimpleName();

    /**
     * Read each time a row is bound, so a change only affects rows bound afterwards.
     */
    private boolean grayscale;

    /**
     * The adapter's own lists: sorting never reorders the caller's lists, and a null argument
     * simply leaves its group empty.
     */
    private ArrayList<CIPackage> packages = new ArrayList<>();
    private ArrayList<DiscountPack> discountPacks = new ArrayList<>();

    private PackageActionListener packageListener;
    private DiscountPackClickListener discountPackListener;

    public LoyaltyPackageAdapter(ArrayList<CIPackage> packages, ArrayList<DiscountPack> discountPacks) {
        if (packages != null) {
            this.packages.addAll(packages);
            try {
                // Any exception from the comparator, such as a package with no loyalty configs, is
                // caught. Construction then continues with the list in no guaranteed order.
                Collections.sort(this.packages, (cip1, cip2) -> comparePackages(cip1, cip2));
            } catch (Exception e){

            }
        }
        if(discountPacks != null) {
            this.discountPacks.addAll(discountPacks);
            try {
                Collections.sort(this.discountPacks, (pack1, pack2) -> compareDiscountPacks(pack1, pack2));
            } catch(Exception e){

            }
        }
    }


    public void setPackageListener(PackageActionListener listener) {
        packageListener = listener;
    }

    public void setDiscountPackListener(DiscountPackClickListener listener){
        discountPackListener = listener;
    }

    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * Ascending by the points of each package's first loyalty config. For example, 500 against 200
     * returns 300, so the 200-point package comes first.
     */
    private static int comparePackages(CIPackage cip1, CIPackage cip2){
        return cip1.getLoyaltyConfigs().get(0).getLoyaltyPoints() - cip2.getLoyaltyConfigs().get(0).getLoyaltyPoints();
    }

    /**
     * Ascending by pack points, in the same way as comparePackages.
     */
    private static int compareDiscountPacks(DiscountPack pack1, DiscountPack pack2){
        return pack1.getPoints() - pack2.getPoints();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for positions inside the package range; every other
        // position gets a discount pack holder.
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_package_list_item, parent, false);
            return new PackageViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_discount_pack_list_item, parent, false);
            return new DiscountPackViewHolder(v);
        }
    }

    // Packages are listed first, followed by discount packs
    @Override
    public int getItemViewType(int position) {
        // With 3 packages and 2 packs, positions 0 to 2 return 0 and positions 3 and 4 return 1.
        if(packages.size() > position) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same split as getItemViewType, so the cast below matches the holder that
        // onCreateViewHolder made for this position.
        if(packages.size() > position) {
            CIPackage cip = packages.get(position);
            PackageViewHolder packageHolder = (PackageViewHolder) holder;
            packageHolder.packageName.setText(cip.getName());
            packageHolder.packagePrice.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits the same whatever the device locale is.
            packageHolder.packagePrice.setText(
                    String.format(Locale.ENGLISH, "%d", cip.getLoyaltyConfigs().get(0).getLoyaltyPoints())
            );

            // Each row gets a distinct transition name based on its position; the call needs API
            // 21 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                packageHolder.packageImage.setTransitionName("transition" + position);
            }

            // Only the first source of the first thumbnail is used. The 480 image loads with the
            // thumbnail URL as a quicker placeholder request.
            if (cip.getThumbnails() != null && cip.getThumbnails().size() > 0 && cip.getThumbnails().get(0).getSources() != null && cip.getThumbnails().get(0).getSources().size() > 0) {

                String imageUrl = ImageUrls.buildImageUrl(cip.getThumbnails().get(0).getSources().get(0).getUrl(), 480.0F);
                String fallbackImageUrl = ImageUrls.buildThumbnailUrl(cip.getThumbnails().get(0).getSources().get(0).getUrl(), 480.0F);
                GlideRequestBuilder<Drawable> loadThumbnail = GlideApp.with(packageHolder.packageImage.getContext()).load(fallbackImageUrl);
                GlideApp.with(packageHolder.packageImage.getContext()).load(imageUrl).thumbnail(loadThumbnail).into(packageHolder.packageImage);
            } else {
                // Clearing drops any pending load and removes an image left over from the package
                // this recycled holder showed before.
                GlideApp.with(packageHolder.packageImage.getContext()).clear(packageHolder.packageImage);
            }
            if (grayscale) {
                // A saturation of 0 turns the package image gray.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                packageHolder.packageImage.setColorFilter(filter);
            }
            // The tag is what handleClick reads to find the clicked package.
            packageHolder.itemView.setTag(cip);
            packageHolder.mPackageItemCount.setVisibility(View.VISIBLE);
            String itemCount;
            // Only counts above 1 take the plural, so 3 gives "3 ITEMS" while 1 and 0 give "1
            // ITEM" and "0 ITEM".
            if(cip.getTotalItems() > 1){
                itemCount = " ITEMS";
            } else {
                itemCount = " ITEM";
            }
            packageHolder.mPackageItemCount.setText(String.format("%d", cip.getTotalItems()) + itemCount);

        } else {
            // Subtracts the package count to index the packs: with 3 packages, position 4 reads
            // discountPacks index 1.
            DiscountPack pack = discountPacks.get(position - packages.size());
            DiscountPackViewHolder discountPackHolder = (DiscountPackViewHolder) holder;
            discountPackHolder.mDiscountPackName.setText(pack.getTitle());
            discountPackHolder.mDiscountPackPrice.setVisibility(View.VISIBLE);
            discountPackHolder.mDiscountPackPrice.setText(
                    String.format(Locale.ENGLISH, "%d", pack.getPoints())
            );
            // Writes the rupee sign, the pack's cash amount and four trailing spaces into the
            // amount view.
            discountPackHolder.mDiscountPackPoints.setText(String.format(Locale.ENGLISH, "\u20b9%d%s", pack.getCash(), "    "));

            discountPackHolder.itemView.setTag(pack);

            discountPackHolder.mdiscountPackItemCount.setVisibility(View.VISIBLE);
            // Every discount pack row shows the fixed text "1 ITEM".
            discountPackHolder.mdiscountPackItemCount.setText(String.format("%s", "1 ITEM"));
            if (grayscale) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                discountPackHolder.mDiscountPackImage.setColorFilter(filter);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Packages and discount packs share one position range, so the total is the sum of both
        // sizes.
        return packages.size() + discountPacks.size();
    }


    public class PackageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.package_name)
        LoaderTextView packageName;
        @BindView(R.id.package_image)
        ResizableImageView packageImage;
        @BindView(R.id.package_price)
        BrabevexTextView packagePrice;
         @BindView(R.id.package_item_count)
         BrabevexTextView mPackageItemCount;



        public PackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is set once per holder; rebinding only changes the tag it reads.
            itemView.setOnClickListener(view -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            // packageListener is used without a null check, so setPackageListener must be called
            // before any package row is clicked. It is read at click time, so a listener set after
            // the holders exist still applies.
            if (view.getTag() != null && view.getTag() instanceof CIPackage) {
                packageListener.onPackageClicked((CIPackage) view.getTag());
            }
        }
    }

    public class DiscountPackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_pack_name) LoaderTextView mDiscountPackName;
        @BindView(R.id.discount_pack_price) BrabevexTextView mDiscountPackPrice;
        @BindView(R.id.discount_pack_item_count) BrabevexTextView mdiscountPackItemCount;
        @BindView(R.id.discount_amount_value) BrabevexTextView mDiscountPackPoints;
        @BindView(R.id.discount_pack_image) ResizableImageView mDiscountPackImage;

        public DiscountPackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view ->
                handleClick(view)
            );
        }

        private void handleClick(View view){
            if(view.getTag() != null && view.getTag() instanceof DiscountPack){
                // discountPackListener is likewise used directly, so setDiscountPackListener must
                // be called before any discount pack row is clicked.
                discountPackListener.onDiscountClicked((DiscountPack) view.getTag());
            }
        }
    }
}
