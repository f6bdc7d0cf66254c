// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ordered list of groups shown one after another. */
public class Section extends NestedGroup {

    private final List<Group> children = new ArrayList<>();
    private Group header;

    public Section() {
    }

    /** A section shown under its header; the header stays when the content changes. */
    public Section(Group header) {
        this.header = header;
        header.registerGroupDataObserver(this);
    }

    @Override
    protected int getGroupCount() {
        return (header == null ? 0 : 1) + children.size();
    }

    @Override
    protected Group getGroup(int index) {
        if (header != null) return index == 0 ? header : children.get(index - 1);
        return children.get(index);
    }

    /** Shows the group before the children, in place of any header shown now. */
    public void setHeader(Group group) {
        removeHeader();
        header = group;
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, group.getItemCount());
    }

    public void removeHeader() {
        if (header == null) return;
        Group old = header;
        header = null;
        old.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(0, old.getItemCount());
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
