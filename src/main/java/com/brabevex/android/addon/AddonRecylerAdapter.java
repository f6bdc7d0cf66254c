/*
 * Lists add-ons, each row showing the name, the price in rupees and the first image, with an
 * add-to-cart button and a tappable image. Each bound row stores its AddOn as the tag of the name
 * view. Both click handlers read that tag and pass it to the AddonClickListener, which must be set
 * before any click.
 */
package com.brabevex.android.addon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;

import java.util.List;

public class AddonRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy.
     */
    List<AddOn> addons;
    AddonClickListener listener;

    public interface AddonClickListener {
        void onAddToCart(AddOn addon);

        void onAddonClick(AddOn addon);
    }

    public void setListener(AddonClickListener listener) {
        this.listener = listener;

    }

    public AddonRecylerAdapter(List<AddOn> addons) {
        this.addons = addons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddonViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.addon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddOn addon = addons.get(position);
        AddonViewHolder holder = (AddonViewHolder) viewHolder;
        // Both click handlers read this tag, so it must be set on every bind for clicks to name
        // the right add-on.
        holder.mAddonName.setTag(addon);
        holder.mAddonName.setText(addon.getName());
        // The price is rounded to whole rupees; 249.0 becomes ₹249.
        holder.mAddonPrice.setText(String.format("₹%.0f", addon.getPrice()));
        // getImages must not be null. An empty list clears the image so a recycled row does not
        // keep the previous add-on's picture.
        if(addon.getImages().size() > 0) {
            GlideApp.with(holder.mAddonImage.getContext()).load(addon.getImages().get(0).getUrl()).into(holder.mAddonImage);
        } else {
            GlideApp.with(holder.mAddonImage.getContext()).clear(holder.mAddonImage);
        }
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    class AddonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addon_name)
        BrabevexTextView mAddonName;
        @BindView(R.id.addon_price)
        BrabevexTextView mAddonPrice;
        @BindView(R.id.addon_image)
        ResizableImageView mAddonImage;
        @BindView(R.id.addon_add_to_cart)
        AppCompatButton mAddToCart;

        public AddonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both listeners are attached once per holder and work for every later bind, because
            // they read the tag rather than a position.
            mAddToCart.setOnClickListener(view->onAddToCartClick(view));
            mAddonImage.setOnClickListener(view -> onImageClick(view));

        }

        private void onAddToCartClick(View view) {
            // Reads the tag set in onBindViewHolder, so the click refers to the add-on currently
            // bound to this row.
            listener.onAddToCart((AddOn) mAddonName.getTag());
        }

        private void onImageClick(View view) {
            listener.onAddonClick((AddOn) mAddonName.getTag());
        }
    }
}
