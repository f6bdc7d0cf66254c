/*
 * Supplies one composable lambda that renders VisitsListScreen from a fixed VisitListDto. The DTO
 * holds a single visit with two entities: a DELIVERY and a PICKUP. The PICKUP entity has a longer
 * name, and the entities' other fields are identical.
 */
package com.brabevex.android.visit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto

// Sample content for the visit card preview
object `ComposableSingletons$VisitCardKt` {
    /**
     * Nothing here is wrapped in remember, so the VisitListDto, Visit and Entity objects are built
     * anew each time the lambda runs. Changes to the sample data show up on the next composition.
     */
    internal val lambda_1: @Composable () -> Unit =  @Composable  {
        // Only this sample adds Minty2 background and 24dp top padding; both callbacks are
        // empty, so taps do nothing.
        VisitsListScreen(
            VisitListDto(
                listOf(
                    Visit(
                        "18th June 1996",
                        listOf(
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing ", 23, "DELIVERY", "ITEM_RIZZ"),
                            Entity(69, "NSFW.jpg", "Rizz Height Adjustable Standing Dining Table Combo 24", 23, "PICKUP", "ITEM_RIZZ")
                        ),
                        420,
                        "FUR_COAT"
                    )
                )
            ),
            modifier = Modifier
                .background(Minty2)
                .padding(top = 24.dp),
            onRescheduleClick = {},
            onScreenLoad = {}
        )
    }
}
