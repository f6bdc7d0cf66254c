// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

/** A run of items in a GroupAdapter: an Item (one row) or a container of groups (Section, ExpandableGroup). */
public interface Group {

    /** Number of rows this group shows now. */
    int getItemCount();

    /** The row at a position within this group. */
    Item getItem(int position);

    /** Position of the item within this group, or -1 when the group does not show it. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
