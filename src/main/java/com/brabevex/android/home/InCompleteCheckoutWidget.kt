/*
 * Turns home-feed network data for an incomplete-checkout banner into UI models and draws the
 * banner and a paged strip of coupon insets with Compose. The mapping functions handle every
 * nullable field by substituting a fixed fallback, so the composables never see nulls.
 * IncompleteCheckoutBanner and InjectionCardInsetListWidget take the mapped models, and
 * InjectionCardInsetItem draws one coupon. The layout pieces, the click handler and the pager page
 * content come from helper functions called here. The theme wrapper chooses colours from the
 * ThemeType that is passed in.
 */
package com.brabevex.android.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.home.GenericTextDataDto
import com.brabevex.android.network.home.InCompleteCheckoutBannerDataDto
import com.brabevex.android.network.home.InsetViewCouponDataDto
import com.brabevex.android.network.home.InsetViewTimerDataDto
import com.brabevex.android.network.home.OutSetViewDataDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator

/**
 * Builds the banner model from the raw DTO. Null icons fall back to an empty URL and a 0.8 aspect
 * ratio. In the coupon and outset lists, null elements are dropped by mapNotNull, and a null list
 * becomes empty. For example, [null, coupon] yields one InsetViewCouponDto. The constructor
 * arguments are passed by position, so their order must match InCompleteCheckOutBannerDto's
 * parameter order.
 */
fun InCompleteCheckoutBannerDataDto.toInCompleteCheckoutBannerDto(): InCompleteCheckOutBannerDto {
    val bannerText1 = headingTextPrimary.toGenericTextDto()
    val bannerText2 = headingTextSecondary.toGenericTextDto()
    val iconUrl1 = iconPrimary?.url.orEmpty()
    val iconUrl2 = iconSecondary?.url.orEmpty()
    val aspectRatio1 = iconPrimary?.aspectRatio ?: 0.8
    val aspectRatio2 = iconSecondary?.aspectRatio ?: 0.8
    val insetViewCouponDto =
        insetViewCoupon?.mapNotNull { it?.toInsetViewDto() } ?: ArrayList()
    val outSetViewDto =
        outSetView?.mapNotNull { it?.toOutSetViewDto() } ?: ArrayList()
    return InCompleteCheckOutBannerDto(
        bannerText1,
        bannerText2,
        iconUrl1,
        aspectRatio1,
        iconUrl2,
        aspectRatio2,
        insetViewCouponDto,
        outSetViewDto,
        cta
    )
}

/**
 * The receiver is nullable, so a missing text block still yields a usable model. Colour falls back
 * to transparent, text and end date fall back to empty, and the style falls back to black Tiny
 * Work Sans regular.
 */
fun GenericTextDataDto?.toGenericTextDto(): GenericTextDto {
    return GenericTextDto(
        bodyColor = this?.color?.toAgoraColor() ?: Color.Transparent,
        bodyText = this?.text.orEmpty(),
        bodyTextStyle = this?.typeScale?.toAgoraTextStyle()
            ?: TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, black),
        bodyEndText = this?.endDate.orEmpty()
    )
}

/**
 * Uses the same fallbacks as toGenericTextDto, but reads the primary and secondary text pair for
 * stock messages instead of a single text with an end date.
 */
fun GenericTextDataDto?.toStockContentTextDto(): StockContentTextDto {
    return StockContentTextDto(
        bodyTextPrimary = this?.textPrimary.orEmpty(),
        bodyTextSecondary = this?.textSecondary.orEmpty(),
        bodyColor = this?.color?.toAgoraColor() ?: Color.Transparent,
        bodyTextStyle = this?.typeScale?.toAgoraTextStyle()
            ?: TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, black)
    )
}

/**
 * Unlike the banner icons, a missing coupon icon gets an aspect ratio of 0.0 rather than 0.8.
 * Missing couponSavings becomes 0, and the nullable timer block is mapped through toTimerDto.
 */
fun InsetViewCouponDataDto.toInsetViewDto(): InsetViewCouponDto {
    return InsetViewCouponDto(
        bodyText = bodyTextPrimary.toGenericTextDto(),
        bodyText2 = bodyTextSecondary.toGenericTextDto(),
        backgroundColor = backgroundColor?.toAgoraColor() ?: Color.Transparent,
        iconUrl = icon?.url.orEmpty(),
        aspectRatio = icon?.aspectRatio ?: 0.0,
        couponSaving = couponSavings ?: 0,
        timerData = insetViewTimer.toTimerDto(),
    )
}

/**
 * The countdown value is kept as the raw endDate string from timerExpiry; an empty string means no
 * expiry was sent.
 */
private fun InsetViewTimerDataDto?.toTimerDto(): InsetViewTimerDto {
    return InsetViewTimerDto(
        backgroundColor = this?.backgroundColor?.toAgoraColor() ?: Color.Transparent,
        iconUrl = this?.icon?.url.orEmpty(),
        aspectRatio = this?.icon?.aspectRatio ?: 0.8,
        timeCountDown = this?.timerExpiry?.endDate.orEmpty()
    )
}

/**
 * The background colour sits three optional levels deep. A null at any level gives a transparent
 * colour, and a missing quantity becomes 0.
 */
fun OutSetViewDataDto.toOutSetViewDto(): OutSetViewDto {
    return OutSetViewDto(
        backgroundColor = background?.value?.color?.toAgoraColor() ?: Color.Transparent,
        stockLeftContent = stockLeftContent.toStockContentTextDto(),
        availableQuantity = availableQuantity ?: 0
    )
}

/**
 * Shows the coupons as auto-scrolling pages with dot indicators in the chosen theme.
 */
@Composable
fun InjectionCardInsetListWidget(
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    insetViewList: List<InsetViewCouponDto>
) {
    // An empty list renders nothing, so no pager state is created and no empty pager is drawn.
    if (insetViewList.isEmpty()) {
        return
    }

    // The state is created once and shared by the pager and the indicator, so the dots follow the
    // automatic page changes.
    val pagerState = Util.rememberAutoScrollPagerState(delay = 4000)
    AgoraTheme(type) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The page count comes from the list size. Each page is drawn by
            // injectionCardInsetPage, which also receives the outer modifier and theme type.
            HorizontalPager(
                count = insetViewList.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                state = pagerState,
                content = injectionCardInsetPage(insetViewList, modifier, type)
            )
            // Page dots only when there is more than one coupon
            if (insetViewList.size > 1) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The dots are 4dp and use percent-based rounded corners; the active page is
                    // shown in yellow and the others in gray.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = Modifier.padding(bottom = 2.dp),
                        activeColor = yellow6,
                        inactiveColor = gray3,
                        indicatorWidth = 4.dp,
                        indicatorHeight = 4.dp,
                        spacing = 4.dp,
                        indicatorShape = RoundedCornerShape(70)
                    )
                }
            }
        }
    }
}

/**
 * The whole banner area is one tap target. Taps go to the handler built by
 * incompleteCheckoutBannerClick, which receives the banner data.
 */
@Composable
fun IncompleteCheckoutBanner(
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    data: InCompleteCheckOutBannerDto,
    onClick: (CtaDto?) -> Unit,
) {
    AgoraTheme(type = type) {
        // A null indication means a tap shows no ripple or other press feedback.
        Box(
            modifier = modifier.clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = incompleteCheckoutBannerClick(onClick, data)
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 12dp bottom padding leaves room for the 3dp elevation shadow. The card content
            // is built from the data and this BoxScope.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 12.dp),
                elevation = 3.dp,
                content = incompleteCheckoutBannerCard(data, this),
            )
        }
    }
}

/**
 * Draws a single coupon inset. The surface is outermost and the theme sits inside it, so
 * insetItemContent picks up the theme values.
 */
@Composable
fun InjectionCardInsetItem(
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    insetView: InsetViewCouponDto
) {
    AgoraSurface(modifier = modifier) {
        AgoraTheme(type = type) {
            insetItemContent(insetView)
        }
    }

}

/**
 * The preview passes a default-constructed DTO through the mapper, so it shows the banner with
 * whatever defaults and fallbacks that produces.
 */
@Preview(showBackground = true)
@Composable
fun previewInsetItem() {
    val data = InCompleteCheckoutBannerDataDto().toInCompleteCheckoutBannerDto()
    IncompleteCheckoutBanner(
        modifier = Modifier.padding(
            start = 24.dp,
            top = 8.dp,
            end = 24.dp,
            bottom = 8.dp
        ), type = ThemeType.GENERIC, data = data, onClick = {})
}
