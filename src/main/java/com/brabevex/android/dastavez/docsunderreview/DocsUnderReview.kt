/*
 * Shows the outcome of a document review: a status icon with a title and subtitle, a vertical
 * progress timeline, and one of two bottom action areas. DocsUnderReview turns the incoming screen
 * name into a DocsUnderReviewStatus, ignoring case. That status picks the icon in MessageWithImage
 * and the buttons in FooterButtons. The progress list from the screen data drives
 * UnderReviewTimeline, where each item's completionStatus sets its circle, its connector line and
 * its title colour. The showScheduleButton value decides whether the footer buttons or the
 * scheduling panel slides in. getScheduleDescription gives that panel its text from the same
 * screen name.
 */
package com.brabevex.android.dastavez.docsunderreview

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.R
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.network.model.DetailSectionDto
import com.brabevex.android.dastavez.network.model.ProgressStatusDto
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.network.model.StateDto
import com.brabevex.android.dastavez.network.model.TitleSectionDto

import com.brabevex.android.common.ui.components.CircleParameters
import com.brabevex.android.common.ui.components.LineParameters
import com.brabevex.android.common.ui.components.TimeLineContent
import com.brabevex.android.common.ui.components.TimelineNode
import com.brabevex.android.common.ui.components.TimelineNodePosition

/**
 * Root screen. The screen name is matched against each status's screenName after upper-casing both
 * sides, so the comparison ignores case. The back callback is wired through BackHandler, so system
 * back goes to onBack instead of the default back handling. data may be null; every field below is
 * read with safe calls and shows as blank or absent.
 */
@Composable
fun DocsUnderReview(
    modifier: Modifier = Modifier,
    data: ScreenDetailsDto?,
    showScheduleButton: ReviewButton,
    currentScreen: String,
    onGoHomeClicked: () -> Unit,
    onRequestCallClicked: () -> Unit,
    onBack: () -> Unit,
    onScheduleClick: () -> Unit
) {
    // Report the KYC outcome once when the screen is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and does not run
        // again if currentScreen later changes. FAILED and unrecognised names send no event.
        currentScreen.uppercase().run {
            when (this) {
                DocsUnderReviewStatus.SUCCESS.screenName.uppercase() -> EventHelper.kycCompleted()
                DocsUnderReviewStatus.DOCS_UNDER_REVIEW.screenName.uppercase() -> EventHelper.sendEventKycCompletedManually()
            }
        }
    }

    BackHandler(onBack = { onBack() })
    // Any name that matches no status falls back to DOCS_UNDER_REVIEW. This keeps the icon, footer
    // and texts in the under-review state rather than failing.
    val status = when(currentScreen.uppercase()) {
        DocsUnderReviewStatus.DOCS_UNDER_REVIEW.screenName.uppercase() -> DocsUnderReviewStatus.DOCS_UNDER_REVIEW
        DocsUnderReviewStatus.SUCCESS.screenName.uppercase() -> DocsUnderReviewStatus.SUCCESS
        DocsUnderReviewStatus.FAILED.screenName.uppercase() -> DocsUnderReviewStatus.FAILED
        else -> DocsUnderReviewStatus.DOCS_UNDER_REVIEW
    }
    AgoraTheme {
        // The Box lets the scheduling panel below be aligned to the bottom on top of the scrolling
        // column.
        Box(
            modifier = modifier
                .fillMaxHeight()
        ) {
            Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                MessageWithImage(
                    modifier = Modifier.padding(16.dp),
                    titleSection = data?.titleSection,
                    status = status
                )

                // A null data, detailSection, state or status list reaches UnderReviewTimeline as
                // null, and then no timeline is drawn.
                UnderReviewTimeline(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    list = data?.detailSection?.state?.onboardingProgressStatuses,
                )
                // Footer buttons appear only for FOOTER, and the scheduling panel only for
                // SELECT_DATE. For any other value neither area is shown.
                AnimatedVisibility(
                    visible = showScheduleButton == ReviewButton.FOOTER,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 8.dp),
                ) {
                    FooterButtons(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        status = status,
                        onGoHomeClicked = onGoHomeClicked
                    )
                }
            }
            // Slides in from below its own full height, since the enter offset lambda returns the
            // full height. The exit uses slideOutVertically's default offset.
            AnimatedVisibility(
                visible = showScheduleButton == ReviewButton.SELECT_DATE,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically { it },
                exit = slideOutVertically()
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For FAILED or an unknown screen the description is an empty string, but the
                    // spacer and the SCHEDULE DELIVERY button are still shown.
                    Text(
                        text = getScheduleDescription(currentScreen),
                        textAlign = TextAlign.Center,
                        style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                    )
                    Spacer(Modifier.height(16.dp))
                    BlueShadowButton(
                        text = "SCHEDULE DELIVERY",
                        onClick = { onScheduleClick() },
                        modifier = Modifier.fillMaxWidth(),
                        isFilled = true
                    )
                }
            }
        }
    }
}

/**
 * Status icon, title and subtitle stacked and centred. A null titleSection or null title fields
 * render as empty text, so the layout keeps its spacing.
 */
@Composable
fun MessageWithImage(
    modifier: Modifier = Modifier,
    titleSection: TitleSectionDto?,
    status: DocsUnderReviewStatus
) {
    // This when has no else, so it must cover every DocsUnderReviewStatus value. Adding a status
    // will not compile until an icon is chosen here.
    val icon = when(status) {
        DocsUnderReviewStatus.DOCS_UNDER_REVIEW -> R.drawable.ic_warning_exclamation
        DocsUnderReviewStatus.FAILED -> R.drawable.ic_error_cross_circle
        DocsUnderReviewStatus.SUCCESS -> R.drawable.ic_success_circle_check
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(icon),
            contentDescription = "KYC Review Status"
        )

        Spacer(Modifier.height(20.dp))

        Text(
            text = titleSection?.title.orEmpty(),
            style = AgoraTextStyle.H14.workSans.medium.setColor(gray8)
        )

        Spacer(Modifier.height(20.dp))

        Text(
            text = titleSection?.subTitle.orEmpty(),
            modifier = Modifier.padding(horizontal = 40.dp),
            textAlign = TextAlign.Center,
            style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
        )
    }
}

/**
 * GO HOME is always shown. REQUEST A CALL is added above it only for FAILED.
 */
@Composable
fun FooterButtons(
    modifier: Modifier = Modifier,
    status: DocsUnderReviewStatus,
    onGoHomeClicked: () -> Unit
) {
    // IntrinsicSize.Min makes the column as wide as its widest child's minimum intrinsic width.
    // The fillMaxWidth buttons then stretch to that width, so both buttons end up the same width.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(status == DocsUnderReviewStatus.FAILED) {
            BlueShadowButton(
                text = "REQUEST A CALL",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                isFilled = false
            )
        }
        BlueShadowButton(
            text = "GO HOME",
            onClick = { onGoHomeClicked() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            isFilled = true
        )
    }
}

/**
 * Draws one TimelineNode per status item, in list order. A null list draws nothing. An empty list
 * draws an empty padded column. A null item is drawn as a non-complete node with blank text.
 */
@Composable
private fun UnderReviewTimeline(
    modifier: Modifier = Modifier,
    list: List<ProgressStatusDto?>?
) {
    if (list == null) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        list.forEachIndexed { index, item ->
            val position = when {
                // A single item is treated as LAST, not FIRST. Example with size 3: index 0 is
                // FIRST, 1 is MIDDLE, 2 is LAST. With size 2: FIRST, then LAST.
                list.size == 1 -> TimelineNodePosition.LAST
                index == 0 -> TimelineNodePosition.FIRST
                index in 0 until list.size - 1 -> TimelineNodePosition.MIDDLE
                else -> TimelineNodePosition.LAST
            }

            // Only the exact, case-sensitive value "COMPLETE" gets the green circle. Every other
            // value, including null, gets the gray circle with the extra true argument.
            val circleParameters = when (item?.completionStatus) {
                "COMPLETE" -> CircleParameters(8.dp, green6)
                else -> CircleParameters(8.dp, gray3, true)
            }

            // The connector is drawn from a node toward the next one, so the last node never gets
            // one. Example: statuses COMPLETE, IN_PROGRESS, PENDING in a 3-item list give a green
            // line, a gray line and then no line.
            val lineParameters = if (index != list.size - 1) {
                when (item?.completionStatus) {
                    "COMPLETE" -> {
                        LineParameters(
                            2.dp,
                            Brush.verticalGradient(
                                listOf(
                                    green6,
                                    green6
                                )
                            )
                        )
                    }
                    "PENDING" -> {
                        // An item whose status is exactly "PENDING" gets no connector below it,
                        // even when it is not the last item.
                        null
                    }
                    else -> {
                        LineParameters(
                            2.dp,
                            Brush.verticalGradient(
                                listOf(
                                    gray3,
                                    gray3
                                )
                            )
                        )
                    }
                }
            } else {
                null
            }

            // The content lambda's modifier parameter shadows the function's modifier. The Box
            // uses the one TimelineNode supplies.
            TimelineNode(
                position = position,
                spacerBetweenNodes = 42.dp,
                circleParameters = circleParameters,
                lineParameters = lineParameters,
                content = { modifier ->
                    Box(
                        modifier = modifier
                            .wrapContentHeight()
                    ) {
                        TimeLineContent(
                            title = item?.title.orEmpty(),
                            subtitle = item?.message.orEmpty(),
                            titleColor = if (item?.completionStatus.equals("PENDING", true)) gray4 else gray8
                        )
                    }
                }
            )
        }
    }
}

/**
 * Preview of the timeline alone with one complete, one in-progress and one pending item. The nodes
 * show a green line, a gray line, and a grayed last title.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun UnderReviewTimelinePreview() {
    UnderReviewTimeline(
        list = listOf(
            ProgressStatusDto(
                "ORDER_PENDING",
                "COMPLETE",
                null,
                "Order",
                "Confirmed"
            ),
            ProgressStatusDto(
                "KYC_UNDER_REVIEW",
                "IN_PROGRESS",
                null,
                "KYC",
                "It may take upto 24 hours to verify your details.\nWe will notify you when we're done"
            ),
            ProgressStatusDto(
                "DELIVERY_YET_TO_BE_SCHEDULED",
                "PENDING",
                null,
                "Delivery",
                "Yet to be Scheduled"
            )
        )
    )
}

/**
 * Preview of the success state with every step complete, so every circle and line is green.
 * SELECT_DATE shows the scheduling panel instead of the footer.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DocsUnderReviewScreenSuccessPreview() {
    DocsUnderReview(
        data = ScreenDetailsDto(
            detailSection = DetailSectionDto(
                state = StateDto(
                    onboardingProgressStatuses = listOf(
                        ProgressStatusDto(
                            "ORDER_PENDING",
                            "COMPLETE",
                            null,
                            "Order",
                            "Confirmed"
                        ),
                        ProgressStatusDto(
                            "KYC_UNDER_REVIEW",
                            "COMPLETE",
                            null,
                            "KYC",
                            "It may take upto 24 hours to verify your details.\nWe will notify you when we're done"
                        ),
                        ProgressStatusDto(
                            "DELIVERY_YET_TO_BE_SCHEDULED",
                            "COMPLETE",
                            null,
                            "Delivery",
                            "Yet to be Scheduled"
                        ),
                    )
                )
            )
        ),
        showScheduleButton = ReviewButton.SELECT_DATE,
        currentScreen = "kycSucceeded",
        onGoHomeClicked = {},
        onRequestCallClicked = {},
        onBack = {},
        onScheduleClick = {}
    )
}

/**
 * Preview of the pending state with the scheduling panel shown. It passes its ProgressStatusDto
 * arguments in a different order than the preview above, so the status strings land in other
 * constructor positions.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DocsUnderReviewScreenPendingPreview() {
    DocsUnderReview(
        data = ScreenDetailsDto(
            detailSection = DetailSectionDto(
                state = StateDto(
                    onboardingProgressStatuses = listOf(
                        ProgressStatusDto(
                            "COMPLETE",
                            "ORDER_PENDING",
                            1,
                            "Order",
                            "Confirmed"
                        ),
                        ProgressStatusDto(
                            "IN_PROGRESS",
                            "KYC_UNDER_REVIEW",
                            null,
                            "KYC",
                            "It may take upto 24 hours to verify your details.\nWe will notify you when we're done"
                        ),
                        ProgressStatusDto(
                            "PENDING",
                            "DELIVERY_YET_TO_BE_SCHEDULED",
                            null,
                            "Delivery",
                            "Yet to be Scheduled"
                        ),
                    )
                )
            )
        ),
        showScheduleButton = ReviewButton.SELECT_DATE,
        currentScreen = "kycUnderReview",
        onGoHomeClicked = {},
        onRequestCallClicked = {},
        onBack = {},
        onScheduleClick = {}
    )
}

/**
 * Preview with the FOOTER value, so the footer is shown. If the name resolves to FAILED, REQUEST A
 * CALL appears above GO HOME.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DocsUnderReviewScreenCancelledPreview() {
    DocsUnderReview(
        data = ScreenDetailsDto(
            detailSection = DetailSectionDto(
                state = StateDto(
                    onboardingProgressStatuses = listOf(
                        ProgressStatusDto(
                            "COMPLETE",
                            "ORDER_PENDING",
                            1,
                            "Order",
                            "Confirmed"
                        ),
                        ProgressStatusDto(
                            "IN_PROGRESS",
                            "KYC_UNDER_REVIEW",
                            null,
                            "KYC",
                            "It may take upto 24 hours to verify your details.\nWe will notify you when we're done"
                        ),
                        ProgressStatusDto(
                            "PENDING",
                            "DELIVERY_YET_TO_BE_SCHEDULED",
                            null,
                            "Delivery",
                            "Yet to be Scheduled"
                        ),
                    )
                )
            )
        ),
        showScheduleButton = ReviewButton.FOOTER,
        currentScreen = "kycFailed",
        onGoHomeClicked = {},
        onRequestCallClicked = {},
        onBack = {},
        onScheduleClick = {}
    )
}

/**
 * Text for the scheduling panel, chosen by the same case-insensitive screenName match used in
 * DocsUnderReview.
 */
internal fun getScheduleDescription(screen: String): String {
    return when (screen.uppercase()) {
        // Under review, the user may pick a date early. The second paragraph says the date still
        // depends on KYC passing.
        DocsUnderReviewStatus.DOCS_UNDER_REVIEW.screenName.uppercase() -> {
            "Select a delivery date while you wait for your documents to get reviewed!\n\n" +
                    "The delivery date is subject to successful KYC!"
        }
        DocsUnderReviewStatus.SUCCESS.screenName.uppercase() -> {
            "Select a delivery date as per your convenience!"
        }
        // FAILED has no description, the same as an unrecognised screen name.
        DocsUnderReviewStatus.FAILED.screenName.uppercase() -> {
            ""
        }
        else -> ""
    }
}
