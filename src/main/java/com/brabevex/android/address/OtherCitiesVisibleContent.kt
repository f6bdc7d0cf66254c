/*
 * Renders the collapsed "Other cities" prompt: a centred label and a chevron-down icon inside one
 * full-width clickable row. It draws nothing when otherCities is null or empty. Tapping the row
 * runs ShowOtherCitiesAction, which sets the shared shouldShowOtherCities flag to true. The
 * enclosing item reads that flag to hide this prompt and show the city list. Because it is an
 * extension on AnimatedVisibilityScope, it can only be invoked from inside an AnimatedVisibility
 * content block.
 */
package com.brabevex.android.address

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

class OtherCitiesVisibleContent(
    private val data: CitySelectionBottomSheetData,
    private val shouldShowOtherCities: MutableState<Boolean>
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        data.otherCities?.let { otherCities ->
            if (otherCities.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = remember { ShowOtherCitiesAction(shouldShowOtherCities) },
                        )
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Colour is applied first, then centre alignment, giving the same result as
                    // the chained extension style used in the expanded list.
                    val textStyle = TextStyleUtil.setTextAlignment(
                        TextStyleUtil.setColor(
                            style = AgoraTextStyle.Small.workSans.medium,
                            color = AgoraTheme.colors.textDarkest,
                        ),
                        align = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .fillMaxWidth(),
                        text = "Other cities",
                        style = textStyle
                    )
                    // The end padding keeps the chevron 24 dp from the row's right edge, matching
                    // the horizontal padding of the expanded list.
                    Image(
                        painter = painterResource(id = R.drawable.chevron_down),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(
                            start = 8.dp,
                            end = 24.dp
                        )
                    )
                }
            }
        }
    }
}
