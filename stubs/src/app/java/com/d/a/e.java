package com.d.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FastAdapter (com.mikepenz.fastadapter, here under its letter name; no registry here
 * serves it): a RecyclerView adapter over IItems (l); b(item) adds one row at the end.
 */
public class e<Item extends l> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Item> items = new ArrayList<>();

    public e<Item> b(Item item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
