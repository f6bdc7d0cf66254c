/*
 * Click handler that calls the related-products callback with no arguments.
 */
package com.brabevex.android.widget

internal class RelatedProductsClickAction(
    private val onRelatedProductsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRelatedProductsClick.invoke()
    }
}
