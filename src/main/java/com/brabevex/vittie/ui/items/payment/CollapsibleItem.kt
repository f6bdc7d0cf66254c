/*
 * Implemented by rows that open or close their own content on request.
 */
package com.brabevex.vittie.ui.items.payment

interface CollapsibleItem {

    fun expandItem()

    fun collapseItem()
}
