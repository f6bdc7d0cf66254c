/*
 * Renders a fixed panel of four room labels (dining, study, kids, storage), each paired with an
 * arrow image. Clicking either the label or its arrow ends in handleClick with that label's view.
 * handleClick logs an analytics event named by the label's text under the "CuratedPackages"
 * category, then passes the same text to the callback given at construction. All click wiring
 * happens in bind, so each bind replaces the listeners set on the reused views.
 */
package com.brabevex.android.home.item;

import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.view.BrabevexTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoryExplorePackageItem extends ScaleInItem {
    /**
     * Receives the clicked label's text; it is called after the analytics event is logged.
     */
    private final Function1<String, Unit> onItemClick;

    /**
     * The cast drops the wildcard so invoke can take a String; a function that accepts any
     * supertype of String accepts String arguments.
     */
    @SuppressWarnings("unchecked")
    public StoryExplorePackageItem(Function1<? super String, Unit> onItemClick) {
        this.onItemClick = (Function1<String, Unit>) onItemClick;
    }

    @Override
    public void bind(ViewHolder holder, int position) {
        // Runs the base item's binding before the listeners here are attached.
        super.bind(holder, position);

        // Each room label and the arrow beside it report that label's text.
        ((BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.dining_room)).setOnClickListener(v -> {
            // The label is looked up when the click happens, so its text is read at that moment
            // rather than when bind ran.
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.dining_room);
            handleClick(view);
        });

        ((ImageView) ((ViewHolder) holder).getContainerView().findViewById(R.id.right_arrow)).setOnClickListener(v -> {
            // The arrow looks up the dining label, not itself, so both targets send the dining
            // label's text.
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.dining_room);
            handleClick(view);
        });

        ((BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.study_room)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.study_room);
            handleClick(view);
        });

        ((ImageView) ((ViewHolder) holder).getContainerView().findViewById(R.id.right_arrow_1)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.study_room);
            handleClick(view);
        });

        ((BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.kids_room)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.kids_room);
            handleClick(view);
        });

        ((ImageView) ((ViewHolder) holder).getContainerView().findViewById(R.id.right_arrow_2)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.kids_room);
            handleClick(view);
        });

        ((BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.storage)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.storage);
            handleClick(view);
        });

        ((ImageView) ((ViewHolder) holder).getContainerView().findViewById(R.id.right_arrow_4)).setOnClickListener(v -> {
            BrabevexTextView view = (BrabevexTextView) ((ViewHolder) holder).getContainerView().findViewById(R.id.storage);
            handleClick(view);
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_story_explore_packages;
    }

    /**
     * Takes a TextView so any label subtype works; only its current text matters.
     */
    private void handleClick(TextView v) {
        // The label text is both the event name and the callback argument: a label reading "Study
        // Room" logs trackEvent("Study Room", "CuratedPackages") and then calls onItemClick("Study
        // Room").
        Analytics.trackEvent(v.getText().toString(), "CuratedPackages");
        onItemClick.invoke(v.getText().toString());
    }
}
