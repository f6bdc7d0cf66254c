// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

/** A header that toggles the ExpandableGroup it heads; the group hands itself over when built. */
public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
