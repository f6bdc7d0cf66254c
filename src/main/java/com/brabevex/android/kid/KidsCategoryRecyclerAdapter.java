/*
 * Shows a list of MediaItems in one of two layouts, chosen for the whole adapter by setViewType
 * rather than per position. bindItem loads the image over a gray placeholder, sets the title and
 * subtitle, and stores the item's tag on the layout's clickable container. The holder's click
 * handler reads that tag back and passes it to the listener. The list is held by reference, so the
 * adapter sees later changes to it only after a notify call.
 */
package com.brabevex.android.kid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.MediaItem;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

public class KidsCategoryRecyclerAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private KidsCategoryListener listener;

    public KidsCategoryRecyclerAdapter(List<MediaItem> items) {
        this.items = items;
    }

    private List<MediaItem> items;
    private int viewType = 0;

    public void setItemClickListener(KidsCategoryListener listener){
        this.listener = listener;
    }

    /**
     * 0 selects kids_category_item with its CardView container; 1 selects kids_age_category_item
     * with its LinearLayout container. Set it before any holders are created.
     */
    public void setViewType(int type){
        this.viewType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView returns this class's ViewHolder for every row.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View v = null;
        if(this.viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kids_category_item, parent, false);
        }

        if(this.viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kids_age_category_item, parent, false);
        }

        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        GlideApp.with(holder.itemImage.getContext())
                .load(item.getImageUrl())
                .placeholder(R.drawable.brabevex_gray_holder)
                .into(holder.itemImage);
        holder.itemTitle.setText(item.getTitle());
        holder.itemSubTitle.setText(item.getSubTitle());
        // The tag goes on the container that received the click listener in the holder's
        // constructor. Since it is rewritten on every bind, onClick reads the tag of the item
        // currently shown, even after the holder has been recycled.
        if(this.viewType == 0) {
            holder.mKidsCardContainerView.setTag(item.getTag());
        } else {
            holder.mKidsContainerView.setTag(item.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.kids_category_image)
        AppCompatImageView itemImage;
        @BindView(R.id.kids_category_title)
        BrabevexTextView itemTitle;
        @BindView(R.id.kids_category_sub_title)
        BrabevexTextView itemSubTitle;

        @BindView(R.id.kid_card_container_view)
        androidx.cardview.widget.CardView mKidsCardContainerView;

        @BindView(R.id.kid_container_view)
        LinearLayout mKidsContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if(mKidsContainerView!=null) {
                mKidsContainerView.setOnClickListener(this);
            }

            if(mKidsCardContainerView!=null) {
                mKidsCardContainerView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before the first click, and the tag must be a String;
            // bindItem set it from item.getTag().
            listener.onCategoryClick((String)v.getTag());
        }
    }
}
