// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * A group made of other groups (Section, ExpandableGroup). Its rows are the rows of the groups it shows, in order;
 * changes reported by a shown child are passed on to this group's observers with positions relative to this group.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    /** Number of child groups shown now. */
    protected abstract int getGroupCount();

    /** The shown child group at an index. */
    protected abstract Group getGroup(int index);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) count += getGroup(i).getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int count = group.getItemCount();
            if (position < offset + count) return group.getItem(position - offset);
            offset += count;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but there are only " + offset);
    }

    @Override
    public int getPosition(Item item) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) return offset + position;
            offset += group.getItemCount();
        }
        return -1;
    }

    /** First row of a group shown anywhere inside this one (relative to this group), or -1. */
    public int getPosition(Group target) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            if (group == target) return offset;
            if (group instanceof NestedGroup) {
                int position = ((NestedGroup) group).getPosition(target);
                if (position >= 0) return offset + position;
            }
            offset += group.getItemCount();
        }
        return -1;
    }

    /** First row of a directly shown child group, or -1 when it is not shown. */
    protected int getItemCountBeforeGroup(Group child) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            if (group == child) return offset;
            offset += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }

    protected void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onChanged(this);
    }

    protected void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount == 0) return;
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    protected void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount == 0) return;
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeRemoved(this, positionStart, itemCount);
        }
    }

    protected void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(this, positionStart, itemCount, payload);
        }
    }

    // Changes of a child group: passed on when the child is shown.

    @Override
    public void onChanged(Group group) {
        if (getItemCountBeforeGroup(group) >= 0) notifyChanged();
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = getItemCountBeforeGroup(group);
        if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = getItemCountBeforeGroup(group);
        if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        int start = getItemCountBeforeGroup(group);
        if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount, payload);
    }
}
