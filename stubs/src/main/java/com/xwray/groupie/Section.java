// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ordered list of groups shown one after another. */
public class Section extends NestedGroup {

    private final List<Group> children = new ArrayList<>();

    public Section() {
    }

    /** A section led by its header. */
    public Section(Group header) {
        add(header);
    }

    @Override
    protected int getGroupCount() {
        return children.size();
    }

    @Override
    protected Group getGroup(int index) {
        return children.get(index);
    }

    public void add(Group group) {
        int start = getItemCount();
        children.add(group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) add(group);
    }

    public void remove(Group group) {
        int start = getItemCountBeforeGroup(group);
        if (start < 0) return;
        children.remove(group);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void removeAll(Collection<? extends Group> groups) {
        for (Group group : new ArrayList<>(groups)) remove(group);
    }

    public void clear() {
        removeAll(new ArrayList<>(children));
    }

    /** Shows the given groups in place of the current ones. */
    public void update(Collection<? extends Group> groups) {
        clear();
        addAll(groups);
    }
}
