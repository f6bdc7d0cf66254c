/*
 * Draws the card that lists the longer, non-monthly rental plans as one lazy-list item.
 * TenureItemContent is a composable function object. Its invoke converts the fragment's upfront
 * offers into tenure plans, drops the one-month plan and orders the rest from longest to shortest.
 * It draws nothing when no such plan remains. Inside the card, an optional heading is followed by
 * the plan pointers and tenure cards, in an order chosen by a remote-config value. Every card
 * receives the shared selectedTenure state through its click handler; this class never reads that
 * state itself.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.brabevex.android.common.ui.theme.minty1
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow1
import com.brabevex.android.pdp.component.PaymentPlanInfoItem
import com.brabevex.android.pdp.component.PaymentPlanTenureCard
import com.brabevex.android.pdp.toTenurePlans

class TenureItemContent(
    private val fragment: TenureFragmentV2,
    private val paymentPlansInfo: PaymentPlansInfo?,
    private val composeView: ComposeView,
    private val selectedTenure: MutableState<Int>
) : @Composable LazyItemScope.() -> Unit {

    /**
     * The LazyItemScope argument is never read. All output comes from the constructor values and
     * from RemoteConfig.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Example: offers with tenures 1, 3, 12 and 6 become 12, 6 and 3. Null entries pass the
        // filter, because null?.tenure != 1 is true, and sort after every non-null tenure. They
        // are skipped later when drawing.
        val nonMonthlyData = toTenurePlans(fragment.upfrontOffers)
            ?.filter { it?.tenure != 1 }
            ?.sortedByDescending { it?.tenure }

        // No card is emitted when the conversion returns null or empty, or when the only plan is
        // the monthly one.
        if (!nonMonthlyData.isNullOrEmpty()) {
            // The background behind the card is yellow1 when the offers also contain a one-month
            // plan, otherwise white. Finding that out runs toTenurePlans a second time on the same
            // offers.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (toTenurePlans(fragment.upfrontOffers)?.find { it?.tenure == 1 } != null) yellow1 else white),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                colors = CardDefaults.cardColors(containerColor = minty1),
                border = BorderStroke(1.dp, minty3),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading is drawn only when it is present and non-empty, so the
                    // empty-string fallback below is just a null guard for the compiler.
                    if (paymentPlansInfo != null && paymentPlansInfo.nonMonthlyPlan?.heading?.isNotEmpty() == true) {
                        Text(
                            text = paymentPlansInfo.nonMonthlyPlan?.heading ?: "",
                            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, minty11)
                        )
                    }

                    // This is an exact string match. Any other value selects the default layout in
                    // the else branch.
                    if (RemoteConfig.shouldShowRedesignedTenureSelector() == "variantC_tenure_selector") {
                        // Redesigned selector: tenure cards above the plan pointers
                        Spacer(modifier = Modifier.height(16.dp))
                        nonMonthlyData?.forEach { tenure ->
                            if (tenure != null) {
                                // Example: tenure 6 produces the text "6 Months" with isPayMonthly
                                // false. This layout uses TenureCardSelectClick as the handler,
                                // while the default layout uses TenureCardSelectClickFallback with
                                // the same four arguments.
                                PaymentPlanTenureCard(
                                    modifier = Modifier.padding(bottom = 16.dp),
                                    isSelected = tenure.isSelected,
                                    tags = tenure.discountPercentage.displayText,
                                    isPayMonthly = tenure.tenure == 1,
                                    tenureText = if (tenure.tenure == 1) "Pay Monthly" else "${tenure.tenure} Months",
                                    monthlyRentalText = tenure.monthlyRental.value,
                                    strikedRentalText = tenure.strikedPrice.value,
                                    onClick = TenureCardSelectClick(fragment, tenure, composeView, selectedTenure)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Null pointers are skipped. If the plan info or its pointer list is
                        // missing, no pointers are drawn, but the spacers around them remain.
                        paymentPlansInfo?.nonMonthlyPlan?.pointers?.forEach { pointer ->
                            if (pointer != null) {
                                PaymentPlanInfoItem(
                                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                                    imageUrl = pointer.imageUrl,
                                    pointerText = pointer.pointerText
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    } else {
                        // Default layout: plan pointers above the tenure cards
                        Spacer(modifier = Modifier.height(16.dp))
                        // Same pointer rendering as the variant layout, except that here the
                        // pointers come before the tenure cards.
                        paymentPlansInfo?.nonMonthlyPlan?.pointers?.forEach { pointer ->
                            if (pointer != null) {
                                PaymentPlanInfoItem(
                                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                                    imageUrl = pointer.imageUrl,
                                    pointerText = pointer.pointerText
                                )
                            }
                        }
                        // Only 12dp separates the pointers from the cards here, compared with 16dp
                        // in the variant layout.
                        Spacer(modifier = Modifier.height(12.dp))

                        // Selection display comes from each tenure's own isSelected flag, not from
                        // selectedTenure.
                        nonMonthlyData?.forEach { tenure ->
                            if (tenure != null) {
                                PaymentPlanTenureCard(
                                    modifier = Modifier.padding(bottom = 16.dp),
                                    isSelected = tenure.isSelected,
                                    tags = tenure.discountPercentage.displayText,
                                    isPayMonthly = tenure.tenure == 1,
                                    tenureText = if (tenure.tenure == 1) "Pay Monthly" else "${tenure.tenure} Months",
                                    monthlyRentalText = tenure.monthlyRental.value,
                                    strikedRentalText = tenure.strikedPrice.value,
                                    onClick = TenureCardSelectClickFallback(fragment, tenure, composeView, selectedTenure)
                                )
                            }
                        }
                        // The default layout ends with 24dp of bottom space, while the variant
                        // layout ends with 16dp.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}
