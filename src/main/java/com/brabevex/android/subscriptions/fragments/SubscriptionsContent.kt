/*
 * Renders the "My Subscriptions" screen as one scrolling Compose column: a top bar, a card that
 * opens or closes a modal bottom sheet, a heading, and one card per subscription from the
 * response. The hosting fragment supplies the navigation controller, the context and activity
 * launches, while the caller supplies the coroutine scope and the sheet state that the card
 * toggles. Subscription data arrives through a Compose State, so the list part of the screen
 * recomposes when that state's value changes.
 */
package com.brabevex.android.subscriptions.fragments

import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import androidx.navigation.fragment.findNavController

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.events.Events
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto
import com.brabevex.android.network.subscriptions.SubscriptionsResponseDto
import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.subscriptions.components.SubscriptionCard
import com.brabevex.android.subscriptions.components.SubscriptionServiceCard
import com.brabevex.android.tto.TtoActivity
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads subscriptionsData.value during composition, so a new response value recomposes the card
 * list. The scope must be able to run suspend calls on sheetState, because show and hide are
 * suspend functions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SubscriptionsContent(
    subscriptionsData: State<SubscriptionsResponseDto?>,
    fragment: SubscriptionsFragment,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    view: ComposeView
) {
    // The column scrolls as a whole rather than through a lazy list, so every subscription card is
    // composed at once, however long the list is.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(gray1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Up pops the fragment's navigation back stack, returning to whatever destination opened
        // this screen.
        TopBarWithUp(
            title = "My Subscriptions",
            onUpClick = { fragment.findNavController().popBackStack() },
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )

        SubscriptionServiceCard(
            text = "Subscription Services",
            iconId = R.drawable.ic_black_calendar,
            onClick = {
                val context = fragment.requireContext()
                Events.sendEvent(
                    context = context,
                    screenName = "My Subscriptions",
                    eventName = "Subscription Services Bottomsheet Opened",
                    attributes = hashMapOf()
                )
                // Toggle the services bottom sheet
                scope.launch {
                    // Chooses the direction from the sheet's current visibility: a visible sheet
                    // is hidden, any other state is shown. The analytics event above is sent on
                    // every tap, before this choice is made.
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    } else {
                        sheetState.show()
                    }
                }
            },
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                top = 16.dp,
                bottom = 24.dp
            )
        )

        Text(
            text = "All Subscriptions",
            style = with(TextStyleUtil) {
                // Inside the TextStyleUtil scope, the chain starts from the H14 base style and
                // then sets the text colour from the theme's darkest text colour.
                AgoraTextStyle.H14.recline.medium.setColor(color = AgoraTheme.colors.textDarkest)
            },
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 24.dp,
            )
        )

        // A null response or a null list renders no cards, and null entries are skipped. For
        // example, [a, null, b] yields two cards, a then b.
        subscriptionsData.value?.subscriptions?.forEach { subscription ->
            if (subscription != null) {
                SubscriptionCard(
                    data = subscription,
                    onViewDetailsClick = {
                        fragment.findNavController().navigate(
                                SubscriptionsFragmentDirections
                                    .actionSubscriptionsFragmentToSubscriptionDetailsFragment(
                                        subscription,
                                    )
                            )
                    },
                    onBuyClick = {
                        fragment.startActivity(
                            Intent(
                                view.context,
                                TtoActivity::class.java
                            ).apply {
                                // Launches TtoActivity with the fixed "CONTEXT" = "RENT_TO_OWN"
                                // extra. Its intent is built from the Compose view's context, not
                                // the activity.
                                putExtra(
                                    "CONTEXT",
                                    "RENT_TO_OWN"
                                )
                            }
                        )
                    }, onRenewClick = {
                        fragment.activity?.let {
                            // Runs only while the fragment is attached to an activity. When
                            // fragment.activity is null, the renew tap does nothing.
                            fragment.startActivity(
                                Intent(
                                    it,
                                    RenewalsActivity::class.java
                                )
                            )
                        }
                    }, modifier = Modifier.padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 12.dp
                    )
                )
            }
        }
    }
}
