/*
 * Frame that shows one tracking update either as text or as a remotely loaded image, toggling
 * which of its two inflated child views is visible. Child views are looked up once and remembered
 * in a map that is created on first use.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.ordertracking.model.ImageUpdate;
import com.brabevex.android.ordertracking.model.TextUpdate;
import com.brabevex.android.ordertracking.model.TrackingUpdate;
import com.brabevex.android.util.ImageUrls;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImportantUpdateView extends FrameLayout {
    private HashMap viewCache;

    /**
     * Bits in mask choose defaults: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr
     * with 0, while the marker is not used. With mask 4, which the two-argument constructor
     * passes, attrs are kept and defStyleAttr becomes 0.
     */
    public ImportantUpdateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImportantUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.imp_update_view, this);
    }

    /**
     * An update of any other type, or a null one, leaves the views as they were.
     */
    public final void setData(TrackingUpdate item) {
        if (item instanceof TextUpdate) {
            ImageView imageView = (ImageView) this.findCachedView(R.id.imageView);
            imageView.setVisibility(View.GONE);
            BrabevexTextView textView = (BrabevexTextView) this.findCachedView(R.id.textView);
            textView.setVisibility(View.VISIBLE);
            textView.setText((CharSequence) ((TextUpdate) item).getText());
        } else if (item instanceof ImageUpdate) {
            BrabevexTextView textView = (BrabevexTextView) this.findCachedView(R.id.textView);
            textView.setVisibility(View.GONE);
            ImageView imageView = (ImageView) this.findCachedView(R.id.imageView);
            imageView.setVisibility(View.VISIBLE);
            // The URL goes through ImageUrls.resolve before loading. The same placeholder drawable
            // is shown while the image loads and if the load fails.
            GlideApp.with(imageView.getContext()).load(ImageUrls.resolve(((ImageUpdate) item).getImageUrl())).placeholder(R.drawable.ic_order_img_place_holder).error(R.drawable.ic_order_img_place_holder).into((ImageView) this.findCachedView(R.id.imageView));
        }

    }

    public ImportantUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are autoboxed view ids. A null result from findViewById is stored, but because it
        // reads back as null, it triggers a fresh lookup the next time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
