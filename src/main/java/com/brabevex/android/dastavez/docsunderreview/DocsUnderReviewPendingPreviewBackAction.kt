/*
 * A parameterless callback whose invoke does nothing, so calling it has no effect.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewPendingPreviewBackAction:() -> Unit {
    override fun invoke() {}
}
