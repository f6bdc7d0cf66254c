/*
 * Provides one fixed composable lambda that renders ScheduleListingScreen over a minty3
 * background, with a whole SchedulesResponse built from literals: a delivery address and three
 * schedules. Data flows one way only, from these constants into the screen. Because onActionClick
 * ignores both arguments, an action tapped in the rendered list reaches no other code. The three
 * schedules vary their action lists (three, none, one) and mix DELIVERY and PICK-UP entity types.
 * None of them sets a date highlighter, rule tag or timestamp, leaving those to the Schedule
 * constructor's defaults.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.DeliveryAddress
import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.SchedulesResponse

/**
 * A Kotlin object, so the single lambda is created once, when the object is first accessed, and
 * then shared by every caller. The SchedulesResponse inside it, however, is rebuilt on each
 * invocation because it is constructed in the lambda body.
 */
internal object ComposableSingletonsScheduleListingScreenKt {
    /**
     * The background modifier is built here and handed to the screen as its modifier parameter.
     * The address string holds four lines joined by newline characters, so the screen receives
     * multi-line address text. First schedule: three DELIVERY entities and three actions (one
     * event with a clickAction, two navigation entries with the same clickLink). Second: PICK-UP,
     * DELIVERY, PICK-UP entities and an empty action list from listOf(). Third: DELIVERY, PICK-UP,
     * DELIVERY entities and a single navigation action. Within each schedule, the entities share
     * every argument except type.
     */
    val `lambda-1`: @Composable () -> Unit = {
        ScheduleListingScreen(
            modifier =
                Modifier
                    .background(
                        minty3,
                    ),
            onActionClick = { _, _ -> },
            data =
                SchedulesResponse(
                    deliveryAddress =
                        DeliveryAddress(
                            name = "Sample Customer",
                            contact = "9000000000",
                            address = "221B Baker Street\nNight Club\nOpen Till 2 AM\nHappy Hour: 4 PM",
                        ),
                    schedules =
                        listOf(
                            Schedule(
                                title = "You might not get your products at all",
                                description = "Yeah you read that right. We might spit in your face and not deliver your furniture for at least 30 days. But don't worry we will keep charging you through your nose",
                                entities =
                                    listOf(
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                    ),
                                applicableActionList =
                                    listOf(
                                        ApplicableAction(
                                            image = "NSFW.jpg",
                                            clickAction = "confirm_availability",
                                            title = "Confirm",
                                            type = "event",
                                        ),
                                        ApplicableAction(
                                            image = "NSFW.jpg",
                                            clickLink = "brabevex://my/visits",
                                            title = "Reschedule",
                                            type = "navigation",
                                        ),
                                        ApplicableAction(
                                            image = "NSFW.jpg",
                                            clickLink = "brabevex://my/visits",
                                            title = "Cancel",
                                            type = "navigation",
                                        ),
                                    ),
                            ),
                            Schedule(
                                title = "You might not get your products at all",
                                description = "Yeah you read that right. We might spit in your face and not deliver your furniture for at least 30 days. But don't worry we will keep charging you through your nose",
                                entities =
                                    listOf(
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "PICK-UP",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "PICK-UP",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                    ),
                                applicableActionList = listOf(),
                            ),
                            Schedule(
                                title = "You might not get your products at all",
                                description = "Yeah you read that right. We might spit in your face and not deliver your furniture for at least 30 days. But don't worry we will keep charging you through your nose",
                                entities =
                                    listOf(
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "PICK-UP",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                        Entity(
                                            daysLeft = 69,
                                            image = "NSFW.jpg",
                                            name = "Rizz Height Adjustable Standing ",
                                            quantity = 23,
                                            type = "DELIVERY",
                                            cardId = "ITEM_RIZZ",
                                        ),
                                    ),
                                applicableActionList =
                                    listOf(
                                        ApplicableAction(
                                            image = "NSFW.jpg",
                                            clickLink = "brabevex://my/visits",
                                            title = "Cancel",
                                            type = "navigation",
                                        ),
                                    ),
                            ),
                        ),
                ),
        )
    }
}
