// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/** A header always shown, followed by its child groups only while expanded. Starts collapsed. */
public class ExpandableGroup extends NestedGroup {

    private final Group expandableItem;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(Group expandableItem) {
        this(expandableItem, false);
    }

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.expandableItem = expandableItem;
        this.isExpanded = isExpanded;
        expandableItem.registerGroupDataObserver(this);
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    @Override
    protected int getGroupCount() {
        return isExpanded ? 1 + children.size() : 1;
    }

    @Override
    protected Group getGroup(int index) {
        return index == 0 ? expandableItem : children.get(index - 1);
    }

    public void add(Group group) {
        int start = getItemCount();
        children.add(group);
        group.registerGroupDataObserver(this);
        if (isExpanded) notifyItemRangeInserted(start, group.getItemCount());
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** Shows the children if hidden, hides them if shown. */
    public void onToggleExpanded() {
        int headerCount = expandableItem.getItemCount();
        if (isExpanded) {
            int count = getItemCount() - headerCount;
            isExpanded = false;
            notifyItemRangeRemoved(headerCount, count);
        } else {
            isExpanded = true;
            notifyItemRangeInserted(headerCount, getItemCount() - headerCount);
        }
    }
}
