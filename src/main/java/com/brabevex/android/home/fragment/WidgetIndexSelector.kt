package com.brabevex.android.home.fragment

import com.brabevex.android.network.home.WidgetItemDto

/**
 * Ignores the widget and returns its index unchanged.
 */
internal val widgetIndexSelector = { index: Int, _: WidgetItemDto ->
    index
}
