/*
 * Fills one row per furniture item with its first picture, its name and its quantity. Taps on the
 * picture go to PdpCallbacks together with the item and its image URL. The callback is optional
 * and is read at tap time.
 */
package com.brabevex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.callbacks.PdpCallbacks;
import com.brabevex.android.model.CI.CIItem;

import java.util.List;

/** The items of one room of a package: picture, name and quantity; a tap on the picture is reported. */
public class FurnitureAdapter extends RecyclerView.Adapter<FurnitureAdapter.Row> {
    private final List<CIItem> items;
    private PdpCallbacks listener;

    public FurnitureAdapter(List<CIItem> items) {
        this.items = items;
    }

    public void setOnItemImageClickListener(PdpCallbacks listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdp_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        CIItem item = items.get(position);
        row.title.setText(item.getName());
        // A quantity of 2 shows "x 2"; a null quantity leaves the text empty.
        row.text.setText(item.getQuantity() == null ? "" : "x " + item.getQuantity());
        // Takes the first source of the first image, or null when the item has no images or that
        // image has no sources.
        String url = item.getImages() == null || item.getImages().isEmpty() || item.getImages().get(0).getSources().isEmpty()
                ? null : item.getImages().get(0).getSources().get(0).getUrl();
        // The load runs even with a null URL, so the row's earlier request is replaced instead of
        // its old picture staying.
        GlideApp.with(row.image).load(url).into(row.image);
        row.image.setOnClickListener(v -> {
            // The URL handed on may be null, as chosen above.
            if (listener != null) listener.onItemImageClicked(url, v, item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView text;

        Row(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            title = view.findViewById(R.id.pdp_row_title);
            text = view.findViewById(R.id.pdp_row_text);
        }
    }
}
