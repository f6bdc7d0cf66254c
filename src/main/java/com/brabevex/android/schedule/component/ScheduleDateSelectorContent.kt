/*
 * Draws the details of one chosen slot inside an animated-visibility block. The index held in
 * shared mutable state picks an entry from the slot list, and each communication item of that
 * entry becomes a row with a small remote icon and HTML-formatted text. Because the index is read
 * from a MutableState during composition, changing it elsewhere recomposes this content with the
 * new slot's rows.
 */
package com.brabevex.android.schedule.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.vittie.ui.util.TextUtil

internal class ScheduleDateSelectorContent(
    private val availableDates: List<AvailableSlotDto>?,
    private val selectedDateIndex: MutableState<Int>,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // One row per communication entry of the currently selected date
            availableDates?.getOrNull(selectedDateIndex.value)?.communicationInfo?.forEach {
                Row(
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A null icon becomes an empty string before the URL transform asks for a 200
                    // by 200 image, and any load failure shows the placeholder drawable.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(CloudinaryHelper.getTransformedUrl(it?.icon ?: "", 200, 200))
                            .crossfade(250).build(),
                        contentDescription = "image",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(24.dp),
                        placeholder = painterResource(id = R.drawable.placeholder),
                        error = painterResource(id = R.drawable.placeholder),
                        contentScale = ContentScale.Inside
                    )
                    // Null info renders an empty string instead of skipping the Text, so the row
                    // still keeps its icon.
                    Text(
                        text = it?.info?.let { info -> TextUtil.toAnnotatedFromHtml(info) } ?: AnnotatedString(""),
                        style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray7)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
