/*
 * Renders a full-width, tappable info banner for a product detail page, coloured by product group
 * and filled from a remote-config banner DTO. PdpPageInfoBanner gets its background and border
 * colours from mapPageTypeToPdpBannerUi. It then lays out an icon, a title and subtitle column,
 * and an arrow in one row. Tapping the banner passes the CTA's deeplink path to DeeplinkUtil,
 * along with the context captured during composition. A preview composable shows one BUY_NEW
 * sample.
 */
package com.brabevex.android.pdp.component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.common.ui.theme.navy4
import com.brabevex.android.common.ui.theme.orange3
import com.brabevex.android.common.ui.theme.orange4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.util.Const
import com.brabevex.android.common.remoteconfig.model.PdpCustomBannerDto

@Composable
fun PdpPageInfoBanner(
    pageType: Const.ProductGroup,
    pdpCustomBannerDto: PdpCustomBannerDto,
    modifier: Modifier = Modifier
) {

    // The colours are looked up again on every recomposition, which costs only a plain when over
    // pageType.
    val pdpPageInfoBannerUi = mapPageTypeToPdpBannerUi(pageType)
    // The context is read here because the clickable lambda runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    // Border and background come before padding, so the rounded coloured area also covers the 12dp
    // vertical and 16dp horizontal padding.
    Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = pdpPageInfoBannerUi.borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = pdpPageInfoBannerUi.backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(vertical = 12.dp, horizontal = 16.dp)
            .fillMaxWidth()
            .clickable {
                // Only open the deeplink when the CTA has an action and a deeplink path
                if (pdpCustomBannerDto.cta != null) {
                    // Only whether action is present is checked. Its value is never compared, so
                    // any non-null action with a path opens the deeplink.
                    if (pdpCustomBannerDto.cta?.action != null && pdpCustomBannerDto.cta?.data?.actionData?.deeplinkPath != null) {
                        // The path is read again through safe calls, so the argument passed stays
                        // a nullable type even though the line above checked it.
                        DeeplinkUtil.handleDeeplink(
                            deeplink = pdpCustomBannerDto.cta?.data?.actionData?.deeplinkPath,
                            context = context
                        )
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The icon loads from iconUrl asynchronously, with no size or placeholder set here.
            // The 12dp end padding separates it from the text.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(pdpCustomBannerDto.iconUrl)
                    .build(), contentDescription = "banner icon", modifier = Modifier.padding(
                    end = 12.dp
                )
            )
            // weight(1f) gives the text column all the width left after the icon and arrow, which
            // keeps the arrow at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or subtitle becomes an empty string, so the Text is still laid out
                // rather than left out.
                Text(
                    text = pdpCustomBannerDto.title ?: "",
                    style = AgoraTextStyle.Small.workSans.medium.setColor(gray8),
                )
                Text(
                    text = pdpCustomBannerDto.subTitle ?: "",
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8)
                )
            }
            // The arrow's circular border reuses the banner's border colour, so it matches the
            // page type.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_black),
                contentDescription = "cta",
                modifier = Modifier
                    .background(color = white, shape = CircleShape)
                    .border(width = 2.dp, color = pdpPageInfoBannerUi.borderColor, shape = CircleShape)
                    .padding(8.dp)
            )
        }

    }
}

/**
 * The when has no else branch, so adding a ProductGroup value fails to compile until it gets
 * colours here. The banner's icon comes from iconUrl.
 */
fun mapPageTypeToPdpBannerUi(pageType: Const.ProductGroup) = when (pageType) {
    // Each group uses its colour family's 3 shade for the background and its 4 shade for the
    // border.
    Const.ProductGroup.BUY_NEW -> PdpPageInfoBannerUi(
        backgroundColor = navy3,
        borderColor = navy4
    )

    Const.ProductGroup.BUY_REFURBISHED -> PdpPageInfoBannerUi(
        backgroundColor = minty3,
        borderColor = minty4
    )

    Const.ProductGroup.RENT -> PdpPageInfoBannerUi(
        backgroundColor = orange3,
        borderColor = orange4
    )
}

/**
 * The sample DTO passes no cta argument and uses BUY_NEW, so the preview shows the navy colours.
 */
@PreviewWithBackgroundNoDim
@Composable
fun PdpPageInfoBannerPreview() {
    PdpPageInfoBanner(
        pageType = Const.ProductGroup.BUY_NEW, pdpCustomBannerDto = PdpCustomBannerDto(
            iconUrl = "https://images.example/evolve_2_0/custom_banner_pdp_refurb_icon.png",
            isVisible = true,
            title = "Know more",
            subTitle = "Revamp your space affordably with refurbished furniture."
        ), modifier = Modifier
    )
}
