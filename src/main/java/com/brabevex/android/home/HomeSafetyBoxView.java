/*
 * Shows a safety banner: a header, a title, two images loaded with Glide and a two-column grid of
 * safety cards built from a SafetyCardDetails. The constructor inflates the layout and installs a
 * do-nothing click handler, and openLink swaps in the real one. Taps on the banner and on each
 * card all go through the single onClick field, which is read at tap time. The handler can
 * therefore be set before or after setData.
 */
package com.brabevex.android.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.common.serviceresumption.SafetyCard;
import com.brabevex.android.common.serviceresumption.SafetyCardDetails;
import com.brabevex.android.home.item.SafetyCardItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSafetyBoxView extends FrameLayout {

    /**
     * setData clears and refills this adapter, so calling setData again replaces the cards instead
     * of adding to them.
     */
    private final GroupAdapter<ViewHolder> recyclerAdapter;

    private Function1<? super String, Unit> onClick;

    public HomeSafetyBoxView(Context context) {
        this(context, null, 0);
    }

    public HomeSafetyBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setData(SafetyCardDetails details) {
        Intrinsics.checkParameterIsNotNull(details, "safetyFeaturesCards");
        TextView safetyHeader = (TextView) findViewById(R.id.safetyHeader);
        Intrinsics.checkExpressionValueIsNotNull(safetyHeader, "safetyHeader");
        safetyHeader.setText(details.getHeader());
        TextView mainTitle = (TextView) findViewById(R.id.mainTitle);
        Intrinsics.checkExpressionValueIsNotNull(mainTitle, "mainTitle");
        mainTitle.setText(details.getTitle());
        // Both images show the gray placeholder until Glide finishes loading, and they are
        // center-cropped to fill their ImageView.
        GlideApp.with(this).load(details.getIconUrl()).placeholder(R.drawable.brabevex_gray_holder).centerCrop().into((ImageView) findViewById(R.id.safetyIcon));
        GlideApp.with(this).load(details.getImageUrl()).placeholder(R.drawable.brabevex_gray_holder).centerCrop().into((ImageView) findViewById(R.id.brabevexImageView));
        recyclerAdapter.clear();
        com.xwray.groupie.Section items = new com.xwray.groupie.Section();
        List safetyCards = details.getCards();
        // A null card list leaves the section empty, so the grid shows no cards while the header,
        // title and images still appear.
        if (safetyCards != null)
            for (Object card: safetyCards) {
                // Each card's lambda forwards its link to the current onClick field, not to a copy
                // of the handler taken at bind time.
                items.add((Group) (new SafetyCardItem((SafetyCard) card, (Function1<String, Unit>) link -> {
                    onClick.invoke(link);
                    return Unit.INSTANCE;
                })));
            }
        ((ConstraintLayout) findViewById(R.id.mainConstraintLayout)).setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                HomeSafetyBoxView.this.onClick.invoke(details.getLink());
            }
        }));
        this.recyclerAdapter.add((Group) items);
        RecyclerView cardsRecyclerView = (RecyclerView) findViewById(R.id.cardsRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(cardsRecyclerView, "cardsRecyclerView");
        // Every setData call sets the layout manager and adapter again, each time with two
        // columns.
        cardsRecyclerView.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), 2)));
        RecyclerView cardsRecyclerView1 = (RecyclerView) findViewById(R.id.cardsRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(cardsRecyclerView1, "cardsRecyclerView");
        cardsRecyclerView1.setAdapter((RecyclerView.Adapter) this.recyclerAdapter);
    }

    public final void openLink(Function1<? super String, Unit> string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        this.onClick = string;
    }

    public HomeSafetyBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(this.getContext(), R.layout.home_safety_banner, (ViewGroup) this);
        // The default handler keeps onClick non-null, so a tap before openLink does nothing
        // instead of failing.
        onClick = (Function1) DefaultOnClick.INSTANCE;
        this.recyclerAdapter = new GroupAdapter<>();
    }
}
