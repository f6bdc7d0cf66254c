/*
 * Lays out bubble pairs in a row that scrolls sideways with the caller's ScrollState, 8 dp apart,
 * and draws the text of a single bubble. Every DismissibleBubble gets the same onDismiss, so the
 * caller removes a bubble by matching the pair it receives.
 */
package com.brabevex.android.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType

/** The bubbles in one horizontally scrolling row; each bubble reports its own pair on dismiss. */
@Composable
fun DismissibleBubblesContent(
  scrollState: ScrollState,
  bubbles: List<Pair<String, String?>>,
  type: ThemeType,
  onDismiss: (Pair<String, String?>) -> Unit
) {
  // horizontalScroll comes before padding, so the 8 dp padding sits inside the scrolled content
  // and moves with it.
  Row(
    modifier = Modifier.horizontalScroll(scrollState).padding(8.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    // Each pair goes in whole, so two equal pairs would be indistinguishable to onDismiss.
    bubbles.forEach { DismissibleBubble(text = it, type = type, onDismiss = onDismiss) }
  }
}

/** The text inside one bubble's card. */
@Composable
fun DismissibleBubbleContent(text: String?) {
  // A null text shows as an empty string instead of failing.
  Text(
    text = text.orEmpty(),
    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
    style = AgoraTextStyle.Small.workSans.medium
  )
}
