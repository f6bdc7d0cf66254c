/*
 * Renders the minimum-tenure confirmation dialog from MinTenureDialogData, wiring the proceed and
 * dismiss lambdas to the CTA and dismiss buttons. The title is reworded only when remote config
 * returns variant B or C and the title contains the phrase in any letter case. Otherwise the title
 * is shown as given. A null dialogData leaves both title and description null.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.Composable
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig

internal class MinTenureDialogContent(
    private val dialogData: MinTenureDialogData?,
    private val minTenureProceedAction: () -> Unit,
    private val minTenureDialogDismissAction: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CartDialog(
            // Redesigned tenure selector variants show "monthly payment plan" instead of "1 month tenure"
            title = if ((RemoteConfig.shouldShowRedesignedTenureSelector() == "variantB_tenure_selector" ||
                        RemoteConfig.shouldShowRedesignedTenureSelector() == "variantC_tenure_selector") &&
                dialogData?.info?.title?.lowercase()?.contains("1 month tenure") == true
            ) {
                // Matching is case-insensitive, like the lowercase check above, so "Pick 1 Month
                // Tenure" becomes "Pick monthly payment plan".
                dialogData?.info?.title?.replace("1 month tenure", "monthly payment plan", ignoreCase = true)
            } else {
                dialogData?.info?.title
            },
            description = dialogData?.info?.description,
            ctaText = "Proceed".uppercase(),
            onClick = minTenureProceedAction,
            onDismissClick = minTenureDialogDismissAction,
            mainIconResourceId = R.drawable.ic_min_tenure_info_icon
        )
    }

}
