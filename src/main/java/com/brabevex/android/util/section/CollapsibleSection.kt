package com.brabevex.android.util.section

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A section whose groups can be shown or hidden together: added groups are kept, and are in the
 * list only while the section is expanded (it starts expanded). util.ViewUtils.CollapsibleSection
 * is this class.
 */
open class CollapsibleSection : Section() {

    private val groups = ArrayList<Group>()

    var isExpanded = true
        private set

    override fun add(group: Group) {
        groups.add(group)
        if (isExpanded) super.add(group)
    }

    override fun remove(group: Group) {
        groups.remove(group)
        if (isExpanded) super.remove(group)
    }

    fun expand() {
        if (isExpanded) return
        isExpanded = true
        for (group in groups) super.add(group)
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        for (group in groups) super.remove(group)
    }

    fun show() = expand()

    fun hide() = collapse()
}
