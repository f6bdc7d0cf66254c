/*
 * A no-argument callback whose invoke is empty, so calling it has no effect.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewSuccessPreviewBackAction:() -> Unit {
    override fun invoke() {}
}
