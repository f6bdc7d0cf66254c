/*
 * Lists the apps that can receive a shared text as RecyclerView rows, each with the app's icon and
 * label. The icon and label are loaded through the PackageManager taken from the context at
 * construction. The ResolveInfo list is kept as given, not copied, so its order is the row order.
 * A caller that changes the list must notify the adapter. A tap reports only the row's current
 * adapter position to the listener, and the caller maps that position back to its own list.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;

import java.util.List;

/**
 * The apps that can share a text: one row each with the app's icon and label; a tap reports the
 * row's position.
 */
public class IntentAdapter extends RecyclerView.Adapter<IntentAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped row, which is an index into the constructor's
     * list while that list stays unchanged.
     */
    public interface OnIntentClickListener {
        void onClick(int position);
    }

    private final PackageManager packageManager;
    private final List<ResolveInfo> resolveInfos;
    private OnIntentClickListener listener;

    public IntentAdapter(Context context, List<ResolveInfo> resolveInfos) {
        this.packageManager = context.getPackageManager();
        this.resolveInfos = resolveInfos;
    }

    public void setOnIntentClickListener(OnIntentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_intent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResolveInfo info = resolveInfos.get(position);
        holder.label.setText(info.loadLabel(packageManager));
        holder.icon.setImageDrawable(info.loadIcon(packageManager));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row moved after
            // binding still reports where it is now. NO_POSITION, which a row being removed
            // returns, is dropped.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing, and onBindViewHolder is then never
        // called.
        return resolveInfos == null ? 0 : resolveInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.intent_icon);
            label = itemView.findViewById(R.id.intent_label);
        }
    }
}
