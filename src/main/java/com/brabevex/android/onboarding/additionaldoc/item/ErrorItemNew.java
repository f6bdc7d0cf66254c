/*
 * Fills one rejection card from a RejectedType: the card type as header, the reasons as text, and
 * a document count from the rejection URL list. The update link sends the rejection context to
 * onFooterClick. Tapping the image sends the URL list, or an empty list when it is null, to
 * docPreviewClick. The thumbnail is cleared and then loaded from the first URL, as a PDF icon for
 * .pdf links, and any failure leaves it blank.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.onboarding.registration.RejectedType;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorItemNew extends BaseFormElement {
    /**
     * Source of every text, count, image and click payload on the card.
     */
    private final RejectedType rejectedType;
    private final Function1<String, Unit> onFooterClick;
    private final Function1<List<String>, Unit> docPreviewClick;


    @Override
    public void bind(ViewHolder vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        ViewHolder v = vh;
        TextView headerView = v.getContainerView().findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(headerView, "vh.header");
        headerView.setText(rejectedType.getRejectedCardType());
        TextView rejectedReasonView = v.getContainerView().findViewById(R.id.rejectedReason);
        Intrinsics.checkExpressionValueIsNotNull(rejectedReasonView, "vh.rejectedReason");
        rejectedReasonView.setText(rejectedType.getRejectionReasons());
        ((BrabevexTextView) v.getContainerView().findViewById(R.id.update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The context is read at tap time; ErrorGroup passes it unchanged to its own
                // onFooterClick.
                onFooterClick.invoke(rejectedType.getRejectedContext());
            }
        });
        // With no URL list the count is cleared, so the view keeps no text from an earlier
        // item.
        TextView pageCountView = v.getContainerView().findViewById(R.id.pageCountErrorView);
        Intrinsics.checkExpressionValueIsNotNull(pageCountView, "vh.pageCountErrorView");
        if (rejectedType.getRejectionUrl() != null) {
            // For example, two rejection URLs show "2 Docs".
            pageCountView.setText(rejectedType.getRejectionUrl().size() + " Docs");
        } else {
            pageCountView.setText("");
        }
        ((ImageView) v.getContainerView().findViewById(R.id.issueImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener reads the fields rather than a copy, so it uses this item's data at
                // tap time.
                Function1 callback = ErrorItemNew.this.docPreviewClick;
                List list = ErrorItemNew.this.rejectedType.getRejectionUrl();
                // A null URL list becomes an empty list, so the callback never receives null.
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                callback.invoke(list);
            }
        });


        // Clears an earlier item's image and its pending load, which would otherwise land later.
        GlideApp.with((ImageView) vh.getContainerView().findViewById(R.id.issueImage)).clear((ImageView) vh.getContainerView().findViewById(R.id.issueImage));
        // The catch takes any Exception from this block, so a failed preview leaves the image
        // cleared and the rest of the card, already bound above, intact.
        try {

            // Only the first URL is previewed. An empty list makes get(0) throw; the catch below
            // then leaves the image empty.
            List rejectedUrl = rejectedType.getRejectionUrl();
            if (rejectedUrl != null) {
                String firstUrl = (String) rejectedUrl.get(0);
                // A null first entry leaves the image cleared.
                if (firstUrl != null) {
                    // Case-sensitive match: "doc.pdf" shows the PDF icon, while "doc.PDF" goes to
                    // Glide as an image URL.
                    if (StringsKt.endsWith(firstUrl, ".pdf", false)) {
                        GlideApp.with((ImageView) vh.getContainerView().findViewById(R.id.issueImage)).load(Integer.valueOf(R.drawable.ic_pdf)).into((ImageView) vh.getContainerView().findViewById(R.id.issueImage));
                    } else {
                        GlideApp.with((ImageView) vh.getContainerView().findViewById(R.id.issueImage)).load(firstUrl).into((ImageView) vh.getContainerView().findViewById(R.id.issueImage));
                    }


                }
            }
        } catch (Exception e) {
            // The preview image is optional, e.g. when no URL is present
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_error_item;
    }

    /**
     * All three arguments are checked for null; the callbacks are stored as given, only cast to
     * the exact function types.
     */
    public ErrorItemNew(RejectedType rejectedType, Function1<? super String, Unit> onFooterClick, Function1<? super List<String>, Unit> docPreviewClick) {
        super();
        Intrinsics.checkParameterIsNotNull(rejectedType, "rejectedType");
        Intrinsics.checkParameterIsNotNull(onFooterClick, "onFooterClick");
        Intrinsics.checkParameterIsNotNull(docPreviewClick, "docPreviewClick");
        this.rejectedType = rejectedType;
        this.onFooterClick = (Function1<String, Unit>) onFooterClick;
        this.docPreviewClick = (Function1<List<String>, Unit>) (Function1) docPreviewClick;
    }
}
