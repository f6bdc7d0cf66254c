/*
 * Lists three button choices, FOOTER, NONE and SELECT_DATE, which carry no extra data.
 */
package com.brabevex.android.dastavez.docsunderreview

enum class ReviewButton {
    FOOTER,
    NONE,
    SELECT_DATE;
}
