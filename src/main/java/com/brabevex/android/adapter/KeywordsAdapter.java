/*
 * Shows a list of keywords and narrows it as the user types, through the Filter from getFilter.
 * The constructor keeps a trimmed copy of the given keywords, without blank ones, in keywords, and
 * shown starts as a copy of that. performFiltering reads keywords and builds a new list on the
 * Filter's worker thread. publishResults then replaces the contents of shown and redraws. Rows are
 * bound from shown only, and a tap passes the row's keyword text to the listener.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The top search keywords, filtered as the user types (those containing the text, ignoring case;
 * all of them for an empty text). A tap hands the keyword to the listener.
 */
public class KeywordsAdapter extends RecyclerView.Adapter<KeywordsAdapter.Holder> implements Filterable {

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    private final Context context;
    private final List<String> keywords;
    private final List<String> shown;
    private OnKeywordClickListener listener;

    public KeywordsAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = new ArrayList<>();
        // Each keyword is trimmed before it is kept, so "  sofa " is stored and shown as "sofa".
        // Entries that are empty after trimming are dropped.
        for (String keyword : keywords) {
            if (!keyword.trim().isEmpty()) this.keywords.add(keyword.trim());
        }
        this.shown = new ArrayList<>(this.keywords);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String keyword = shown.get(position);
        holder.text.setText(keyword);
        // The captured keyword is the text this row was bound with. Each publishResults rebinds
        // all rows through notifyDataSetChanged, so the captured keyword stays in step with shown.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onKeywordClick(keyword);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // The query and each keyword are both lowercased with the English locale, so
                // matching ignores case without locale-specific rules. A null or blank query
                // matches every keyword. Example: " So " becomes "so" and matches both "Sofa" and
                // "Lamp Sofa".
                String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.ENGLISH);
                List<String> found = new ArrayList<>();
                // Filtering always starts from the full keywords list, not from shown, so deleting
                // typed characters widens the result again.
                for (String keyword : keywords) {
                    if (keyword.toLowerCase(Locale.ENGLISH).contains(query)) found.add(keyword);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // shown is final and is refilled in place, so the same list object backs the rows
                // for the adapter's whole life.
                shown.clear();
                shown.addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
