// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One row: a layout (which is also its view type) and how to bind it. */
public abstract class Item<VH extends ViewHolder> implements Group {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Partial bind after notifyChanged(payload); binds in full unless an item overrides it. */
    public void bind(VH viewHolder, int position, List<Object> payloads) {
        bind(viewHolder, position);
    }

    /** Called when the row's view is recycled. */
    public void unbind(VH viewHolder) {
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new ViewHolder(itemView);
    }

    /** The grid columns this item takes (all of them unless an item says less). */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public int getViewType() {
        return getLayout();
    }

    /** Rebinds this row. */
    public void notifyChanged() {
        notifyChanged(null);
    }

    /** Whether the row's view holder may be recycled for another row (false: it is kept). */
    public boolean isRecyclable() {
        return true;
    }

    /** Rebinds this row, passing the payload to bind(viewHolder, position, payloads). */
    public void notifyChanged(Object payload) {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(this, 0, 1, payload);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Item has one row, asked for " + position);
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }
}
