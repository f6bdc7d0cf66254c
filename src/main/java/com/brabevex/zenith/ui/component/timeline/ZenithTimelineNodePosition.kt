/*
 * Marks whether a timeline node is first, middle or last.
 */
package com.brabevex.zenith.ui.component.timeline

enum class ZenithTimelineNodePosition {
    FIRST, MIDDLE, LAST
}
