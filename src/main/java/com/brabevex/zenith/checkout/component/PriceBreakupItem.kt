/*
 * Renders one row of a price breakup. A label sits on the left, and a right-hand group shows a
 * current value followed by an original value drawn with a line through it. Each of the three
 * texts appears only when it is non-null and non-empty, so callers can leave any of them out.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdSubText
import com.brabevex.zenith.ui.white

@Composable
fun PriceBreakupItem(
    firstText: String? = null,
    strikedText: String? = null,
    secondText: String? = null,
    modifier: Modifier = Modifier
){
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The label's weight of 1f lets it take the leftover width and wrap there, while the right
        // group keeps its natural size.
        firstText?.let {
            if (it.isNotEmpty())
            Text(
                text = it,
                style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular,unlmtdSubText),
                modifier = Modifier.weight(1f)
            )
        }

        // The spacer is always emitted, so the 12dp gap stays even when the label is missing.
        Spacer(modifier = Modifier.width(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {

            // The current value is drawn first, and its 6dp end padding separates it from the
            // struck-through price.
            secondText?.let {
                if (it.isNotEmpty())
                Text(
                    text = secondText,
                    style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold,white),
                    modifier = Modifier.padding(end = 6.dp)
                )
            }

            // The line-through and lighter colour mark this as the original price that the current
            // value replaces.
            strikedText?.let {
                if (it.isNotEmpty())
                Text(
                    text = it,
                    style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold,lightText),
                    textDecoration = TextDecoration.LineThrough
                )
            }
        }
    }
}



/**
 * Previews a free charge shown next to its struck-through price.
 */
@Preview(showBackground = true)
@Composable
private fun PriceBreakupItemPreview(){
    PriceBreakupItem(
        firstText = "Delivery and Installation",
        strikedText = "\u20b9 1000.00",
        secondText = "FREE"
    )
}
