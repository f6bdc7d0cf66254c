/*
 * Binds a list of promises into the shared item_pdp_row layout through FurnitureAdapter's Row
 * holder. The icon is set from a drawable resource, and the title and content are set as text. The
 * list is kept as given and rows have no click handling, so they are display only. Changes to the
 * list show only after the caller notifies the adapter.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.model.Promise;

import java.util.List;

/** The package page's promise cards: icon, title and text. */
public class PromiseAdapter extends RecyclerView.Adapter<FurnitureAdapter.Row> {
    private final List<Promise> promises;
    private final Context context;

    public PromiseAdapter(List<Promise> promises, Context context) {
        this.promises = promises;
        this.context = context;
    }

    @NonNull
    @Override
    public FurnitureAdapter.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FurnitureAdapter.Row(LayoutInflater.from(context).inflate(R.layout.item_pdp_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FurnitureAdapter.Row row, int position) {
        Promise promise = promises.get(position);
        // getIcon goes to setImageResource, so it is a drawable resource id in this app rather
        // than a URL, and it is loaded without Glide.
        row.image.setImageResource(promise.getIcon());
        row.title.setText(promise.getTitle());
        row.text.setText(promise.getContent());
    }

    @Override
    public int getItemCount() {
        return promises.size();
    }
}
