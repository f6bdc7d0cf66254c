/*
 * A click callback that does nothing, so each call returns Unit without side effects.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object DocsUnderReviewSuccessPreviewScheduleClickAction:() -> Unit {
    override fun invoke() {}
}
