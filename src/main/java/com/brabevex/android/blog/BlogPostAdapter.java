/*
 * Shows a list of blog posts in a RecyclerView, with one inflated row per post holding its title
 * and a featured image loaded through Glide. Each row's click is sent to the registered
 * OnPostClickListener together with the post at that row's position. The adapter keeps the
 * caller's list by reference rather than copying it, and getItemCount reads its size on every
 * call.
 */
package com.brabevex.android.blog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.blog.model.BlogPost;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

public class BlogPostAdapter extends RecyclerView.Adapter<BlogPostAdapter.ViewHolder> {
    List<BlogPost> items;
    /**
     * Must be set through setOnPostClickListener before a row is clicked, because handleItemClick
     * calls it without a null check.
     */
    OnPostClickListener listener;

    public BlogPostAdapter(List<BlogPost> items) {
        this.items = items;
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_post_feature)
        AppCompatImageView mFeaturedImage;
        @BindView(R.id.txt_blog_post_title)
        BrabevexTextView mPostTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the ids in item_blog_post must match
            // the annotations.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @SuppressWarnings("WeakerAccess")
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog_post, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("WeakerAccess")
    public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mPostTitle.setText(items.get(position).getTitle());
        // The image address is read through three nested getters, so every post needs a featured
        // image with a source.
        GlideApp.with(holder.mFeaturedImage.getContext())
                .load(items.get(position).getFeaturedImage().getSource().getUrl())
                .into(holder.mFeaturedImage);
        // The lambda keeps the position as it was at bind time, so the post reported is the one at
        // that index.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void handleItemClick(int position, View v) {
        listener.onPostClick(items.get(position));
    }

    public interface OnPostClickListener {
        void onPostClick(BlogPost item);
    }
}
