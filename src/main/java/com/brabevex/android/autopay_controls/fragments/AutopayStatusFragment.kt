/*
 * Shows the result of cancelling an autopay mandate as a Compose screen hosted inside a Fragment.
 * It reads two LiveData streams from a view model shared with the host activity: the loaded
 * autopay controls data and the result of deleting the mandate. While the delete result is
 * Loading, a loading screen fills the view. Otherwise a success or failure layout is chosen by
 * whether that result is Success carrying true. The failure layout's retry button calls
 * deleteMandate again with the mandate id from the controls data, so the screen redraws from
 * whatever the view model next posts.
 */
package com.brabevex.android.autopay_controls.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.R
import com.brabevex.android.autopay_controls.viewmodel.AutopayControlsViewModel
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.subscriptions.SubscriptionsActivity
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp

/**
 * Has no layout XML and no arguments: all state comes from the activity-scoped view model, so the
 * delete call must be made, or its result posted, before or while this fragment is shown.
 */
class AutopayStatusFragment : Fragment() {
    /**
     * activityViewModels scopes the instance to the host activity, so another fragment in the same
     * activity that starts the deletion shares the isMandateDataDeleted state read here.
     */
    private val viewModel: AutopayControlsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built only in Compose; setContent recomposes whenever an observed LiveData
        // value changes.
        return ComposeView(requireContext()).apply {
            setContent {
                // observeAsState returns null until the LiveData first emits, so both states must
                // be treated as possibly null below.
                val autopayControlsState = viewModel.autopayControlsData.observeAsState()
                val mandateDataDeletedState = viewModel.isMandateDataDeleted.observeAsState()

                // Reduces the delete result to a nullable Boolean: Success(true) gives true,
                // Success(false) gives false, and Loading, any other UiState or a missing value
                // give null.
                val mandateDataDeleted = (mandateDataDeletedState.value as? UiState.Success)?.data

                // Keyed on the whole delete state, so the effect runs on first composition and
                // again each time a new state value arrives, not on every recomposition.
                LaunchedEffect(mandateDataDeletedState.value) {
                    // A null result (loading, non-Success or no value yet) sends nothing. Only a
                    // Success value logs an event, e.g. Success(false) sends status "failed".
                    mandateDataDeleted?.let {
                        Events.sendEvent(
                            requireContext(), "My Autopay Mandates",
                            "ACM End Mandate status screen loaded",
                            hashMapOf("status" to if (mandateDataDeleted) "success" else "failed")
                        )
                    }
                }

                // The theme and surface wrap both branches, so the loading screen and the result
                // layouts share the same styling.
                AgoraTheme(ThemeType.GENERIC) {
                    AgoraSurface {
                        // Only an explicit Loading state shows the spinner. A null value before
                        // the first emission falls through to the else branch and renders the
                        // failure layout.
                        if (mandateDataDeletedState.value is UiState.Loading) {
                            Box(
                                Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart,
                                content = { LoadingScreen(UiState.Loading) })
                        } else {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Uses the same test as the body below, so the title and content
                                // always agree: anything other than Success(true), including
                                // errors, is titled "Failure".
                                val topBarTitle =
                                    if ((mandateDataDeletedState.value as? UiState.Success)?.data == true) "Success"
                                    else "Failure"

                                // The up arrow delegates to the activity's back handling rather
                                // than popping this fragment directly. If the fragment is
                                // detached, activity is null and the click does nothing.
                                TopBarWithUp(
                                    topBarTitle,
                                    onUpClick = { activity?.onBackPressed() },
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                                )

                                // This weighted spacer and the one after the message split the
                                // leftover height equally. That keeps the icon and text block
                                // centred between the top bar and the bottom button row.
                                Spacer(modifier = Modifier.weight(1f))

                                // Success branch: reached only when the delete result is Success
                                // with data == true.
                                if ((mandateDataDeletedState.value as? UiState.Success)?.data == true) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_check_green_circle),
                                        contentDescription = "check icon",
                                        modifier = Modifier.size(60.dp)
                                    )

                                    Spacer(modifier = Modifier.height(24.dp))

                                    Text(
                                        text = "Your Autopay has been cancelled.",
                                        style = TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.semiBold,
                                            gray7
                                        ),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp
                                    )

                                    Spacer(modifier = Modifier.height(32.dp))

                                    Text(
                                        text = "Your subscription still remains active! Please make sure you don’t miss your payments to avoid any late payment fees!",
                                        modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                                        style = TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.regular,
                                            gray7
                                        ),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp
                                    )

                                    Spacer(modifier = Modifier.weight(1f))

                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 18.dp, vertical = 32.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Each button takes weight 1f, so the two share the row
                                        // width equally. No intent flags are added, so the target
                                        // activity opens on top of the current task.
                                        BlueShadowButton(
                                            text = "HOME",
                                            onClick = {
                                                activity?.let {
                                                    // Guarded by activity?.let, so a click after the
                                                    // fragment detaches is ignored instead of throwing.
                                                    startActivity(
                                                        Intent(
                                                            it,
                                                            HomeActivity::class.java
                                                        )
                                                    )
                                                }
                                            },
                                            modifier = Modifier.weight(1f)
                                        )

                                        // isFilled is passed only to the right-hand button,
                                        // marking it as the emphasised action in this row.
                                        BlueShadowButton(
                                            text = "MY SUBSCRIPTION",
                                            onClick = {
                                                activity?.let {
                                                    startActivity(
                                                        Intent(
                                                            it,
                                                            SubscriptionsActivity::class.java
                                                        )
                                                    )
                                                }
                                            },
                                            isFilled = true,
                                            modifier = Modifier.weight(1f)
                                        )
                                    }
                                } else {
                                    // Failure branch: covers Success(false), any non-Success state
                                    // other than Loading, and the null state before any value is
                                    // posted.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_cross_red_circle),
                                        contentDescription = "cross icon",
                                        modifier = Modifier.size(60.dp)
                                    )

                                    Spacer(modifier = Modifier.height(24.dp))

                                    Text(
                                        text = "We couldn’t cancel your Autopay!",
                                        style = TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.semiBold,
                                            gray7
                                        ),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp
                                    )

                                    Spacer(modifier = Modifier.height(32.dp))

                                    Text(
                                        text = "There seems to be an issue at the moment, please try again later!",
                                        modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                                        style = TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.regular,
                                            gray7
                                        ),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp
                                    )

                                    Spacer(modifier = Modifier.weight(1f))

                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 18.dp, vertical = 32.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {

                                        // In the failure row the subscriptions link is the
                                        // unfilled left button and retry is the filled primary
                                        // action.
                                        BlueShadowButton(
                                            text = "MY SUBSCRIPTION",
                                            onClick = {
                                                activity?.let {
                                                    startActivity(
                                                        Intent(
                                                            it,
                                                            SubscriptionsActivity::class.java
                                                        )
                                                    )
                                                }
                                            },
                                            modifier = Modifier.weight(1f)
                                        )

                                        // Retry reads the controls state at click time, not at
                                        // composition time. If that state is not Success, or
                                        // mandateInfo or autopayMandateId is null, the click
                                        // silently does nothing.
                                        BlueShadowButton(
                                            text = "RETRY",
                                            onClick = {
                                                val mandateId =
                                                    (autopayControlsState.value as? UiState.Success)?.data?.mandateInfo?.autopayMandateId
                                                mandateId?.let {
                                                    // The outcome arrives only through the view model's
                                                    // LiveData. If it posts Loading, the spinner
                                                    // replaces this layout, and a later Success value
                                                    // re-triggers the analytics effect above.
                                                    viewModel.deleteMandate(
                                                        Furlink.autopayControlsNetworkDataSource,
                                                        mandateId
                                                    )
                                                }
                                            },
                                            isFilled = true,
                                            modifier = Modifier.weight(1f)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
