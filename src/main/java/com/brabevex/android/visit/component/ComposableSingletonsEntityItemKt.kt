/*
 * Holds two composable lambdas, each rendering one EntityItem from a hard-coded sample Entity
 * whose fields match apart from the first.
 */
package com.brabevex.android.visit.component

import androidx.compose.runtime.Composable
import com.brabevex.android.network.reschedule.models.Entity

// Sample content for the entity item previews
object `ComposableSingletons$EntityItemKt` {
    internal val lambda_1: @Composable (() -> Unit) =  @Composable {
        EntityItem(Entity(69,"NSFW.jpg","Rizz Height Adjustable Standing ",23,"DELIVERY","ITEM_RIZZ"))
    }

    internal val lambda_2: @Composable (() -> Unit) =  @Composable {
        // Passes null as the first Entity field and is otherwise identical to lambda_1, so
        // EntityItem is shown both with and without that value.
        EntityItem(Entity(null,"NSFW.jpg","Rizz Height Adjustable Standing ",23,"DELIVERY","ITEM_RIZZ"))
    }
}
