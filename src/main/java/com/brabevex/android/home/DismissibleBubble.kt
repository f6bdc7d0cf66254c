/*
 * Draws tappable themed bubbles that show the second element of a string pair. DismissibleBubbles
 * wraps a list of pairs in AgoraTheme and AgoraSurface and passes it, with a remembered scroll
 * state, to DismissibleBubblesContent. DismissibleBubble shortens long text and reports the whole
 * pair to onDismiss when its card is clicked. The previews render sample data in the generic and
 * BUY_NEW themes.
 */
package com.brabevex.android.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackground

@Composable
fun DismissibleBubbles(
  bubbles: List<Pair<String, String?>>,
  modifier: Modifier = Modifier,
  type: ThemeType = ThemeType.GENERIC,
  onDismiss: (Pair<String, String?>) -> Unit
) {
  // Remembered so the scroll position survives recompositions of this list.
  val scrollState = rememberScrollState()
  AgoraTheme(type){
    AgoraSurface(modifier) {
      DismissibleBubblesContent(
        scrollState = scrollState,
        bubbles = bubbles,
        type = type,
        onDismiss = onDismiss
      )
    }
  }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissibleBubble(
  text: Pair<String, String?>,
  modifier: Modifier = Modifier,
  type: ThemeType = ThemeType.GENERIC,
  onDismiss: (Pair<String, String?>) -> Unit
) {
  // Texts longer than 15 characters are cut to 13 and end with an ellipsis
  val sanitisedText = if ((text.second?.length ?: 0) > 15) {
    // For example, "Take 15% off top 3 categories." (30 characters) keeps its first 13 characters
    // and becomes "Take 15% off ...". A text of exactly 15 characters is left as it is.
    val trimmedText = text.second?.substring(0, 13)
    "$trimmedText..."
  } else {
    // A null second element counts as length 0 above, so null reaches the content unchanged.
    text.second
  }

  val shape = RoundedCornerShape(18.dp)

  AgoraTheme(type) {
    // Keyed on onDismiss and text, so the lambda is rebuilt only when either one changes. It
    // passes the original untrimmed pair, not sanitisedText.
    val onClick = remember(onDismiss, text) {
      { onDismiss(text) }
    }
    Card(
      onClick = onClick,
      modifier = modifier.animateContentSize(),
      shape = shape,
      backgroundColor = getBackground(themeType = type)
    ) {
      DismissibleBubbleContent(text = sanitisedText)
    }
  }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun DismissibleBubblePrev1() {
  AgoraTheme {
    DismissibleBubble(
      text = Pair("", "Take 15% off top 3 categories."),
      modifier = Modifier
    ) {

    }
  }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun DismissibleBubblePrev2() {
  AgoraTheme(type = ThemeType.BUY_NEW) {
    DismissibleBubble(
      text = Pair("", "Take 15% off top 3 categories."),
      modifier = Modifier
    ) {

    }
  }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun DismissibleBubblesPrev1() {
  AgoraTheme(type = ThemeType.BUY_NEW) {
    // The list mixes short labels with long texts, one of them containing a newline, on a red
    // background.
    DismissibleBubbles(
      bubbles = listOf(
        Pair(
          "",
          "10% off on enre purchase.\nSubscribe Billing And before March 31st, unlock your exclusive discount!"
        ),
        Pair("", "free install"),
        Pair("", "Discount"),
        Pair("", "Flat 100/-"),
        Pair("", "Avail discounts"),
        Pair("", "10% off on enre purchase."),
        Pair("", "Subscribe Billing And before March 31st, unlock your exclusive discount!")
      ),
      modifier = Modifier.background(Color.Red),
      type = ThemeType.BUY_NEW
    ) {

    }
  }
}
