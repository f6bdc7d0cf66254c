/*
 * Shows the outcome of confirming a reschedule inside the reschedule flow. When its view is
 * created it asks the activity-shared view model to confirm, using the host activity's visit id
 * and the header passed as a navigation argument. The Compose content observes the view model's
 * confirmReschedule LiveData. It draws a success or failure summary with one row per product, and
 * hands every other state to LoadingScreen. Two buttons sit below the summary: one goes back to
 * the previous reschedule screen, the other goes home. The system back press always goes home.
 */
package com.brabevex.android.reschedule.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.reschedule.RescheduleActivity
import com.brabevex.android.reschedule.models.ConfirmRescheduleData
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.ui.UiState

class RescheduleConfirmationFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads the same confirmReschedule result as the
     * activity's other screens. The result therefore outlives this fragment's view, which the
     * re-send check in onViewCreated relies on.
     */
    val viewModel by activityViewModels<RescheduleViewModel>()

    /**
     * Read lazily from the fragment arguments; only the header field is used, and it is passed
     * straight into the confirm call.
     */
    val args by navArgs<RescheduleConfirmationFragmentArgs>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireActivity())
        composeView.setContent {
            // Intercepts system back so it does not pop back to earlier reschedule steps; it takes
            // the same route as the GO TO HOME button, unlike the outlined button, which pops the
            // stack.
            BackHandler { goToHome() }
            // Holds null until the LiveData emits, and UI draws nothing for null, so at first only
            // the button row is visible.
            val confirmReschedule = viewModel.confirmReschedule.observeAsState()
            // UI Container
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // The weight gives the list all height left over after the buttons, keeping the
                // buttons pinned at the bottom while a long product list scrolls. The whole
                // summary is a single lazy item.
                LazyColumn(modifier = Modifier.weight(1f)) { item { UI(confirmReschedule.value) } }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Pops only this destination off the navigation back stack, returning to the
                    // previous reschedule screen with the shared view model state intact.
                    OutlinedButton(
                        onClick = { composeView.findNavController().popBackStack() },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White, contentColor = minty7),
                        shape = RoundedCornerShape(50)
                    ) {
                        Text(modifier = Modifier.padding(vertical = 5.dp), text = "BACK TO RESCHEDULE", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7))
                    }
                    Spacer(modifier = Modifier.width(22.dp))
                    // Both buttons take weight 1f, so they split the row width equally after the
                    // 22dp spacer.
                    Button(
                        onClick = ::goToHome,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
                        shape = RoundedCornerShape(50)
                    ) { Text(text = "GO TO HOME", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray1)) }
                }
            }
        }
        return composeView
    }

    /**
     * The intent is built from the fragment's context first. finishAffinity then finishes this
     * activity and those below it in the task that share its affinity, so Home opens without the
     * reschedule flow behind it.
     */
    private fun goToHome() {
        val intent = Intent(context, HomeActivity::class.java)
        activity?.let { ActivityCompat.finishAffinity(it) }
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, including when the fragment comes back from
        // the back stack, and then sends the confirm call again with the same visit id and
        // header. A view made again after a rotation keeps the call already sent, unless the
        // process was ended and the view model holds no result.
        if (savedInstanceState == null || viewModel.confirmReschedule.value == null) {
            // The cast requires this fragment to be hosted by RescheduleActivity; any other host
            // throws a ClassCastException here.
            viewModel.confirmReschedule(
                Furlink.rescheduleNetworkDataSource,
                (activity as RescheduleActivity).visitId,
                args.header
            )
        }
    }

    /**
     * Draws nothing for a null state or for Success carrying null data. Every state other than
     * Success goes to LoadingScreen.
     */
    @Composable
    private fun UI(uiState: UiState<*>?) {
        uiState ?: return
        when (uiState) {
            is UiState.Success -> {
                if (uiState.data == null) return
                // Success data must be this nested ConfirmRescheduleData type; any other payload
                // makes the cast throw.
                val data = uiState.data as ConfirmRescheduleData.Companion.ConfirmRescheduleData
                // Only the exact string "FAILED" counts as failure. Any other status, for example
                // "PARTIAL", shows the successful icon and title.
                val isRescheduled = data.status != "FAILED"
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(vertical = 20.dp)) {

                    Image(painter = painterResource(id = if (isRescheduled) R.drawable.ic_order_cancel_successful else R.drawable.ic_order_cancel_failed), contentDescription = "")
                    Text(text = if (isRescheduled) "Order Rescheduled Successfully" else "Order Rescheduling Failed", modifier = Modifier.padding(top = 20.dp), style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, gray8))

                    Box(modifier = Modifier.fillMaxSize().padding(start = 24.dp, top = 48.dp, end = 24.dp).border(1.dp, gray3, RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart) {

                        Column(modifier = Modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                            // The count is simply products.size, so three products give "3 items
                            // Rescheduled".
                            Text(text = "${data.products.size} items Rescheduled", modifier = Modifier.padding(start = 24.dp), style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray8))
                            Divider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), color = gray3, thickness = 1.dp)
                            // A plain forEachIndexed, not lazy items, because the list already
                            // sits inside a single lazy item. All rows are composed at once.
                            data.products.forEachIndexed { index, it ->
                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    Row(modifier = Modifier.padding(horizontal = 28.dp, vertical = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                                        AsyncImage(model = it.imageURL, contentDescription = "Image", modifier = Modifier.size(48.dp), placeholder = painterResource(id = R.drawable.placeholder))

                                        Column(modifier = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                            Text(text = it.name, style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7))
                                            // Falls back to a fixed label when reschedulingDate or
                                            // its message is missing. The date line below falls
                                            // back to an empty string instead.
                                            Text(modifier = Modifier.padding(top = 12.dp), text = it.reschedulingDate?.message ?: "Pick-up/Delivery Rescheduled on", style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray8))
                                            Text(text = it.reschedulingDate?.date?.displayValue ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray8))
                                        }
                                    }
                                    // Dividers go only between rows, and the card border closes
                                    // off the last row. With three products, indices 0 and 1 get a
                                    // divider and index 2 does not; a single product gets none.
                                    if (index != data.products.size - 1) Divider(modifier = Modifier.fillMaxWidth(), color = gray3, thickness = 1.dp)
                                }
                            }
                        }
                    }
                }
            }
            else -> LoadingScreen(uiState)
        }
    }
}
