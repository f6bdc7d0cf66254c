/*
 * Names the three kinds of bottom sheet used in the renewals flow.
 */
package com.brabevex.android.renewals.model

enum class RenewalBottomSheetType {
    AutoPayKnowMore,
    AutoPayConsent,
    BreakupExplanation
}
