package com.brabevex.android.onboarding.additionaldoc.item;

import android.widget.ImageView;
import android.widget.TextView;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;
import com.brabevex.android.ImageLoader2;
import com.brabevex.android.onboarding.model.FilesItem;
import com.brabevex.android.onboarding.registration.RegistrationStatusMapperKt;

import io.reactivex.functions.Function;
import io.reactivex.p;

import java.util.List;

import kotlin.i.f;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the rejection reasons, a preview of the first file and a file count. The constructor
 * accepts null for either list.
 */
public final class ErrorItem extends a_2 {
    private final List<String> rejectedReason;
    private final List<FilesItem> files;
    @Override
    public void bind(b_2 vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        c.a.a.a_2 v = (c.a.a.a_2) vh;
        TextView textView = (TextView) v.d().findViewById(R.id.issueText);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "v.issueText");
        textView.setText((CharSequence) RegistrationStatusMapperKt.listReolver(rejectedReason));

        // Files are mapped through urlResolver. A null or empty result shows a fixed placeholder
        // drawable and "0 Docs".
        List list = (List) p.b(files).e((Function<List<FilesItem>, List<String>>) RegistrationStatusMapperKt::urlResolver).g();
        if (list == null || list.isEmpty()) {
            ImageLoader2.a((ImageView) v.d().findViewById(R.id.issueImage)).b(Integer.valueOf(2131231002))
                    .a((ImageView) v.d().findViewById(R.id.issueImage));
            TextView textView1 = (TextView) v.d().findViewById(R.id.pageCountErrorView);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView1, "v.pageCountErrorView");
            textView1.setText((CharSequence) "0 Docs");
        } else {
            // Only the first URL is previewed. When it passes the ".pdf" check, the PDF icon is
            // shown instead of loading the URL. The count covers all URLs, so three give "3 Docs".
            String str = (String) list.get(0);
            ImageLoader2.a((ImageView) v.d().findViewById(R.id.issueImage)).b(f.c(str, ".pdf", false, 2, (Object) null) ? (Object) Integer.valueOf(R.drawable.ic_pdf) : (Object) str)
                    .a((ImageView) v.d().findViewById(R.id.issueImage));
            TextView textView2 = (TextView) v.d().findViewById(R.id.pageCountErrorView);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "v.pageCountErrorView");
            textView2.setText((CharSequence) (list.size() + " Docs"));

        }
    }

    @Override
    public int getLayout() { return R.layout.item_error_container;
    }

    public ErrorItem(List<String> rejectedReason, List<FilesItem> files) {

        this.rejectedReason = rejectedReason;
        this.files = files;
    }
}
