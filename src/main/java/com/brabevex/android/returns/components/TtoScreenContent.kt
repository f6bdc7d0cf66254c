/*
 * Builds the screen that offers to sell a rented item or take it back, drawn from one nullable
 * ReturnsMetaDto. An outer column with a white-to-mint gradient holds a weighted scrolling column
 * and then a bottom bar, so the bar stays below the scrolling content. The scrolling part shows
 * each section only when its field in newPitchScreenContent is present: heading, how-it-works
 * link, offers, images, listing header and product tiles. Clicks are passed up through the
 * callbacks, and the how-it-works link uses the caller's coroutine scope to open the caller's
 * bottom sheet.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.network.returns.models.ReturnsMetaDto
import com.brabevex.android.widget.TopBarWithUp
import com.brabevex.vittie.ui.util.TextUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When data is null, every optional section is skipped and only the top bar, trailing spacer and
 * bottom bar with its fixed button labels are drawn.
 */
@Composable
internal fun TtoScreenContent(
    scrollState: ScrollState,
    data: ReturnsMetaDto?,
    onBuyClick: () -> Unit,
    onReturnClick: () -> Unit,
    onBackClick: () -> Unit,
    coroutineScope: CoroutineScope,
    onHowItWorksClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        white,
                        minty2
                    )
                )
            )
    ) {
        // weight(1f) limits this column to the height left after the bottom bar, which gives
        // verticalScroll a bounded viewport and keeps the bar from being pushed off screen.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopBarWithUp(
                title = "Buy what you rent",
                onUpClick = BackClickAction(onBackClick),
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 20.dp)
            )
            // A heading object with null text still renders an empty Text, which keeps its 8dp of
            // vertical padding; only a missing heading removes it.
            data?.newPitchScreenContent?.heading?.let {
                Text(
                    text = it.text?.let { text -> TextUtil.toAnnotatedFromHtml(text) } ?: AnnotatedString(""),
                    modifier = Modifier.padding(
                        start = 48.dp,
                        end = 48.dp,
                        top = 4.dp,
                        bottom = 4.dp
                    ),
                    style = TextStyleUtil.setTextAlignment(
                        TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, gray8),
                        TextAlign.Center
                    )
                )
            }
            // A null highlightedText becomes an empty string, so the underlined, clickable area
            // exists whenever the overlay object exists, even with no visible label.
            data?.newPitchScreenContent?.howItWorksInfoOverlay?.let {
                Text(
                    text = it.highlightedText ?: "",
                    modifier = Modifier
                        .padding(start = 48.dp, end = 48.dp, top = 4.dp, bottom = 4.dp)
                        .clickable {
                            // sheetState.show() suspends, so it has to run in a coroutine. The
                            // callback runs first, so whatever it sets is in place before the
                            // sheet starts to animate in.
                            coroutineScope.launch {
                                onHowItWorksClick.invoke()
                                sheetState.show()
                            }
                        },
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, minty7),
                    textDecoration = TextDecoration.Underline,
                )
            }
            // A null or empty ttoOffers list draws no carousel. This check is separate from the
            // fallback image check below, so both can appear together.
            data?.newPitchScreenContent?.offers?.ttoOffers?.takeIf { it.isNotEmpty() }
                ?.let { OfferCarousel(it, Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp)) }
            // The URL goes through CloudinaryHelper.getTransformedWidthUrl with width 500 before
            // loading. The placeholder drawable is shown while it loads and again if it fails, and
            // a blank string skips the image entirely.
            data?.newPitchScreenContent?.offers?.fallbackImageURL?.takeIf { it.isNotEmpty() }?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedWidthUrl(it, 500))
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Uses the same loading setup as the fallback image, but with wider side padding and a
            // 32dp top gap.
            data?.newPitchScreenContent?.bannerImageURL?.takeIf { it.isNotEmpty() }?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedWidthUrl(it, 500))
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.FillWidth
                )
            }
            // The header renders only when its text itself is non-null, unlike the heading above,
            // which renders whenever its object exists.
            data?.newPitchScreenContent?.productListing?.header?.text?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        start = 32.dp,
                        end = 32.dp,
                        top = 8.dp,
                        bottom = 2.dp
                    ),
                    style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
                )
            }
            // Both the list and each element may be null. A null element still produces a tile,
            // with every field null. Every tile calls the same onBuyClick with no argument, so the
            // click does not say which product was tapped.
            data?.newPitchScreenContent?.productListing?.products?.forEach {
                ProductTile7(
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                    data = ProductTile7Data(
                        imageUrl = it?.product?.image,
                        discountPercentage = it?.discountPercentage?.displayValue,
                        name = it?.product?.name,
                        price = it?.sellingPrice?.displayValue,
                        strikedPrice = it?.strikePrice?.displayValue
                    ),
                    onClick = onBuyClick
                )
            }
            // Adds empty space at the end of the scroll content, so the last tile can scroll clear
            // of the lower edge.
            Spacer(Modifier.height(60.dp))
        }
        // The button labels are fixed strings and always shown. Only the message above them comes
        // from data, and it is null when data or ctaOverText is missing.
        TtoBottomBar(
            primaryButtonText = "BUY NOW",
            secondaryButtonText = "RETURN ITEMS",
            message = data?.newPitchScreenContent?.ctaOverText?.text,
            onPrimaryClick = BuyButtonClickAction(onBuyClick),
            onSecondaryClick = ReturnClickAction(onReturnClick)
        )
    }
}
