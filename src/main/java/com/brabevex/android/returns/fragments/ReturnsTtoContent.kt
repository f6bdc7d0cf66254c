/*
 * Builds the Compose layout for a screen that offers buying rented furniture instead of returning
 * it. Content stacks headline text, an illustration, a discount sentence, a "Know More" link and
 * two buttons in a full-width column. The discount figure is read from the fragment's args each
 * time Content composes. The same fragment and ComposeView are handed to the action objects used
 * as click handlers.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

/**
 * Returns TTO Screen Composable
 */
internal class ReturnsTtoContent(private val fragment: ReturnsTtoFragment, private val view: ComposeView) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three weighted spacers share the column's leftover height in a 1:1:2 ratio, so
            // with 400dp to spare they take 100dp, 100dp and 200dp.
            Spacer(Modifier.weight(1f))
            Text(
                text = "Now you can",
                style = AgoraTextStyle.P.workSans.regular.setColor(AgoraTheme.colors.textLight),
                modifier = Modifier.padding(
                    bottom = 12.dp
                )
            )
            // The three word segments share one Row centred vertically, because "Buy" and "Rent !"
            // use H10 styles while the middle words use H11.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Buy",
                    style = AgoraTextStyle.H10.recline.medium.setColor(minty7),
                    modifier = Modifier.padding(
                        end = 6.dp
                    )
                )
                Text(
                    text = "what you",
                    style = AgoraTextStyle.H11.workSans.medium.setColor(gray7),
                    modifier = Modifier.padding(
                        end = 6.dp
                    )
                )
                Text(
                    text = "Rent !",
                    style = AgoraTextStyle.H10.recline.medium.setColor(gray7)
                )
            }
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.rent_buy_trail_tto),
                contentDescription = "a picture of a rent sofa pointing to a buy cart",
                modifier = Modifier.padding(
                    bottom = 12.dp
                )
            )
            // Builds one string with separately styled spans, so the discount can be highlighted
            // inside the same centred Text.
            val text: AnnotatedString = buildAnnotatedString {
                withStyle(
                    AgoraTextStyle.H14.workSans.regular.setColor(AgoraTheme.colors.textDarkest).toSpanStyle(),
                    {
                        append("Buy your rented furniture at upto ")
                    }
                )
                // If any link in the args chain or discountPercentage itself is null, this block
                // is skipped and the sentence ends after the first span, with no discount shown.
                fragment.args?.ttoData?.meta?.discountPercentage?.apply {
                    withStyle(
                        AgoraTextStyle.H14.workSans.semiBold.setColor(minty7).toSpanStyle(),
                        {
                            // Reads the chain again rather than using the receiver of apply, and
                            // its displayValue supplies the shown figure.
                            append("${fragment.args?.ttoData?.meta?.discountPercentage?.displayValue} off")
                        }
                    )
                }
            }
            // No style argument is passed here, so fonts and colours come only from the span
            // styles inside text.
            Text(
                text = text,
                modifier = Modifier.padding(start = 60.dp, end = 60.dp, bottom = 12.dp),
                textAlign = TextAlign.Center
            )
            Text(
                text = "and make it yours forever!",
                style = AgoraTextStyle.P.workSans.regular.setColor(gray5),
                modifier = Modifier.padding(
                    bottom = 12.dp
                )
            )
            // Only the text's own bounds react to taps, and the handler is a KnowMoreAction built
            // from the view and fragment.
            Text(
                text = "Know More",
                style = AgoraTextStyle.Tiny.workSans.medium.setColor(minty7),
                modifier = Modifier.clickable(
                    onClick = KnowMoreAction(view, fragment)
                ),
                textDecoration = TextDecoration.Underline
            )
            Spacer(Modifier.weight(2f))
            // Both buttons weigh 1f, so they split the width left after 18dp side padding and the
            // 12dp gap. On a 360dp-wide screen each gets (360 - 36 - 12) / 2 = 156dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 18.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This button's action is built from the view alone, while the buy button's action
                // also receives the fragment.
                BlueShadowButton(
                    "RETURN PRODUCTS",
                    ReturnsTtoPopBackStackAction(view),
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(12.dp))
                // isFilled = true is set only on this button, so the two buttons differ in that
                // flag.
                BlueShadowButton(
                    "BUY NOW",
                    ReturnsTtoNavigateAction(view, fragment),
                    modifier = Modifier.weight(1f),
                    isFilled = true
                )
            }
            // Fixed gap below the buttons that is not part of the weighted height distribution.
            Spacer(Modifier.height(20.dp))
        }
    }
}
