/*
 * Shows a header row above a horizontally scrolling strip of offer tiles. Tapping the header
 * passes the full offer list to the caller's callback, while each tile gets an empty click
 * handler. The composable holds no state of its own. The preview feeds it an empty list inside a
 * Material theme.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.OfferData
import com.brabevex.android.component.OfferTile
import com.google.accompanist.themeadapter.material.MdcTheme

@Composable
fun OfferWidget(
  offers: List<OfferData>,
  onExpansionRequest: (List<OfferData>) -> Unit,
  modifier: Modifier = Modifier,
  title: String = "Offers for you",
  themeType: ThemeType = ThemeType.GENERIC,
) {
  // The whole widget is wrapped in AgoraSurface with the caller's theme type, GENERIC unless
  // overridden.
  AgoraSurface(theme = themeType) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // The entire header row is the click target, so tapping the title, not only "See all" or the
      // arrow, calls onExpansionRequest with the same list shown below.
      Row(
        modifier = Modifier
          .padding(8.dp)
          .clickable {
            onExpansionRequest(offers)
          },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // weight(1f) gives the title all leftover width, pushing "See all" and the arrow to the
        // right edge; with maxLines = 1 a long title is cut off instead of wrapping.
        Text(
          title,
          modifier = Modifier.weight(1f),
          color = Color.Black,
          maxLines = 1,
          style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.regular, gray8)
        )
        Text(
          "See all",
          modifier = Modifier.padding(end = 4.dp),
          color = Color.Black,
          maxLines = 1,
          style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray7)
        )
        Image(
          painterResource(id = R.drawable.ic_arrow_right_black),
          contentDescription = "Next",
          modifier = Modifier.height(10.dp)
        )

      }

      // LazyRow composes only the tiles in view; with an empty list just the header appears.
      LazyRow {
        itemsIndexed(offers) { _, offerData ->
          offerData?.let { offer ->
            OfferTile(offer, {})
          }
        }
      }
    }
  }
}

@Preview
@Composable
fun OfferWidgetPreview() {
  MdcTheme {
    // The empty list and no-op callback make the preview render only the header row.
    OfferWidget(offers = emptyList(), onExpansionRequest = {})
  }
}
