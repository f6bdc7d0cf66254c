/*
 * Draws a clickable, pill-shaped banner holding a badge image, a text column with a thin progress
 * bar under it, and an optional arrow icon at the end. The caller sets the banner's width as a
 * fraction of the space available and passes the progress value, which is narrowed to Float for
 * StaticGradientLinearProgressBar. The bold prefix and the trailing text are each optional, and
 * the trailing text also decides the row's arrangement and the line limit of the main text. Every
 * click anywhere inside the pill goes to onClick.
 */
package com.brabevex.android.liquidation_flow.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow6

/**
 * weight goes to fillMaxWidth, so 0.7f fills 70% of the width left after the 16dp side padding.
 * progress is a Double and is converted to Float only where it is drawn.
 */
@Composable
fun LiquidationProgressComponent(
    primaryBoldText: String? = null,
    secondaryText: String,
    trailingText: String? = null,
    showTrailingIcon: Boolean = false,
    weight: Float,
    progress: Double,
    onClick:()->Unit
) {
    // A 50 percent corner gives fully rounded ends at any height. The same shape is shared by
    // clip, background and border so all three line up.
    val shape = RoundedCornerShape(50)

    // Modifier order matters here. The outer padding comes before clickable, so the 16dp margin
    // does not react to taps. clip comes before clickable, so the click feedback stays inside the
    // pill. The final 10dp padding insets the content from the border.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(weight)
            .clip(shape)
            .clickable { onClick() }
            .background(yellow3, shape)
            .border(
                1.dp,
                yellow6,
                shape
            )
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_discount_badge),
            contentDescription = null,
            modifier = Modifier
        )
        // weight(1f) gives this column all the width left over by the badge and the optional icon.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween) {
            // SpaceBetween pushes the trailing text to the far end only when it exists. Otherwise
            // the text simply starts at the left.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = if (trailingText != null) Arrangement.SpaceBetween else Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    buildAnnotatedString {
                        // A null or empty prefix is skipped entirely, so no stray leading space
                        // appears before secondaryText.
                        if (primaryBoldText != null && primaryBoldText.isNotEmpty()) {
                            withStyle(
                                TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.semiBold,
                                    gray8
                                ).toSpanStyle()
                            ) {
                                // The appended space separates the bold prefix from the secondary
                                // text inside the single annotated string.
                                append(primaryBoldText + " ")
                            }
                        }
                        withStyle(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.medium,
                                gray8
                            ).toSpanStyle()
                        ) {
                            append(secondaryText)
                        }
                    },
                    modifier=Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    // Allow a second line when trailing text shares the row
                    maxLines = if (trailingText!=null) 2 else 1
                )
                // In a Row, children without a weight are measured first. The trailing text
                // therefore keeps its natural width, and the weighted main text wraps or
                // ellipsizes in what remains.
                if (trailingText != null) {
                    Text(
                        text = trailingText,
                        style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.semiBold, minty7),
                        textAlign = TextAlign.End,
                    )
                }
            }
            // The bar spans the whole column width, sitting 4dp below the text row.
            StaticGradientLinearProgressBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp), progress = progress.toFloat()
            )
        }

        // The icon's border uses a 50 percent rounded shape and its background a circle, and both
        // of these give round ends.
        if (showTrailingIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_black),
                contentDescription = null,
                modifier = Modifier
                    .border(1.dp, yellow6, RoundedCornerShape(50))
                    .background(white, shape = CircleShape)
                    .padding(3.dp),
                tint = minty6,
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The sample has no bold prefix but does have trailing text, so the main text may use two
    // lines. It fills 70% of the width and passes 0.5 as progress. The empty trailing lambda is
    // onClick.
    LiquidationProgressComponent(secondaryText = "Hello", trailingText = "See Products", weight = 0.7f, progress = 0.5) {

    }
}
