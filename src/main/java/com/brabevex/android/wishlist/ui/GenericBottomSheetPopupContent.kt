/*
 * Lays out a sheet as one left-aligned column: title, a divider, subtitle, description, then a row
 * of two equal-width buttons. Each button's click is wrapped in a small callable class that drops
 * the String argument and passes the same genericObject to the matching callback. Callers
 * therefore get back whatever object they supplied, or null.
 */
package com.brabevex.android.wishlist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import java.util.Locale

@Composable
fun GenericBottomSheetPopupContent(
    title: String,
    subtitle: String,
    description: String,
    negativeCtaText: String,
    positiveCtaText: String,
    onNegativeClick: (genericObject: Any?) -> Unit,
    genericObject: Any?,
    onPositiveClick: (genericObject: Any?) -> Unit,
) {
    // Vertical padding sits on the column, while horizontal insets are set per child, so the
    // divider (16dp) can run wider than the text (36dp) and the buttons (24dp).
    Column(
        modifier = Modifier
            .padding(top = 38.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 36.dp, end = 36.dp, bottom = 20.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, AgoraTheme.colors.textDarkest)
        )
        // fillMaxWidth comes before padding, so the line spans the full width less 16dp on each
        // side, and the 24dp bottom padding spaces it from the subtitle.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            color = AgoraTheme.colors.backgroundDark,
            thickness = 1.dp,
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .padding(start = 36.dp, end = 36.dp, bottom = 10.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest)
        )
        // The 50dp bottom padding is the largest gap in the column and separates the text from the
        // buttons.
        Text(
            text = description,
            modifier = Modifier
                .padding(start = 36.dp, end = 36.dp, bottom = 50.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, AgoraTheme.colors.text)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Labels are uppercased with Locale.ROOT, so the result does not change with the
            // device locale. The negative button is outlined (isFilled false) and the positive one
            // is filled.
            BlueShadowButton(
                text = negativeCtaText.uppercase(Locale.ROOT),
                onClick = GenericBottomSheetPopupNegativeClick(
                    onNegativeClick,
                    genericObject
                ),
                modifier = Modifier.weight(1f),
                elevation = 0.dp,
                isFilled = false
            )
            // Both buttons have weight 1f, so the width left after this fixed 24dp gap is split
            // evenly. For example, a 300dp row gives each button 138dp.
            Spacer(modifier = Modifier.width(24.dp))
            BlueShadowButton(
                text = positiveCtaText.uppercase(Locale.ROOT),
                onClick = GenericBottomSheetPopupPositiveClick(
                    onPositiveClick,
                    genericObject
                ),
                modifier = Modifier.weight(1f),
                elevation = 0.dp,
                isFilled = true
            )
        }
    }
}
