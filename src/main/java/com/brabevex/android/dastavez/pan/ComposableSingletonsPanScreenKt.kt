/*
 * Two composable lambdas scoped to AnimatedVisibilityScope, so they can only be placed inside an
 * AnimatedVisibility block. The first covers its parent with a translucent white layer and a
 * centred spinner. The second draws a white check icon. Both are stored as vals, so the same
 * lambda instance is reused on every recomposition.
 */
package com.brabevex.android.dastavez.pan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.util.AgoraTheme

internal object ComposableSingletonsPanScreenKt {
  // Loading overlay: swallows clicks while a spinner is shown on top of the content.
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
          Box(
              modifier = Modifier
                  .fillMaxSize()
                  .clip(RoundedCornerShape(
                      topStart = 8.dp,
                      topEnd = 8.dp
                  ))
                  .background(Color.White.copy(alpha = 0.6f))
                  .clickable(
                      interactionSource = MutableInteractionSource(),
                      indication = null,
                      onClick = {}
                  ),
              contentAlignment = Alignment.TopStart
          ) {
            // Centred with align even though the Box uses TopStart, because contentAlignment only
            // applies to children that set no alignment of their own.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = AgoraTheme.colors.primary
            )
          }
      }
  /**
   * With no content description, accessibility services skip this icon, and its white tint shows
   * only over a non-white background.
   */
  internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
          Icon(
              imageVector = Icons.Default.Check,
              contentDescription = null,
              tint = Color.White
          )
      }
}
