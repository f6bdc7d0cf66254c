/*
 * Shows a deal banner that switches between a collapsed, clickable "Super Saver deal" label and an
 * expanded progress view, depending on isOpen. Both views call the same onClick, so the caller
 * toggles isOpen and this component only reflects it. On entering composition it also sends one
 * analytics event with the cart total and the progress value.
 */
package com.brabevex.android.liquidation_flow.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.AgoraApplication
import com.brabevex.android.events.Events

@Composable
fun LiquidationSpinnerComponent(
    primaryBoldText: String? = null,
    secondaryText: String,
    trailingText: String? = null,
    showTrailingIcon: Boolean = false,
    weight: Float,
    progress: Double,
    screenName: String,
    isOpen: Boolean,
    onClick: () -> Unit
) {

    val context = LocalContext.current
    // The safe cast gives a null appState when the application is not an AgoraApplication, as in
    // previews, so cart_value is logged as null instead of crashing.
    val appState = (context.applicationContext as? AgoraApplication)?.appState

    // Logs the progress bar impression once, on first composition
    LaunchedEffect(null) {
        // Because the effect key is constant, only the progress value at first composition is
        // reported; later changes are not logged.
        Events.sendEvent(
            context = context,
            screenName = screenName,
            eventName = "Min Cart Progress Bar",
            attributes = hashMapOf(
                "lineofproduct" to "RENT",
                "cart_value" to appState?.cartDto?.value?.totalPrice?.value,
                "visibility_of_progress_bar" to true,
                "progress_completion_percentage" to progress
            )
        )
    }

    // isOpen and !isOpen are complements, so once animations settle exactly one of the two views
    // is visible.
    AnimatedVisibility(visible = !isOpen) {
        VerticalTextComponent(
            modifier = Modifier
                .clickable { onClick() },
            text = "Super Saver deal",
        )
    }
    AnimatedVisibility(visible = isOpen) {
        // These arguments are positional, so reordering them here or in the callee changes which
        // value binds to which parameter.
        LiquidationProgressComponent(
            primaryBoldText,
            secondaryText,
            trailingText,
            showTrailingIcon,
            weight,
            progress,
            onClick = onClick
        )
    }
}

@Preview (
    showBackground = true,
)
@Composable
private fun LiquidationSpinnerPreview() {
    // Renders the collapsed label state.
    LiquidationSpinnerComponent(
        secondaryText = "Shop for ₹8000 and get 1 item @₹21/mo!",
        weight = 0.7f,
        progress = 0.5,
        isOpen = false,
        onClick = {},
        screenName = "",
        showTrailingIcon = true
    )
}

@Preview
@Composable
private fun LiquidationSpinnerPreview2() {
    // Renders the expanded state, with the bold title and trailing text.
    LiquidationSpinnerComponent(
        primaryBoldText = "Deal Unlocked",
        secondaryText = "Get 1 item @₹21/mo",
        weight = 1.0f,
        progress = 0.5,
        trailingText = "See Products",
        screenName = "",
        isOpen = true,
        onClick = {}
    )
}
