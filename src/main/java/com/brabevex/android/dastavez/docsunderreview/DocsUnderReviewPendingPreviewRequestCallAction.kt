/*
 * A no-argument callback that performs no work and changes no state when invoked.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewPendingPreviewRequestCallAction:() -> Unit {
    override fun invoke() {}
}
