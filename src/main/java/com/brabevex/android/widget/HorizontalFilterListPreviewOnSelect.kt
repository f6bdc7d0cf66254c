/*
 * A no-op String callback that gives previews an onSelect ignoring selections.
 */
package com.brabevex.android.widget

internal val HorizontalFilterListPreviewOnSelect = { _: String -> }
