/*
 * Lists MediaItem entries as benefit rows. Each row inflates loyalty_benefit_item; its image is
 * loaded by URL through Glide, with a placeholder, and its title and subtitle come from the item.
 * The row's views are bound by ButterKnife in the ViewHolder constructor.
 */
package com.brabevex.android.loyalty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.model.MediaItem;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

public class LoyaltyBenefitsAdapter extends RecyclerView.Adapter<LoyaltyBenefitsAdapter.ViewHolder> {

    /**
     * The list is read at each bind and count, so getItemCount calls size on it and it must not be
     * null.
     */
    private List<MediaItem> items;

    public LoyaltyBenefitsAdapter(List<MediaItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = inflater.inflate(R.layout.loyalty_benefit_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        // The placeholder shows until the image loads, and also when there is no image to load.
        GlideApp.with(holder.itemImage.getContext()).load(item.getImageUrl())
                .placeholder(R.drawable.ic_cashback)
                .into(holder.itemImage);
        holder.itemTitle.setText(item.getTitle());
        holder.itemDescription.setText(item.getSubTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class; its fields are package-private so the generated binding can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        AppCompatImageView itemImage;

        @BindView(R.id.item_title)
        BrabevexTextView itemTitle;

        @BindView(R.id.item_description)
        BrabevexTextView itemDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
