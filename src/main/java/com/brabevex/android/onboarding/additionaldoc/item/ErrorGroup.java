/*
 * Shows a nested list of rejection cards inside one row. Each bind clears a shared GroupAdapter,
 * wires it to the row's errorList RecyclerView, and fills a fresh Section with one ErrorItemNew
 * per RejectedType. Clicks on a card's footer or preview go through small forwarder functions to
 * the onFooterClick and docPreviewClick callbacks given at construction. update swaps the
 * rejection list and calls notifyChanged so the outer adapter rebinds this row; payload binds act
 * as full binds.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.registration.RejectedType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorGroup extends BaseFormElement {
    private final GroupAdapter<ViewHolder> groupAdapter;
    private final Function1<String, Unit> onFooterClick;
    /**
     * Null until update is called; a null list binds an empty section.
     */
    private List<RejectedType> rejectedType;
    private final Function1<List<String>, Unit> docPreviewClick;
    @Override
    public void bind(ViewHolder vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");

        // Without this clear, each rebind would add another Section and show every card again.
        groupAdapter.clear();
        ViewHolder holder = vh;
        RecyclerView recyclerView = (RecyclerView) holder.getContainerView().findViewById(R.id.errorList);
        // A new LinearLayoutManager is set on every bind, so a recycled RecyclerView always gets a
        // vertical list.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter((RecyclerView.Adapter) groupAdapter);
        Section section = new Section();
        List<RejectedType> list = rejectedType;
        if (list != null) {


            // Cards keep the list order; for example, two RejectedTypes give two ErrorItemNew rows
            // in that order.
            for (final RejectedType rejectedItem : list) {
                {
                    // Casts a card's rejection context to a String and hands it unchanged to
                    // onFooterClick.
                    class FooterClickForwarder extends Lambda implements Function1 {
                        final Group capturedSection;

                        @Override
                        public Object invoke(Object value) {
                            invoke((String) value);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(String rejectionContext) {
                            Intrinsics.checkParameterIsNotNull(rejectionContext, "rejectionContext");
                            onFooterClick.invoke(rejectionContext);
                        }

                        FooterClickForwarder(Group outerSection) {
                            super(1);
                            capturedSection = outerSection;
                        }
                    }

                    // Hands a card's preview URL list unchanged to docPreviewClick.
                    class DocPreviewClickForwarder extends Lambda implements Function1 {
                        final Group capturedSection;

                        @Override
                        public Object invoke(Object value) {
                            invoke((List<String>) value);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(List<String> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            docPreviewClick.invoke(it);
                        }

                        DocPreviewClickForwarder(Group outerSection) {
                            super(1);
                            capturedSection = outerSection;
                        }
                    }
                    ErrorItemNew errorItemNew = new ErrorItemNew(rejectedItem, new FooterClickForwarder(section), new DocPreviewClickForwarder(section));
                    section.add(errorItemNew);
                }
            }
        }
        // The section is added only after it is filled, so the adapter receives all the cards at
        // once.
        groupAdapter.add(section);
    }

    @Override
    public void bind(ViewHolder v, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Payloads are ignored; every payload bind rebuilds the full list.
        bind(v, position);
    }

    @Override
    public int getLayout() {
        return R.layout.item_error_group;
    }

    public final void update(List<RejectedType> rejectedTypes) {
        Intrinsics.checkParameterIsNotNull(rejectedTypes, "rejectedTypes");
        this.rejectedType = rejectedTypes;
        // notifyChanged without a payload makes the outer adapter rebind this row, which rebuilds
        // the inner list from the new rejectedTypes.
        notifyChanged();
    }

    /**
     * Both callbacks are required; the Kotlin checks throw on null.
     */
    public ErrorGroup(Function1<? super String, Unit> onFooterClick, Function1<? super List<String>, Unit> docPreviewClick) {
        super();
        Intrinsics.checkParameterIsNotNull(onFooterClick, "onFooterClick");
        Intrinsics.checkParameterIsNotNull(docPreviewClick, "docPreviewClick");
        this.onFooterClick = (Function1<String, Unit>) onFooterClick;
        this.docPreviewClick = (Function1<List<String>, Unit>) (Function1) docPreviewClick;
        this.groupAdapter = new GroupAdapter<>();
    }
}
