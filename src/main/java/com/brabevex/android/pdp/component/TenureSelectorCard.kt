/*
 * Draws one selectable tenure option: month count, monthly rental, an optional discount row with
 * struck price and savings, and bulleted tags, all read from a single TenureCardData.
 * TenureSelectorCard wraps TenureSelectorView in a themed Card that animates its size, and the
 * view forwards the same data object unchanged to onSelect and onInfoClick. No selection state is
 * kept here: isSelected comes from the data, so the caller must supply new data to change the
 * look. The preview functions wrap named preview composables in AgoraTheme.
 */
package com.brabevex.android.pdp.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextDecoration
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow4
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.util.AgoraTheme

@Composable
fun TenureSelectorCard(data: TenureCardData, modifier : Modifier = Modifier, type: ThemeType = ThemeType.GENERIC, onSelect: (TenureCardData)-> Unit,
                       onInfoClick : (TenureCardData)-> Unit) {
    AgoraTheme(type = type) {
        // The card and the inner view both pick brandContainerLight when selected.
        // animateContentSize smooths height changes when new data adds or removes rows such as the
        // discount row or the tags.
        Card(modifier = modifier.animateContentSize(), shape = RoundedCornerShape(8.dp),  backgroundColor = if (data.isSelected) AgoraTheme.colors.brandContainerLight else white) {
            TenureSelectorView(data = data, type = type, onSelect = onSelect, onInfoClick = onInfoClick)
        }
    }
}

/**
 * defaultBackgroundColor only applies while unselected. When selected, the theme's
 * brandContainerLight always wins.
 */
@Composable
 fun TenureSelectorView(data: TenureCardData ,modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC, defaultBackgroundColor: Color = white, onSelect: (TenureCardData) -> Unit, onInfoClick: (TenureCardData) -> Unit) {
    Column(modifier = modifier.background(if (data.isSelected) AgoraTheme.colors.brandContainerLight else defaultBackgroundColor)
        .padding(top = 24.dp, end = 24.dp, bottom = 8.dp)) {
        // True only when discountPercentage and its value are both non-null and the value is above
        // zero. A null object, a null value or 0.0 all give false. This one flag switches between
        // the two price layouts below.
        val hasDiscount = data.discountPercentage?.value != null && (data.discountPercentage?.value ?: 0.0) > 0.0

        // most popular
        if (data.isMostPopular) {
            // Star icon plus an uppercase label, shown only when data.isMostPopular is set.
            Row(modifier = Modifier.padding(start = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_circled_green),
                        contentDescription = "please_select_this_tenure_please"
                    )

                Text(text = "Most popular".uppercase(), modifier = Modifier.padding(horizontal = 8.dp),
                    overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
                    style = AgoraTextStyle.Tiny.workSans.semiBold.setColor(green6 )  )
            }

        }


        //tenure & Price text
        Row(modifier = Modifier.padding(start = 24.dp), verticalAlignment = Alignment.CenterVertically) {

            // weight(1f) lets the label take the free width so the price sits at the row end. The
            // plural is chosen by tenure > 1: tenure 1 gives "1 Month", 12 gives "12 Months", and
            // 0 gives "0 Month".
            Text(
                modifier = Modifier.weight(1f), text = "${data.tenure} ${
                    if (data.tenure > 1) {
                        "Months"
                    } else {
                        "Month"
                    }
                }",
                overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
             style =AgoraTextStyle.H11.recline.semiBold.setColor(AgoraTheme.colors.textDarkest )
            )
            // Without a discount, the price and info badge share the tenure row. With one, they
            // move to the discount row, so exactly one copy is drawn.
            if (!hasDiscount) {
                Text(
                    textAlign = TextAlign.End,
                    text = "${data.monthlyRental.displayText}",
                    style =AgoraTextStyle.H11.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest )

                )
                // The spaced "i" text on a circular brandContainer background forms the info
                // badge. Tapping it passes the whole data object to onInfoClick.
                Text(text = "  i  ", modifier = Modifier
                    .padding(start = 8.dp, top = 6.dp, end = 0.dp)
                    .background(AgoraTheme.colors.brandContainer, CircleShape)
                    .clickable {
                        onInfoClick.invoke(data)
                    },  style =AgoraTextStyle.Tiny.workSans.medium.setColor(gray8 ) )
            }
        }

        if (hasDiscount) {
            // discount
            Row(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The original price is drawn with a line-through next to the discount tag.
                Text(
                    text = data.strikedPrice.displayText,
                    style = AgoraTextStyle.Small.workSans.medium.setTextDecoration(TextDecoration.LineThrough)
                        .setColor(AgoraTheme.colors.text )
                )
                // Arguments are positional: the discount's display text, then yellow4 and gray7,
                // then a start-padding modifier.
                DiscountTag(
                    data.discountPercentage.displayText,
                    yellow4,
                    gray7, Modifier.padding(start = 4.dp)
                )

                // The weighted inner Row fills the width left after the struck price and tag, and
                // it right-aligns the price and badge.
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    Text(
                        textAlign = TextAlign.End,
                        text = "${data.monthlyRental.displayText}",
                        style = AgoraTextStyle.H11.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest )

                    )
                    Text(text = "  i  ", modifier = Modifier
                        .padding(start = 8.dp, top = 6.dp, end = 0.dp)
                        .background(AgoraTheme.colors.brandContainer, CircleShape)
                        .clickable {
                            onInfoClick.invoke(data)
                        },  style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray8 ))
                }


            }
        }


        // Bottom padding is 0 with a discount and 12 without, because the savings column adds its
        // own height.
        Row(modifier = Modifier
            .padding(start = 24.dp, top = 8.dp, bottom = if (hasDiscount) 0.dp else 12.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (hasDiscount) {

                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "Total Savings :", style =AgoraTextStyle.Tiny.workSans.medium
                            .setColor(gray7 )
                    )
                    // The total is the monthly saving value times the tenure. For example, 150.0 ×
                    // 6 = 900.0 is shown as "… x 6 = 900.0". String.format uses the default
                    // locale, so the decimal separator can differ by device.
                    val total = (data.monthlySaving.value * data.tenure)
                    Text(
                        text = "${data.monthlySaving.displayText}" + " x " + "${data.tenure} = ${"%.1f".format(total)}", style =
                        AgoraTextStyle.Tiny.workSans.regular.setColor(gray7 )
                    )
                }

            }
            // The Spacer pushes TenureButton to the end, whether or not the savings column is
            // present.
            Spacer(modifier = Modifier.weight(1f))

            // TenureButton hands its lambda a negated flag, but this wrapper ignores it and always
            // reports the data itself to onSelect.
            TenureButton(
                isSelected = data.isSelected, onTap = {
                    onSelect.invoke(data)
                }
            )
        }

        if (data.tags.isNotEmpty()) {
            // Each tag becomes "• tag\n", so ["A","B"] gives "• A\n• B\n". The trailing newline
            // leaves an empty last line in the Text.
            var tagsText = ""
            data.tags.forEach {
                tagsText += "• $it\n"
            }
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f), text = tagsText, style = AgoraTextStyle.Tiny.workSans.regular.setColor(
                        gray7 ).setTextAlignment(TextAlign.Start)
                )
            }
        }



    }
}

@Composable
fun TenureButton(modifier: Modifier = Modifier, isSelected: Boolean = false, type: ThemeType = ThemeType.GENERIC, onTap: (Boolean)-> Unit){
    AgoraTheme(type = type){

        // remember is keyed on onTap and isSelected, so the lambda is rebuilt whenever either
        // changes. It calls onTap(!isSelected), which means tapping an unselected button reports
        // true.
        val tap = remember(onTap,isSelected) { { onTap.invoke(!isSelected) } }

        // Fill and border are both minty7 when selected. When unselected, the fill is white with a
        // gray8 border.
        Card(modifier = modifier.clickable (onClick = tap),
            backgroundColor = if(isSelected) minty7 else white,
            border = BorderStroke(1.dp, if(isSelected) minty7 else gray8))
        {

            TenureButtonContent(isSelected)
        }
    }
}

@Preview
@Composable
fun TenureSelectorCardPrev() {
    // Each preview wraps its sample composable in the default-themed AgoraTheme.
    AgoraTheme {
        TenureSelectorCardUnselectedPreview()
    }
}

@Preview
@Composable
fun TenureSelectorCardPrev2() {
    AgoraTheme {
        TenureSelectorCardSelectedPreview()
    }
}


@Preview
@Composable
fun TenureSelectorCardPrev3() {
    AgoraTheme {
        TenureSelectorCardNoDiscountPreview()
    }
}

@Preview
@Composable
fun TenureSelectorCardPrev4() {
    AgoraTheme {
        TenureSelectorCardNoTagsPreview()
    }
}

/**
 * Label of TenureButton: white on the filled card while selected, gray8 on white otherwise.
 */
@Composable
internal fun TenureButtonContent(isSelected: Boolean) {
    // The label reads "SELECTED" or "SELECT" depending only on isSelected.
    Text(
        text = if (isSelected) "SELECTED" else "SELECT",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = AgoraTextStyle.Tiny.workSans.semiBold.setColor(if (isSelected) white else gray8)
    )
}
