package com.brabevex.android.home.item;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.f;
import com.bumptech.glide.j;
import com.bumptech.glide.load.resource.c.c_2;
import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.d.a.l;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.R;
import com.brabevex.android.home.model.Collection;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.ImageUrls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * List item that shows a collection's image and caption and reports the collection's title when
 * tapped.
 */
public final class CollectionItem extends a_2 {

    private final Collection collection;
    private final Function1<String, Unit> onCollectionClick;

    /**
     * collection may be null. The image URL and caption are then bound as null.
     */
    public CollectionItem(final Collection collection,
                          final Function1<? super String, Unit> onCollectionClick) {
        Intrinsics.checkParameterIsNotNull(onCollectionClick, "onCollectionClick");
        this.collection = collection;
        // The cast only narrows the wildcard, and the callback is only ever invoked with a String.
        this.onCollectionClick = (Function1<String, Unit>) onCollectionClick;
    }

    @Override
    public void bind(final b_2 viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        final c.a.a.a_2 itemHolder = (c.a.a.a_2) viewHolder;
        ImageView collectionImage = (ImageView) itemHolder.d().findViewById(R.id.collection_image);
        Intrinsics.checkExpressionValueIsNotNull(collectionImage, "viewHolder.collection_image");
        GlideRequests requests = GlideApp.with(collectionImage.getContext()).e(new f().l());
        // The image URL goes through ImageUrls.resolve. A null collection passes null to it.
        requests.b(ImageUrls.resolve(collection != null ? collection.getImage() : null))
                .b(com.bumptech.glide.load.engine.j.a)
                .b((j) c_2.c())
                .a((ImageView)
                        itemHolder.d().findViewById(R.id.collection_image));

        BrabevexTextView caption = (BrabevexTextView) itemHolder.d().findViewById(R.id.collection_caption);
        Intrinsics.checkExpressionValueIsNotNull(caption, "viewHolder.collection_caption");
        caption.setText((CharSequence) (collection != null ? collection.getCaption() : null));
        viewHolder.c().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                String title = null;
        Function1<String, Unit> callback = CollectionItem.this.onCollectionClick;
        Collection collection1 = CollectionItem.this.collection;
        if (collection1 != null) {
            title = collection1.getTitle();
        }
        // A null collection or title throws NullPointerException on tap instead of invoking the
        // callback.
        if (title == null) {
            Intrinsics.throwNpe();
        }
        callback.invoke(title);
            }
        });
    }

    @Override
    public void unbind(b_2 holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.unbind((l) holder);

    }

    @Override
    public int getLayout() {
        return R.layout.item_collection;
    }

}
