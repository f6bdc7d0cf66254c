// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of groups. Its rows are the rows of every group in order (nested sections
 * flattened); a row's view type is its item's layout, and binding a row calls item.bind(viewHolder, position).
 * Changes the groups report are passed on to the RecyclerView as item-range notifications.
 */
public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    /** The item last asked for its view type: usually the one onCreateViewHolder is called for next. */
    private Item lastItemForViewTypeLookup;

    public void add(Group group) {
        int start = getItemCount();
        groups.add(group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) add(group);
    }

    public void remove(Group group) {
        int start = getAdapterPosition(group);
        if (!groups.remove(group)) return;
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    /** Shows the given groups in place of the current ones. */
    public void update(Collection<? extends Group> newGroups) {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        for (Group group : newGroups) {
            groups.add(group);
            group.registerGroupDataObserver(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    public Item getItem(int position) {
        int offset = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < offset + count) return group.getItem(position - offset);
            offset += count;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only "
                + offset + " items");
    }

    private int spanCount = 1;

    /** The columns of a grid this adapter fills; each item takes the columns its getSpanSize says. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItem(position).getSpanSize(spanCount, position);
            }
        };
    }

    /** Adapter position of the first row of a group (or item) anywhere in this adapter, or -1. */
    public int getAdapterPosition(Group target) {
        int offset = 0;
        for (Group group : groups) {
            if (group == target) return offset;
            if (group instanceof NestedGroup) {
                int position = ((NestedGroup) group).getPosition(target);
                if (position >= 0) return offset + position;
            } else if (target instanceof Item) {
                int position = group.getPosition((Item) target);
                if (position >= 0) return offset + position;
            }
            offset += group.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewTypeLookup = getItem(position);
        return lastItemForViewTypeLookup.getViewType();
    }

    private Item getItemForViewType(int viewType) {
        if (lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getViewType() == viewType) {
            return lastItemForViewTypeLookup;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == viewType) return item;
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = getItemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item item = getItem(position);
        holder.item = item;
        holder.setIsRecyclable(item.isRecyclable());
        item.bind(holder, position, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        if (holder.item != null) holder.item.unbind(holder);
        holder.item = null;
    }

    // Changes reported by a group added here.

    @Override
    public void onChanged(Group group) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = topLevelStart(group);
        if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = topLevelStart(group);
        if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        int start = topLevelStart(group);
        if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount, payload);
    }

    private int topLevelStart(Group target) {
        int offset = 0;
        for (Group group : groups) {
            if (group == target) return offset;
            offset += group.getItemCount();
        }
        return -1;
    }
}
