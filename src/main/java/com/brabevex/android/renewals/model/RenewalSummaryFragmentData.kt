/*
 * Parcelable argument that wraps the list of subscription card data for a renewal summary.
 */
package com.brabevex.android.renewals.model

import android.os.Parcelable
import com.brabevex.android.renewals.components.RenewalSubscriptionCardData
import kotlinx.parcelize.Parcelize

@Parcelize
class RenewalSummaryFragmentData(val list: List<RenewalSubscriptionCardData>) : Parcelable
