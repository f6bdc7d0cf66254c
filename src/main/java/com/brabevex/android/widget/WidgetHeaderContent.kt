/*
 * Three header entry points adapt their own DTO type to one shared WidgetHeaderRow, passing the
 * DTO's headers RowDto and a no-argument click action. The list header builds that action as a
 * lambda over the header CTA. The banner and option headers pass BannerWidgetHeaderOnClick and
 * OptionWidgetHeaderClick objects, each built from the callback and the DTO. The row hands the
 * RowDto to SpotlightWidgetHeader for the text and draws the CTA icon itself.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.RowDto

/**
 * Header rows of the list, banner and option widgets: the header's text rows, then its CTA icon
 * when one is set. A tap anywhere on the row reports the header CTA, which may be null.
 */
@Composable
internal fun HorizontalListWidgetHeaderContent(
    dto: HorizontalListDto,
    onClick: (HorizontalListDto, CtaDto?) -> Unit
) = WidgetHeaderRow(dto.headers) { onClick(dto, dto.headers?.ctaContent?.cta) }

@Composable
internal fun BannerWidgetHeaderContent(
    data: BannerWidget1Dto,
    onClick: (BannerWidget1Dto, CtaDto?) -> Unit
) = WidgetHeaderRow(data.headers, BannerWidgetHeaderOnClick(onClick, data))

@Composable
internal fun OptionWidgetHeaderContent(
    data: OptionWidgetDto,
    onClick: (OptionWidgetDto, CtaDto?) -> Unit
) = WidgetHeaderRow(data.headers, OptionWidgetHeaderClick(onClick, data))

/**
 * A null row is still passed to SpotlightWidgetHeader, and the Row stays clickable, so a tap still
 * invokes onClick.
 */
@Composable
private fun WidgetHeaderRow(row: RowDto?, onClick: () -> Unit) {
    // One clickable covers the full-width row, icon included, so the icon has no tap target of its
    // own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) is measured after the icon, so the header takes all the width the icon leaves
        // and the icon stays at the right end.
        SpotlightWidgetHeader(dto = row, modifier = Modifier.weight(1f))
        // The icon appears only when headers, ctaContent, icon and url are all non-null. It is 8dp
        // high with 4dp on each side, and the chevron drawable shows while loading and on failure.
        row?.ctaContent?.icon?.url?.let { url ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .height(8.dp),
                placeholder = painterResource(id = R.drawable.right_chevron),
                error = painterResource(id = R.drawable.right_chevron)
            )
        }
    }
}
