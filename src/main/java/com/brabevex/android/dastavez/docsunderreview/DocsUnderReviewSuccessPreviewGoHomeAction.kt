/*
 * A parameterless callback that returns immediately without doing any work when it is called.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewSuccessPreviewGoHomeAction:() -> Unit {
    override fun invoke() {}
}
