/*
 * Handles a subscription card choice: it marks a new plan as selected, stores the card, sets its
 * name as the one loading, then calls putUser with a JSON body holding the card's cityPlanId. The
 * home data source and a PutUserNavigateCallback go with the request, so the response callback
 * navigates to PLP.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.runtime.MutableState

import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.home.HomeDirection
import com.brabevex.zenith.home.ZenithViewModel
import com.brabevex.zenith.ui.SubscriptionCardData

internal class SubscriptionCardSelected(
    private val viewModel: ZenithViewModel,
    private val isNewPlanSelected: MutableState<Boolean>,
    private val lastSelectedSubscriptionCard: MutableState<SubscriptionCardData?>,
    private val currentLoadingSubscriptionCard: MutableState<String?>,
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit
) : (SubscriptionCardData) -> Unit {
    override fun invoke(card: SubscriptionCardData) {
        // These three writes happen before the request is made, whatever its outcome.
        isNewPlanSelected.value = true
        lastSelectedSubscriptionCard.value = card
        currentLoadingSubscriptionCard.value = card.name
        viewModel.putUser(
            Util.createJsonRequestBody(
                "cityPlanId" to card.cityPlanId
            ),
            ZenithNetLink.homeDataSource,
            PutUserNavigateCallback(onNavigate)
        )
    }
}
