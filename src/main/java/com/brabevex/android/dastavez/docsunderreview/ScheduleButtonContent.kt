/*
 * Compose content lambda that places ScheduleButton at the bottom centre of the enclosing box. The
 * button text comes from getScheduleDescription for the current screen, and the description is
 * empty with no icon. Clicks are routed through a ScheduleClickAction that wraps onScheduleClick.
 */
package com.brabevex.android.dastavez.docsunderreview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ScheduleButtonContent(
    private val scope: BoxScope,
    private val currentScreen: String,
    private val onScheduleClick: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        ScheduleButton(
            modifier = with(scope) {
                // align is a BoxScope extension, so it is reached through the captured box scope.
                Modifier.align(Alignment.BottomCenter)
            },
            buttonText = getScheduleDescription(currentScreen),
            description = "",
            icon = null,
            onButtonClick = remember(currentScreen,onScheduleClick) {
                // This is remembered with currentScreen and onScheduleClick as keys, so the same
                // action instance is kept across recompositions until either key changes.
                ScheduleClickAction(
                    currentScreen = currentScreen,
                    onScheduleClick = onScheduleClick,
                )
            }
        )

    }

}
