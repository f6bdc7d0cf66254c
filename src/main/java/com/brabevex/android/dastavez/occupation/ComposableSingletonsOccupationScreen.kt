/*
 * Holds two composable lambdas as shared singletons. One is a dimmed loading overlay drawn inside
 * an AnimatedVisibilityScope. The other calls OccupationScreen with fixed sample data.
 */
package com.brabevex.android.dastavez.occupation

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.network.model.DetailSectionDto
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.network.model.StateDto

/**
 * Each member is built once, when the object is first accessed, and the same lambda instance is
 * reused after that.
 */
internal object ComposableSingletonsOccupationScreenKt {

    // Dimmed overlay that swallows clicks and shows a centered progress indicator
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(Color.White.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {}
        ) {
            // The indicator is centered over the 60% white fill, whose clip rounds only the top
            // two corners by 8dp. Its tint comes from the theme's primary color.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AgoraTheme.colors.primary
            )
        }
    }

    /**
     * Renders OccupationScreen with three occupation choices (Salaried, Business Person and
     * Freelancer) and an empty lambda for each callback. The state holds no selectOccupation
     * action.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        OccupationScreen(
            ScreenDetailsDto(
                detailSection = DetailSectionDto(
                    StateDto(
                        occupationList = listOf("Salaried", "Business Person", "Freelancer")
                    )
                )
            ),
            {},
            {}
        )
    }
}
