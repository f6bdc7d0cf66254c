/*
 * Supplies five ready-made composable lambdas, each calling ScheduleCard once with a Schedule
 * built from hard-coded values and an onActionClick handler that ignores both of its arguments.
 * The lambdas differ in which optional Schedule fields they set. Together they cover a card with a
 * date highlighter and rule tag, one with no actions passed, two with a timestamp and one or three
 * actions, and one whose entity and action lists are empty. The Schedule, entity list and action
 * list are constructed inside each lambda body, so they are built anew every time that lambda is
 * invoked.
 */
package com.brabevex.android.schedule.component

import androidx.compose.runtime.Composable
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.DateHighlighter
import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.Schedule

/**
 * As a Kotlin object, its five properties are initialized once, on first access to the object. The
 * same lambda instances are then returned to every caller. They are read-only vals, so callers
 * cannot replace them.
 */
internal object ComposableSingletonsScheduleCardKt {
    /**
     * Fullest card: sets title, description, a date highlighter with a label and a date text,
     * three entities built from identical arguments (same cardId, quantity 23, type DELIVERY), two
     * actions and a rule tag. The two actions show both shapes used here: an event type that
     * carries a clickAction string, and a navigation type that carries a clickLink instead. Each
     * leaves the other field to its constructor default. Timestamp is not passed, so the Schedule
     * constructor's default is used.
     */
    val `lambda-1`: @Composable () -> Unit = {
        ScheduleCard(
            schedule = Schedule(
                title = "You might not get your products at all",
                description = "Yeah you read that right. We might spit in your face and not deliver your furniture for at least 30 days. But don't worry we will keep charging you through your nose",
                dateHighlighter =
                    DateHighlighter(
                        title = "Delivery Date:",
                        text = "19 June 2024",
                    ),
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
                            title = "Confirm Availability LOL",
                            type = "event",
                        ),
                        ApplicableAction(
                            image = "NSFW.jpg",
                            clickLink = "brabevex://my/visits",
                            title = "Reschedule XD",
                            type = "navigation",
                        ),
                    ),
                applicableRuleTag = "#CB1538",
            ),
            onActionClick = { _, _ -> },
        )
    }

    /**
     * Keeps lambda-1's title, date highlighter and three identical entities, but uses a shorter
     * description and a different rule tag string. It passes no applicableActionList argument, so
     * ScheduleCard gets whatever default the Schedule constructor declares for that field rather
     * than an explicit list. Because timestamp is also omitted, date information reaches the card
     * only through the highlighter.
     */
    val `lambda-2`: @Composable () -> Unit = {
        ScheduleCard(
            schedule = Schedule(
                title = "You might not get your products at all",
                description = "Yeah you read that right. We might spit in your face and not deliver your furniture for at least 30 days.",
                dateHighlighter =
                    DateHighlighter(
                        title = "Delivery Date:",
                        text = "19 June 2024",
                    ),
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
                applicableRuleTag = "22FF00",
            ),
            onActionClick = { _, _ -> },
        )
    }

    /**
     * Drops the date highlighter and rule tag and passes a timestamp instead, written as an
     * ISO-8601 UTC string ending in Z. Only one action is supplied, of event type with a
     * clickAction, so the card receives a single-element action list. How the timestamp is parsed,
     * formatted or compared is up to ScheduleCard; this lambda only fixes its input. The three
     * entities again repeat the same arguments.
     */
    val `lambda-3`: @Composable () -> Unit = {
        ScheduleCard(
            schedule = Schedule(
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
                            title = "Confirm Availability LOL",
                            type = "event",
                        ),
                    ),
                timestamp = "2027-06-18T18:30:00Z",
            ),
            onActionClick = { _, _ -> },
        )
    }

    /**
     * Like lambda-3 but with a different timestamp value and three actions. One is an event with a
     * clickAction; the other two are navigation entries that share the same clickLink and differ
     * only in title. Three is the longest action list among the five lambdas here (the others pass
     * two, none, one and an empty list), so this is the case where ScheduleCard has to lay out
     * more than two actions.
     */
    val `lambda-4`: @Composable () -> Unit = {
        ScheduleCard(
            schedule = Schedule(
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
                timestamp = "2023-06-18T18:30:00Z",
            ),
            onActionClick = { _, _ -> },
        )
    }

    /**
     * Minimal case: short title and description, empty entity and action lists, and a timestamp,
     * with no date highlighter or rule tag. Passing emptyList() explicitly, instead of omitting
     * the arguments as lambda-2 does for actions, means ScheduleCard receives zero-length lists
     * whatever the constructor defaults are. Its handling of no entities and no actions is
     * therefore what runs here.
     */
    val `lambda-5`: @Composable () -> Unit = {
        ScheduleCard(
            schedule = Schedule(
                title = "Schedule",
                description = "Yeah you read",
                entities = emptyList(),
                applicableActionList = emptyList(),
                timestamp = "2023-06-18T18:30:00Z",
            ),
            onActionClick = { _, _ -> },
        )
    }
}
