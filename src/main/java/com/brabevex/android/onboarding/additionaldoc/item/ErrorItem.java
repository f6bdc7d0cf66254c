/*
 * Binds one rejection entry. Its reasons go into issueText through listReolver, and the file URLs
 * decide the thumbnail and the document count. With no URLs, a fixed drawable and "0 Docs" are
 * shown. Otherwise the first URL is shown as a PDF icon when it ends in .pdf, or is loaded as an
 * image, and the count comes from the list size.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.onboarding.model.FilesItem;
import com.brabevex.android.onboarding.registration.RegistrationStatusMapperKt;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorItem extends Item {
    private final List<String> rejectedReason;
    private final List<FilesItem> files;
    @Override
    public void bind(ViewHolder vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        ViewHolder v = vh;
        TextView issueTextView = v.getContainerView().findViewById(R.id.issueText);
        Intrinsics.checkExpressionValueIsNotNull(issueTextView, "v.issueText");
        issueTextView.setText(RegistrationStatusMapperKt.listReolver(rejectedReason));

        // A null files list is handled like an empty URL list.
        List list = files == null ? null : RegistrationStatusMapperKt.urlResolver(files);
        if (list == null || list.isEmpty()) {
            // Glide ties the request to this ImageView, so a later load into the same view
            // replaces this one.
            GlideApp.with((ImageView) v.getContainerView().findViewById(R.id.issueImage)).load(Integer.valueOf(2131231002)).into((ImageView) v.getContainerView().findViewById(R.id.issueImage));
            TextView pageCountView = v.getContainerView().findViewById(R.id.pageCountErrorView);
            Intrinsics.checkExpressionValueIsNotNull(pageCountView, "v.pageCountErrorView");
            pageCountView.setText("0 Docs");
        } else {
            String firstUrl = (String) list.get(0);
            // The .pdf check is case-sensitive because ignoreCase is false, so for example
            // "scan.PDF" is loaded as an image URL.
            GlideApp.with((ImageView) v.getContainerView().findViewById(R.id.issueImage)).load(StringsKt.endsWith(firstUrl, ".pdf", false) ? (Object) Integer.valueOf(R.drawable.ic_pdf) : (Object) firstUrl).into((ImageView) v.getContainerView().findViewById(R.id.issueImage));
            TextView pageCountView = v.getContainerView().findViewById(R.id.pageCountErrorView);
            Intrinsics.checkExpressionValueIsNotNull(pageCountView, "v.pageCountErrorView");
            // For example, three URLs show "3 Docs".
            pageCountView.setText(list.size() + " Docs");

        }
    }

    @Override
    public int getLayout() { return R.layout.item_error_container;
    }

    /**
     * Neither argument is checked here; files may be null, and bind handles that case.
     */
    public ErrorItem(List<String> rejectedReason, List<FilesItem> files) {

        this.rejectedReason = rejectedReason;
        this.files = files;
    }
}
