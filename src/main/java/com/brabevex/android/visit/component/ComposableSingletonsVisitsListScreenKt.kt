package com.brabevex.android.visit.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto

// Sample content for the visits list previews
object `ComposableSingletons$VisitsListScreenKt` {
    /**
     * One visit mixing a DELIVERY and a PICKUP entity with identical names. No modifier is passed,
     * so VisitsListScreen's own default applies, and both callbacks are empty.
     */
    internal val lambda_1: @Composable () -> Unit = {
        VisitsListScreen(
            VisitListDto(
                listOf(
                    Visit(
                        "18th June 1996",
                        listOf(
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "DELIVERY", "ITEM_RIZZ"),
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "PICKUP", "ITEM_RIZZ")
                        ),
                        420,
                        "FUR_COAT"
                    )
                )
            ),
            onRescheduleClick = {},
            onScreenLoad = {}
        )
    }
    /**
     * Two visits with the same date string, each holding entities of one type only: the first all
     * PICKUP, the second all DELIVERY. Apart from type, every field matches. Minty2 is set as
     * background, and both callbacks are empty.
     */
    internal val lambda_2: @Composable () -> Unit = {
        VisitsListScreen(
            VisitListDto(
                listOf(
                    Visit(
                        "18th June 1996",
                        listOf(
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "PICKUP", "ITEM_RIZZ"),
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "PICKUP", "ITEM_RIZZ")
                        ),
                        420,
                        "FUR_COAT"
                    ),
                    Visit(
                        "18th June 1996",
                        listOf(
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "DELIVERY", "ITEM_RIZZ"),
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table", 23, "DELIVERY", "ITEM_RIZZ")
                        ),
                        420,
                        "FUR_COAT"
                    )
                )
            ),
            modifier = Modifier.background(Minty2),
            onRescheduleClick = {},
            onScreenLoad = {}
        )
    }
}
