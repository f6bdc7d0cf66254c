/*
 * Looks up the featured image and title views of a blog post row by id and stores them in the
 * holder's fields, and unbind clears those fields again.
 */
package com.brabevex.android.blog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class BlogPostAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlogPostAdapter.ViewHolder target;

    @UiThread
    public BlogPostAdapter$ViewHolder_ViewBinding(BlogPostAdapter.ViewHolder target, View source) {
        this.target = target;
        // The lookup throws if the layout has no view with this id or the view is of another type,
        // so the layout and the field type must agree.
        target.mFeaturedImage = Utils.findRequiredViewAsType(source, R.id.img_post_feature, "field 'mFeaturedImage'", AppCompatImageView.class);
        target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.txt_blog_post_title, "field 'mPostTitle'", BrabevexTextView.class);
    }

    @Override
    public void unbind() {
        BlogPostAdapter.ViewHolder target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFeaturedImage = null;
        target.mPostTitle = null;
    }
}
