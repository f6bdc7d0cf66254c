/*
 * Holds one cached composable lambda that renders ManageSubscriptionScreen with a fixed sample
 * plan and no-op callbacks. The lambda runs its body unless the change bits show nothing changed
 * and the composer is skipping, and it wraps the render in trace start and end events only while
 * tracing is on.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto

object `ComposableSingletons$ManageSubscriptionScreenKt` {
    /**
     * The lambda instance is cast to Function2 at the end, and this suppression covers that
     * unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1395678018, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1395678018,
                    changed,
                    -1,
                    "com.brabevex.zenith.subscription.manage.ComposableSingletons\$ManageSubscriptionScreenKt.lambda-1.<anonymous> (ManageSubscriptionScreen.kt:170)",
                )
            }
            // The sample plan sets only two flags to true and one status AmountStringDto, and
            // leaves every other field null.
            ManageSubscriptionScreen(
                null,
                SubscriptionPlanDto(
                    null,
                    null,
                    null,
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    null,
                    null,
                    AmountStringDto("KYC Under Review", "kyc-under_review"),
                    null,
                ),
                {},
                {},
                { _, _ -> },
                composer,
                28096,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping jumps past the group and keeps its previous output.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
