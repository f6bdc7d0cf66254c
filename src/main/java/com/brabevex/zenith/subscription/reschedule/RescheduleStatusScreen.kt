/*
 * Draws a confirmation view with a check mark, a thank-you line, the new date passed in by the
 * caller and an optional extra message, all centered in a full-height column on the unlmtdBlue6
 * background.
 */
package com.brabevex.zenith.subscription.reschedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.common.ui.theme.unlmtdBlue6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil as ThemeTextStyleUtil
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdLightText

@Composable
fun RescheduleStatusScreen(
  modifier: Modifier = Modifier,
  date: String,
  message: String?,
  onBack: () -> Unit
) {
  // A LazyColumn with a single item keeps the content in one scrollable block, and the 80 dp top
  // padding keeps it clear of the upper edge.
  LazyColumn(
    modifier = modifier
        .fillMaxHeight()
        .background(unlmtdBlue6)
        .padding(top = 80.dp, start = 32.dp, end = 32.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    item {
      // setColor and setTextAlignment are extensions scoped to the style helper objects
      with(TextStyleUtil) {
        // The theme helper is imported under an alias because both helper objects are named
        // TextStyleUtil.
        with(ThemeTextStyleUtil) {
          Text(
            text = "✅",
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 56.sp
          )
          Text(
            text = "Thank you for confirming the slot",
            style = ZenithTextStyle.P.workSans.semiBold.setColor(white).setTextAlignment(TextAlign.Center)
          )
          // The date is inserted as given, so the caller must pass it already formatted for
          // display.
          Text(
            modifier = Modifier.padding(top = 12.dp),
            text = "Your shipment has been rescheduled to $date",
            style = ZenithTextStyle.P.workSans.regular.setColor(unlmtdLightText)
              .setTextAlignment(TextAlign.Center)
          )
          // A null message falls back to a smiley, so this line is always shown.
          Text(
            modifier = Modifier.padding(top = 12.dp),
            text = message ?: ":)",
            style = ZenithTextStyle.P.workSans.medium.setColor(unlmtdLightText)
              .setTextAlignment(TextAlign.Center)
          )
        }
      }
    }
  }
}
