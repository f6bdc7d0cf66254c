/*
 * Exposes homeButtonContent through a reassignable internal field, so anything reading lambda-1
 * gets that same button content.
 */
package com.brabevex.android.outstanding_payments.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$OutstandingPaymentSummaryKt` {
  internal var `lambda-1`: @Composable RowScope.() -> Unit = homeButtonContent
}
