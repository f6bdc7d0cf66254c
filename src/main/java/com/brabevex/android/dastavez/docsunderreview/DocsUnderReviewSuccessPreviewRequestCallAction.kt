/*
 * A no-argument callback with an empty body that changes no state when invoked.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewSuccessPreviewRequestCallAction:() -> Unit {
    override  fun invoke() {}
}
