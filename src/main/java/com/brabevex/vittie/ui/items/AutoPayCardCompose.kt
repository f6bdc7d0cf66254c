/*
 * Renders the autopay card inside a Groupie list row by hosting Compose content in a ComposeView
 * from the item's layout. On bind, the displayed payment option from the view model is observed as
 * state, and the autopay flow name from the payment info is parsed again only when that name
 * changes. The option picks which animated section shows: acquisition info built from the flow's
 * selected-state config, or a pitch built from its not-selected-state config. Each click callback
 * receives the parsed flow, which may be null.
 */
package com.brabevex.vittie.ui.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.component.AutoPayAcquisitionInfo
import com.brabevex.vittie.ui.component.AutoPayAcquisitionInfoData
import com.brabevex.vittie.ui.component.AutoPayPitch
import com.brabevex.vittie.ui.component.AutoPayPitchData
import com.brabevex.vittie.ui.component.toAutoPayAcquisitionInfoData
import com.brabevex.vittie.ui.component.toAutoPayPitchData
import com.brabevex.vittie.ui.payment.PaymentViewModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale

/**
 * A null info leaves the flow null, so both sections get null data.
 */
class AutoPayCardCompose(
    private val viewModel: PaymentViewModel,
    val info: PaymentInfo?,
    val autoPayAcquisitionInfoOnKnowMoreClick: (AutopayUiFlow?) -> Unit,
    val autoPayPitchOnSwitchClick: (AutopayUiFlow?) -> Unit,
    val autoPayPitchOnInfoClick: (AutopayUiFlow?) -> Unit,
) : Item<ViewHolder>() {

    /**
     * Reassigned on each bind to the latest bound ComposeView; reading it before the first bind
     * throws.
     */
    private lateinit var composeView: ComposeView

    override fun getLayout(): Int = R.layout.item_auto_pay_card_compose

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val cv = viewHolder.itemView.findViewById<ComposeView>(R.id.autopayCardComposeView)
        composeView = cv
        // The composition lives until the lifecycle owner of the hosting view tree is destroyed,
        // not merely until the row is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        cv.setContent {
            // Changes to the displayed option trigger recomposition; before any value arrives the
            // state is null, which hides both sections.
            val paymentOptionToDisplay = viewModel.paymentOptionToDisplay.observeAsState()
            // A missing or unknown flow name leaves the flow as null.
            val autopayUiFlow = remember(info?.paymentDetails?.meta?.autopay?.uiFlow) {
                // Uppercasing with the root locale keeps the result independent of the device
                // language; for example "renewals" becomes "RENEWALS" and maps to
                // AutopayUiFlow.RENEWALS.
                mutableStateOf(try {
                    AutopayUiFlow.valueOf(
                        info?.paymentDetails?.meta?.autopay?.uiFlow?.uppercase(Locale.ROOT) ?: "",
                    )
                } catch (e: Exception) {
                    null
                })
            }

            // Shown only when the displayed option is AUTOPAY_PAYMENT_OPTIONS.
            AnimatedVisibility(
                visible = paymentOptionToDisplay.value == PaymentOptions.AUTOPAY_PAYMENT_OPTIONS,
                enter = fadeIn(),
                exit = shrinkVertically(),
            ) {
                // Reads the selected-state widget config for the flow; a null flow or any missing
                // link in the chain passes null data.
                val autoPayAcquisitionInfoData: AutoPayAcquisitionInfoData? =
                    when (autopayUiFlow.value) {
                        AutopayUiFlow.NEWORDER -> info?.uiConfigurations?.autopay?.newOrder?.autopayInfoWidget?.selectedState?.toAutoPayAcquisitionInfoData()
                        AutopayUiFlow.RENEWALS -> info?.uiConfigurations?.autopay?.renewals?.autopayInfoWidget?.selectedState?.toAutoPayAcquisitionInfoData()
                        else -> null
                    }
                AutoPayAcquisitionInfo(
                    data = autoPayAcquisitionInfoData,
                    modifier = Modifier.padding(24.dp),
                    onKnowMoreClick = {
                        autoPayAcquisitionInfoOnKnowMoreClick.invoke(autopayUiFlow.value)
                    },
                )
            }

            // Shown only when the displayed option is PAYMENT_OPTIONS.
            AnimatedVisibility(
                visible = paymentOptionToDisplay.value == PaymentOptions.PAYMENT_OPTIONS,
                enter = fadeIn(),
                exit = shrinkVertically(),
            ) {
                // Same choice as above, but reads the not-selected-state config and converts it to
                // pitch data.
                val autoPayPitchData: AutoPayPitchData? = when (autopayUiFlow.value) {
                    AutopayUiFlow.NEWORDER -> info?.uiConfigurations?.autopay?.newOrder?.autopayInfoWidget?.notSelectedState?.toAutoPayPitchData()
                    AutopayUiFlow.RENEWALS -> info?.uiConfigurations?.autopay?.renewals?.autopayInfoWidget?.notSelectedState?.toAutoPayPitchData()
                    else -> null
                }
                // The callbacks read the flow state at click time, so they pass the value current
                // then.
                AutoPayPitch(
                    data = autoPayPitchData,
                    onSwitchClick = {
                        autoPayPitchOnSwitchClick.invoke(autopayUiFlow.value)
                    },
                    onInfoClick = {
                        autoPayPitchOnInfoClick.invoke(autopayUiFlow.value)
                    },
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
    }
}
