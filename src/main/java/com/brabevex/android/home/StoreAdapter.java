/*
 * Shows promotion images in a RecyclerView and reports taps to an optional listener, together with
 * the row position.
 */
package com.brabevex.android.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIPromotion;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {


    StoreClickListener listener;
    List<CIPromotion.Promotion> promotions;

    public void setListener(StoreClickListener listener) {
        this.listener = listener;
    }

    public StoreAdapter(CIPromotion promotions) {
        // Keeps the list from getPromotions, which getItemCount and binding read directly, so it
        // must not be null.
        this.promotions = promotions.getPromotions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Loads only the first source of a promotion, with its URL passed through
        // ImageUrls.getResizedUrl with 480. A promotion with no sources skips the load.
        if (promotions.get(position).getSources().size() != 0)
            GlideApp.with(holder.image.getContext())
                    .load(ImageUrls.getResizedUrl(((CISource) promotions.get(position).getSources().get(0)).getUrl(), 480.0F))
                    .placeholder(R.drawable.brabevex_gray_holder)
                    .into(holder.image);
        // The listener is checked at tap time, so one set after binding is still used. The
        // position is the one captured when the row was bound.
        holder.image.setOnClickListener(view -> {
            if (listener != null)
                listener.onStoreSelected(promotions.get(position), position);
        });
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public interface StoreClickListener {
        void onStoreSelected(CIPromotion.Promotion promotion, int position);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_image)
        ResizableImageView image;

        public ViewHolder(View v) {
            super(v);


            ButterKnife.bind(this, v);
        }
    }
}
