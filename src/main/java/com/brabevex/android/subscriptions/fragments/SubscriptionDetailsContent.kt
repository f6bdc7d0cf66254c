/*
 * Draws the scrollable subscription details screen from the fragment's navigation arguments. A top
 * bar is always shown; the cards appear only when the arguments carry subscription details. Date
 * strings are parsed with inputDateFormat and shown with outputDateFormat. The caller owns the
 * coroutine scope and the sheet state, so the services card can open the bottom sheet.
 * showInclusions is passed straight through to InclusionsContent, so that state lives outside this
 * function.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.subscriptions.components.SubscriptionDetailCard
import com.brabevex.android.subscriptions.components.SubscriptionServiceCard
import com.brabevex.android.widget.TopBarWithUp

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Both formatters are nullable. With a null inputDateFormat every date is null and shows as an
 * empty string. With a null outputDateFormat a parsed date formats to null rather than "".
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SubscriptionDetailsContent(
    fragment: SubscriptionDetailsFragment,
    inputDateFormat: SimpleDateFormat?,
    outputDateFormat: SimpleDateFormat?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    showInclusions: MutableState<Boolean>
) {
    // The scroll is applied to the whole column, so all the cards scroll together. fillMaxSize
    // stretches the gray1 background over the full screen even when there is little content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(com.brabevex.android.common.ui.theme.gray1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Going up uses the fragment's NavController, so it returns to whatever destination opened
        // this screen.
        TopBarWithUp(
            "My Subscriptions",
            { fragment.findNavController().navigateUp() },
            modifier =
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        // When the arguments hold no details, the screen shows only the top bar.
        val subscriptionDetails = fragment.args.subscriptionDetails
        if (subscriptionDetails != null) {
            // The constant null key makes the expanded event fire once each time this branch
            // enters composition, not on every recomposition.
            LaunchedEffect(key1 = null) {
                fragment.sendSubscriptionExpandedEvent(subscriptionDetails)
            }
            // sheetState.show() suspends while the sheet animates, so it is launched in the
            // caller's scope from the click handler.
            SubscriptionServiceCard(
                "Subscription Services",
                R.drawable.ic_black_calendar,
                { scope.launch { sheetState.show() } },
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 16.dp,
                    bottom = 24.dp
                )
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 22.dp
                    ),
                RoundedCornerShape(16.dp),
                backgroundColor = white,
                border = BorderStroke(1.dp, gray2),
                elevation = 2.dp
            ) {
                InclusionsContent(
                    subscriptionDetails = subscriptionDetails,
                    showInclusions = showInclusions
                )
            }
            // A null or empty date string skips parsing and becomes null. The same pattern is used
            // for the end date and for both renewal dates.
            val startedOnDate = if (subscriptionDetails.tenureStartDate.isNullOrEmpty())
                null
            else
                inputDateFormat?.parse(
                    subscriptionDetails.tenureStartDate
                )
            val paidTillDate = if (subscriptionDetails.tenureEndDate.isNullOrEmpty())
                null
            else
                inputDateFormat?.parse(
                    subscriptionDetails.tenureEndDate
                )
            // Each date argument becomes "" when the date is null. For example, tenureStartDate =
            // "" gives startedOnDate = null and the text "". The value-added services list has its
            // null entries removed before ActiveStateFilter receives it.
            SubscriptionDetailCard(
                "Subscription details:",
                subscriptionDetails.displayState,
                "Started on:",
                (if (startedOnDate != null) outputDateFormat?.format(startedOnDate) else ""),
                "Paid till:",
                (if (paidTillDate != null) outputDateFormat?.format(paidTillDate) else ""),
                "Your Product is secured with", subscriptionDetails.valueAddedServices?.filterNotNull(),
                ActiveStateFilter,
                "Address details:",
                subscriptionDetails.userDetails?.deliveryAddress?.name,
                subscriptionDetails.userDetails?.deliveryAddress?.city,
                subscriptionDetails.userDetails?.deliveryAddress?.address
            )
            // The renewal card appears only when both renewalSummary and upcomingRenewal are
            // non-null.
            subscriptionDetails.renewalSummary?.upcomingRenewal?.let {
                val renewalStartedOn = if (it.renewalStartDate.isNullOrEmpty())
                    null
                else
                    inputDateFormat?.parse(
                        it.renewalStartDate
                    )
                val renewalPaidTill = if (it.renewalEndDate.isNullOrEmpty())
                    null
                else
                    inputDateFormat?.parse(
                        it.renewalEndDate
                    )
                // The state text is passed as an empty string. The services come from the renewal,
                // but the address comes from the subscription's own userDetails.
                SubscriptionDetailCard(
                    "Future Renewals:",
                    "",
                    "Starts on:",
                    (if (renewalStartedOn != null) outputDateFormat?.format(
                        renewalStartedOn
                    ) else ""),
                    "Paid till:",
                    (if (renewalPaidTill != null) outputDateFormat?.format(
                        renewalPaidTill
                    ) else ""),
                    "Your Product is secured with", it.valueAddedServices?.filterNotNull(),
                    ActiveStateFilter,
                    "Address details:",
                    subscriptionDetails.userDetails?.deliveryAddress?.name,
                    subscriptionDetails.userDetails?.deliveryAddress?.city,
                    subscriptionDetails.userDetails?.deliveryAddress?.address
                )
            }
        }
    }
}
