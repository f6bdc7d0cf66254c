/*
 * Renders a delivery details card in Compose: a slightly rounded, quarter-opaque indigo card that
 * stacks up to five optional text lines in a fixed order. Each parameter is nullable, and its line
 * is drawn only when the value is neither null nor empty. Callers can therefore pass partial
 * details without leaving blank rows or stray padding. The preview supplies sample values for
 * every field so the whole layout shows.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdIndigo
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.white

@Composable
fun OrderDeliveryCard(
  mainText: String?,
  name: String?,
  address: String?,
  pincode: String?,
  phoneNumber: String?,
  modifier: Modifier = Modifier
) {
  val shape = RoundedCornerShape(4.dp)
  // The indigo at 25% alpha lets the background show through and tint the card instead of covering
  // it.
  val cardColors = CardDefaults.cardColors(
    containerColor = unlmtdIndigo.copy(alpha = 0.25f)
  )
  Card(
    modifier = modifier,
    shape = shape,
    colors = cardColors
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 25.dp, vertical = 20.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The run block gives the string as receiver for isNotEmpty. Null is skipped by the safe
      // call and an empty string by the if, so mainText = "" draws nothing and adds no 16dp gap.
      mainText?.run {
        if (isNotEmpty()) {
          Text(
            text = mainText,
            modifier = Modifier.padding(bottom = 16.dp),
            style = TextStyleUtil.setColor(style = ZenithTextStyle.Small.montserrat.semiBold, color = white)
          )
        }
      }
      name?.run {
        if (isNotEmpty()) {
          Text(
            text = name,
            modifier = Modifier.padding(bottom = 16.dp),
            style = TextStyleUtil.setColor(style = ZenithTextStyle.Small.montserrat.semiBold, color = unlmtdVasCta)
          )
        }
      }
      // Address and the lines below it use the smaller regular style with 12dp gaps, which sets
      // them apart from the two semibold lines above.
      address?.run {
        if (isNotEmpty()) {
          Text(
            text = address,
            modifier = Modifier.padding(bottom = 12.dp),
            style = TextStyleUtil.setColor(style = ZenithTextStyle.Tiny.montserrat.regular, color = unlmtdLightText)
          )
        }
      }
      // The label is added here, so callers pass only the digits, e.g. "123456" shows as "Pin
      // Code: 123456".
      pincode?.run {
        if (isNotEmpty()) {
          Text(
            text = "Pin Code: $pincode",
            modifier = Modifier.padding(bottom = 12.dp),
            style = TextStyleUtil.setColor(style = ZenithTextStyle.Tiny.montserrat.regular, color = unlmtdLightText)
          )
        }
      }
      // The +91 prefix is fixed, so "12345" shows as "Phone: +91 - 12345". As the last line, it
      // has no bottom padding.
      phoneNumber?.run {
        if (isNotEmpty()) {
          Text(
            text = "Phone: +91 - $phoneNumber",
            style = TextStyleUtil.setColor(style = ZenithTextStyle.Tiny.montserrat.regular, color = unlmtdLightText)
          )
        }
      }
    }
  }
}

@Preview(showSystemUi = true)
@Composable
fun OrderDeliveryCardPreview() {
  // Every field is filled so all five lines appear, and the address holds a paragraph separator
  // and a newline to exercise breaks inside it.
  OrderDeliveryCard(
    name = "Sample Customer",
    mainText = "Delivery Address",
    address = "1 Example Street, Sample Block, \u2029Example Town, Near Sample Landmark, \nSample District, Sample State",
    pincode = "123456",
    phoneNumber = "90000000000"
  )
}
