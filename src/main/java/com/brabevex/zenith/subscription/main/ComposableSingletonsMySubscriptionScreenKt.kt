/*
 * Holds two composable lambdas as fields of one singleton object, so each is created once and the
 * same instance is reused on every composition. The first is a loading overlay: a translucent
 * purple surface with rounded top corners that fills its parent, absorbs taps and centres a
 * spinner. The second renders MySubscriptionScreen with fixed input values and callbacks that do
 * nothing.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.ui.UnlmtdPurple11
import com.brabevex.zenith.ui.UnlmtdUltraLightText

object `ComposableSingletons$MySubscriptionScreenKt` {
    /**
     * Typed with an AnimatedVisibilityScope receiver, so it must be invoked within that scope,
     * though the body uses none of its members. Clip comes before background so the 0.9 alpha fill
     * follows the rounded 8dp top corners.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(UnlmtdPurple11.copy(alpha = 0.9f))
                // Empty click handler keeps touches from reaching the content below the overlay
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {},
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The box aligns content to TopStart, so this modifier's own Center alignment is what
            // places the spinner mid-overlay.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = UnlmtdUltraLightText
            )
        }
    }
    /**
     * The plan shows KYC status with a display text and a key string, and sets the resubscribe
     * flag; every callback ignores its arguments.
     */
    internal val lambda_2: @Composable () -> Unit = {
        MySubscriptionScreen(
            subscriptionPlan = SubscriptionPlanDto(
                showKycStatus = true,
                isReSucribeButtonShown = true,
                kycStatus = AmountStringDto("KYC Under Review", "kyc-under_review")
            ),
            onBack = {},
            onRCButtonClick = { _: SubscriptionDirection, _ ->

            },
            onToggleClick = {},
            isLoading = false,
            amount = 2000,
            onDirectionSelected = { _ -> },
            onPaymentClick = {},
            onRetryItemClick = {},
            onRetryBreakfastClick = {},
            onRetryMealNameClick = {},
            onRetryLunchClick = {},
            onRetryDinnerClick = {}
        )
    }
}
