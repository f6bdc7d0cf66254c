/*
 * Three review states, each paired with the screen-name string it carries.
 */
package com.brabevex.android.dastavez.docsunderreview

enum class DocsUnderReviewStatus(val screenName: String) {
    DOCS_UNDER_REVIEW("kycUnderReview"),
    SUCCESS("kycSucceeded"),
    FAILED("kycFailed");
}
