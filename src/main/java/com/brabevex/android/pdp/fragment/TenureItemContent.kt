/*
 * Renders the pay-monthly card inside a lazy list item of the tenure picker. The item turns
 * fragment.upfrontOffers into tenure plans, keeps the first plan whose tenure is 1, and draws
 * nothing when no such plan exists. A remote config value chooses between two layouts that order
 * the same pieces differently: the redesigned one places the plan card above the info pointers,
 * the other places it below them. The card's select button is wired to TenureSelectActionA in the
 * redesigned layout and to TenureSelectActionB otherwise. Both receive the shared selectedTenure
 * state so they can report the previously selected tenure.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.remoteconfig.model.PaymentPlansInfo
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.common.ui.theme.yellow1
import com.brabevex.android.pdp.component.PaymentPlanInfoItem
import com.brabevex.android.pdp.component.PaymentPlanTenureCard
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.toTenurePlans

/**
 * Composable content for the tenure card item.
 * Shown only when the upfront offers contain a one-month (pay monthly) plan.
 */
internal class TenureItemContent(
    private val fragment: TenureFragmentV2,
    private val paymentPlansInfo: PaymentPlansInfo?,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
) {
    /**
     * Declared as a member extension on LazyItemScope, so it can only be called from inside a lazy
     * list item block with a TenureItemContent in scope, for example with(content) { item {
     * invoke() } }.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // Plans are recomputed from the fragment's current offers on every recomposition. Both the
        // list and its entries may be null, hence the safe calls below.
        val tenurePlans = fragment.upfrontOffers.toTenurePlans()
        // A tenure of 1 month is the pay-monthly plan
        val tenureViewData: TenureCardData? = tenurePlans?.firstOrNull {
            // A null entry yields null here, which never equals 1, so null entries are skipped. If
            // several plans have tenure 1, only the first in list order is shown.
            it?.tenure == 1
        }

        // When no pay-monthly plan exists, this whole block is skipped and the lazy item renders
        // nothing: no card, heading or pointers.
        tenureViewData?.let {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 1.dp, top = 1.dp, end = 1.dp),
                colors = CardDefaults.cardColors(
                    containerColor = yellow1,
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The heading appears only when the config supplies a non-null, non-empty
                    // string. A missing monthlyPlan or heading simply omits it.
                    paymentPlansInfo?.monthlyPlan?.heading?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.P.workSans.semiBold,
                                    minty11,
                                ),
                            )
                        }
                    }

                    // This is an exact string comparison. Any other returned value, including
                    // other variant names, falls through to the original layout below.
                    val isRedesigned = RemoteConfig.shouldShowRedesignedTenureSelector() ==
                        "variantC_tenure_selector"

                    // Redesigned order: a 16dp gap, the plan card with 8dp bottom padding, a 16dp
                    // gap, the pointers, then a final 16dp gap.
                    if (isRedesigned) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // Only a tenure-1 plan reaches this point, so isMonthly is always true and
                        // tenureText resolves to "Pay Monthly". The "N Months" branch is not
                        // reached from this item.
                        tenureViewData?.let { plan ->
                            PaymentPlanTenureCard(
                                modifier = Modifier.padding(bottom = 8.dp),
                                isSelected = plan.isSelected,
                                discountPercentage = plan.discountPercentage.displayText,
                                isMonthly = plan.tenure == 1,
                                tenureText = if (plan.tenure == 1) "Pay Monthly" else "${plan.tenure} Months",
                                price = plan.monthlyRental.value,
                                strikePrice = plan.strikedPrice.value,
                                onSelectButtonClick = TenureSelectActionA(fragment, plan, view, selectedTenure),
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Null pointer entries are skipped. Each non-null entry becomes an info
                        // row with 12dp side padding and 8dp bottom padding.
                        paymentPlansInfo?.monthlyPlan?.pointers?.forEach { data ->
                            data?.let { pointer ->
                                PaymentPlanInfoItem(
                                    modifier = Modifier.padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        bottom = 8.dp,
                                    ),
                                    imageUrl = pointer.imageUrl,
                                    textWithFontWeight = pointer.pointerText,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    } else {
                        // Original order: a 16dp gap, the pointers, a 12dp gap, then the plan
                        // card. The card's 24dp bottom padding is the only bottom space, since no
                        // trailing spacer follows.
                        Spacer(modifier = Modifier.height(16.dp))
                        paymentPlansInfo?.monthlyPlan?.pointers?.forEach { data ->
                            data?.let { pointer ->
                                PaymentPlanInfoItem(
                                    modifier = Modifier.padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        bottom = 8.dp,
                                    ),
                                    imageUrl = pointer.imageUrl,
                                    textWithFontWeight = pointer.pointerText,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // This is the same card as in the redesigned branch, differing only in
                        // padding and in using the TenureSelectActionB handler.
                        tenureViewData?.let { plan ->
                            PaymentPlanTenureCard(
                                modifier = Modifier.padding(bottom = 24.dp),
                                isSelected = plan.isSelected,
                                discountPercentage = plan.discountPercentage.displayText,
                                isMonthly = plan.tenure == 1,
                                tenureText = if (plan.tenure == 1) "Pay Monthly" else "${plan.tenure} Months",
                                price = plan.monthlyRental.value,
                                strikePrice = plan.strikedPrice.value,
                                onSelectButtonClick = TenureSelectActionB(fragment, plan, view, selectedTenure),
                            )
                        }
                    }
                }
            }
        }
    }
}
