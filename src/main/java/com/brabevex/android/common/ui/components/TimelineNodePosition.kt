/*
 * Names the three positions a node can take in a sequence: first, middle or last.
 */
package com.brabevex.android.common.ui.components

enum class TimelineNodePosition {
    FIRST,
    MIDDLE,
    LAST,
}
