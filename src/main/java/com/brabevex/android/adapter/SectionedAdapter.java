/*
 * Wraps another RecyclerView adapter and inserts title rows at chosen places in its list.
 * setSections sorts the sections by the wrapped position each one precedes and works out each
 * one's position in the combined list. Binding, view types and the item count then translate every
 * combined position into either a section title or a wrapped position. Section rows use
 * SECTION_TYPE, and every other view type is the wrapped adapter's own, so that adapter creates
 * and binds its own holders.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Wraps a list adapter and puts a title row before the given positions of its list (each Section:
 * the position of the wrapped list it stands before, and its title, shown in the text view
 * textViewId of sectionLayout).
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section rows use Integer.MIN_VALUE as their view type, so the wrapped adapter's own view
     * types have to differ from it.
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    private final Context context;
    private final int sectionLayout;
    private final int textViewId;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter baseAdapter;
    /** adapter position -> the section standing there */
    private final SparseArray<Section> sections = new SparseArray<>();

    public static class Section {
        final int firstPosition;
        final CharSequence title;
        /**
         * The section's position in the combined list, written by setSections.
         */
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    @SuppressWarnings("rawtypes")
    public SectionedAdapter(Context context, int sectionLayout, int textViewId, RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionLayout = sectionLayout;
        this.textViewId = textViewId;
        this.baseAdapter = baseAdapter;
    }

    public void setSections(Section[] given) {
        sections.clear();
        Section[] sorted = given.clone();
        // Sorting a clone leaves the caller's array order alone. The Section objects themselves
        // are shared, and their sectionedPosition is written.
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        int offset = 0;
        for (Section section : sorted) {
            // Each earlier section shifts later ones down by one. Example: sections before wrapped
            // positions 0 and 3 land at combined positions 0 and 4.
            section.sectionedPosition = section.firstPosition + offset;
            // Keys arrive in increasing order, which keeps the SparseArray sorted so
            // toBasePosition can walk the sections in list order.
            sections.append(section.sectionedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }

    private boolean isSection(int position) {
        return sections.get(position) != null;
    }

    private int toBasePosition(int position) {
        int before = 0;
        // Counts the sections at or before the position and subtracts them. Example: with sections
        // at 0 and 4, combined position 5 has two sections before it and maps to wrapped position
        // 3.
        for (int i = 0; i < sections.size() && sections.valueAt(i).sectionedPosition <= position; i++) before++;
        return position - before;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionLayout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return baseAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the text view textViewId in the section layout receives the title.
        if (isSection(position)) {
            ((TextView) holder.itemView.findViewById(textViewId)).setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, toBasePosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? SECTION_TYPE : baseAdapter.getItemViewType(toBasePosition(position));
    }

    @Override
    public int getItemCount() {
        // The total is the wrapped rows plus one row per section.
        return baseAdapter.getItemCount() + sections.size();
    }
}
