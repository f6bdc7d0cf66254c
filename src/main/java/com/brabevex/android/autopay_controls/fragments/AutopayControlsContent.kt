/*
 * Draws the autopay controls screen as a composable function object that reads a shared UI state
 * holder. Each time it runs, it reads the current state. Loading and error states go to a
 * full-size LoadingScreen. A success with no mandate entries builds a scrollable "not found" page,
 * and a success with mandates hands the list to AutopayControlsLazyColumn. The fragment,
 * bottom-sheet flag, coroutine scope and sheet state are passed on to action objects and the list
 * builder; a null state value renders only the empty outer Box.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp
import kotlinx.coroutines.CoroutineScope

class AutopayControlsContent(private val autopayControlsData: State<UiState<AutopayControlsResponseDto?>?>, private val fragment: AutopayControlsFragment, private val showBottomSheet: MutableState<String?>, private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value during composition registers the read, so any later change to the State
        // makes Compose run invoke again.
        val uiState = autopayControlsData.value
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Error shares the loading branch; LoadingScreen receives the state itself and decides
            // what to draw for each case.
            if (uiState is UiState.Loading || uiState is UiState.Error) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LoadingScreen(uiState)
                }
            } else if (uiState is UiState.Success) {
                val data = uiState.data
                // A null data object or a null mandate list both count as zero. For example, data
                // present with autopayMandateDetails null gives 0 and leads to the not-found page.
                val mandateCount = data?.autopayMandateDetails?.size ?: 0

                // No mandates: show the "not found" screen instead of the mandate list
                if (mandateCount <= 0) {
                    // Vertical scroll keeps the header, badge, image and text reachable when they
                    // are taller than the screen.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .background(gray1),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The up arrow gets a NavigateBackAction built around the fragment as its
                        // click callback.
                        TopBarWithUp(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), title = "Autopay Controls", onUpClick = NavigateBackAction(fragment))
                        Spacer(modifier = Modifier.height(32.dp))

                        Text(
                            text = "Manage your\nAutopay Subscription",
                            modifier = Modifier.padding(start = 36.dp, end = 0.dp, top = 0.dp, bottom = 16.dp),
                            style = TextStyleUtil.setColor(AgoraTextStyle.H10.workSans.semiBold, minty10),
                            lineHeight = 28.sp
                        )

                        // The badge card appears only when a badge exists and its displayValue is
                        // non-empty. A missing bgColor falls back to Transparent, leaving the card
                        // with no fill.
                        data?.mandateInfo?.statusBadge?.let { badge ->
                            if (!badge.displayValue.isNullOrEmpty()) {
                                Card(
                                    modifier = Modifier.padding(start = 36.dp, end = 0.dp, top = 0.dp, bottom = 16.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = badge.bgColor?.toAgoraColor() ?: Color.Transparent
                                    )
                                ) {
                                    // StatusBadgeLabel is built from the badge and then invoked
                                    // with the card's ColumnScope receiver, so its content is laid
                                    // out inside the card.
                                    StatusBadgeLabel(badge)(this)
                                }
                            }
                        }

                        // This spacer and the one below the image split the leftover height by
                        // weight. Without a CTA there are two, so each takes half; with the CTA's
                        // spacer there are three, so each takes a third.
                        Spacer(modifier = Modifier.weight(1f))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Coil loads the not-found icon with a 250 ms crossfade. The same
                            // placeholder drawable is shown while loading and if the load fails.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(data?.notFoundDetails?.icon ?: "")
                                    .crossfade(250)
                                    .build(),
                                contentDescription = "not found image",
                                modifier = Modifier.size(200.dp),
                                placeholder = painterResource(com.brabevex.android.R.drawable.placeholder),
                                error = painterResource(com.brabevex.android.R.drawable.placeholder),
                            )
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        // The heading is skipped when it is null or empty. It has 12 dp bottom
                        // padding, against 24 dp for the description below, to separate the text
                        // block from the CTA.
                        data?.notFoundDetails?.errorHeading?.let {
                            if (it.isNotEmpty()) {
                                Text(
                                    text = it,
                                    modifier = Modifier.fillMaxWidth().padding(start = 36.dp, end = 36.dp, top = 0.dp, bottom = 12.dp),
                                    style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.semiBold, gray8),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // The description follows the same null-or-empty rule as the heading, in a
                        // smaller gray style with a fixed 16 sp line height.
                        data?.notFoundDetails?.errorDescription?.let {
                            if (it.isNotEmpty()) {
                                Text(
                                    text = it,
                                    modifier = Modifier.fillMaxWidth().padding(start = 36.dp, end = 36.dp, top = 0.dp, bottom = 24.dp),
                                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray6),
                                    lineHeight = 16.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }

                        val ctaLabel = data?.notFoundDetails?.ctaLabel
                        val ctaURL = data?.notFoundDetails?.ctaURL
                        // The CTA is shown only when both label and URL are non-empty. ctaURL is
                        // only checked here; the click passes the whole data object on.
                        if (!ctaLabel.isNullOrEmpty() && !ctaURL.isNullOrEmpty()) {
                            Text(
                                text = ctaLabel,
                                modifier = Modifier.fillMaxWidth().padding(start = 36.dp, end = 36.dp, top = 0.dp, bottom = 0.dp)
                                    .clickable {
                                        // A new ContactSupportAction is built from the fragment
                                        // and the current data, then invoked at once on every tap.
                                        ContactSupportAction(fragment, data)()
                                    },
                                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, minty7),
                                lineHeight = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            // Adding this third weighted spacer below the CTA shrinks the two
                            // spacers around the image from halves to thirds of the free height.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                } else {
                    // With one or more mandates, the list is drawn lazily.
                    // AutopayControlsLazyColumn is built from the shared state objects and applied
                    // to the LazyListScope receiver to add its items.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(gray1)
                    ) {
                        AutopayControlsLazyColumn(data, fragment, showBottomSheet, scope, sheetState)(this)
                    }
                }
            }
        }
    }
}
