/*
 * Wraps the layout in AgoraTheme for the given theme and paints the column with that same theme's
 * light background. Content runs top to bottom as title, subtitle, award row and info line. Every
 * text takes a work sans style from AgoraTextStyle and recolors it with a theme text color through
 * TextStyleUtil.setColor.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackgroundLight

/**
 * The design awards section of the product page: title, subtitle, one column per award (image
 * over text) and an info line. Parts that are null are left out.
 */
@Composable
fun PdpDesignAwards(
    modifier: Modifier = Modifier,
    currentTheme: ThemeType = ThemeType.GENERIC,
    data: PdpDesignAwardsDto = PdpDesignAwardsDto(),
) {
    AgoraTheme(themeType = currentTheme) {
        // Background comes before padding, so the color also fills the 24dp padding. spacedBy puts
        // 8dp between neighboring children, and the texts that are left out add no gap.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(getBackgroundLight(currentTheme))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The title is the only text in the medium H14 weight, drawn in the darkest text
            // color.
            data.title?.let {
                Text(text = it, style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest))
            }
            data.subtitle?.let {
                Text(text = it, style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.text))
            }
            // The Row is emitted even when awards is null or empty, and it still counts as a child
            // for spacing. With only a title, an empty row and info, the gap from title to info is
            // 16dp: 8dp above the zero-height row and 8dp below it.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Each award becomes its own centered column, placed left to right in list order,
                // 16dp apart.
                data.awards?.forEach { award ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The value is passed to painterResource as a drawable resource id and
                        // drawn at 56dp. The award text doubles as its content description.
                        award.imageUrl?.let {
                            Image(painter = painterResource(id = it), contentDescription = award.text, modifier = Modifier.size(56.dp))
                        }
                        award.text?.let {
                            Text(text = it, style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, AgoraTheme.colors.textDarkest))
                        }
                    }
                }
            }
            // The info line uses the same Tiny size as the award labels, but regular weight and
            // the plain text color.
            data.info?.let {
                Text(text = it, style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.text))
            }
        }
    }
}
