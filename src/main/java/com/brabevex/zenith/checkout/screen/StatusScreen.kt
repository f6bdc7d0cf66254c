/*
 * Renders the checkout status screen as a modal bottom sheet layout whose body and sheet come from
 * StatusScreenContent and StatusScreenSheetContent. StatusScreen creates one selected-sheet state,
 * one sheet state and one coroutine scope, and passes the same objects to both builders.
 * StatusTitle draws a headline under an emoji chosen from the title's wording, followed by up to
 * two optional subtitles. VasView lays out purchased service packs as tappable cards in a wrapping
 * row and hands the tapped pack to its caller. On first composition the screen logs a
 * renewal-success event when it was opened from renewals.
 */
package com.brabevex.zenith.checkout.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.android.zenith.network.checkout.SummaryDto
import com.brabevex.zenith.checkout.CheckoutDirection
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdBlue10
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.white
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import kotlinx.coroutines.launch

/**
 * Only the screen-level state lives here; everything drawn is delegated to ZenithTheme, the sheet
 * layout and the two content builders.
 */
@Composable
fun StatusScreen(
    data: SummaryDto,
    fromRenewals: Boolean?,
    modifier: Modifier = Modifier,
    onNavigate: (route: CheckoutDirection, data: Any?) -> Unit,
    onBackClick: () -> Unit,
) {

    // Starts as null, meaning no sheet type is chosen; the same state object goes to both the
    // sheet and the body builders.
    val selectedBottomSheet = remember { mutableStateOf<CheckoutBottomSheetType?>(null) }

    // The sheet starts hidden, and confirmValueChange rejects HalfExpanded, so the sheet only ever
    // settles hidden or fully expanded, never half open.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Tied to this composition, so a coroutine launched from it, such as hiding the sheet, is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    BackHandler(false) {
        coroutineScope.launch { sheetState.hide() }
        onBackClick()
    }

    // Keyed on Unit, so the block runs once when the screen first composes, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        // fromRenewals is nullable; only an explicit true logs the event, while false and null
        // both skip it.
        if (fromRenewals == true) {
            EventHelper.renewalSuccessPageOpened()
        }
    }

    ZenithTheme {
        // The sheet shows the details of the service pack tapped in the summary; the body is the
        // payment summary with the KYC and home buttons.
        ModalBottomSheetLayout(
            sheetContent = {
                StatusScreenSheetContent(data, selectedBottomSheet, coroutineScope, sheetState)(this)
            },
            modifier = modifier
                .fillMaxSize()
                .background(unlmtdBlue10),
            sheetState = sheetState,
        ) {
            // StatusScreenContent returns a composable lambda that is invoked at once. It receives
            // the same scope, selection state and sheet state as the sheet content, so both read
            // and write one shared set of state.
            StatusScreenContent(onBackClick, data, onNavigate, coroutineScope, selectedBottomSheet, sheetState)()
        }
    }
}

@Composable
fun StatusTitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle1: String? = null,
    subtitle2: String? = null
) {
    ZenithTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A case-insensitive match on either word picks the celebration emoji. For example,
            // "Payment Successful" gives 🎉, while "Not Compliant!!" matches neither and gives 👀.
            Text(
                text = if (title.contains("success", ignoreCase = true) || (title.contains(
                        "complete",
                        ignoreCase = true
                    ))
                ) "🎉" else "👀",
                modifier = Modifier.padding(top = 8.dp), fontSize = 56.sp
            )
            Text(
                text = title,
                style = ZenithTextStyle.H10.workSans.medium.setColor(white)
                    .setTextAlignment(TextAlign.Center),
            )
            // A null subtitle and an empty one are treated alike: the Text is simply not composed,
            // so no gap is left for it.
            subtitle1?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 24.dp),
                    style = ZenithTextStyle.H11.workSans.regular.setColor(white)
                        .setTextAlignment(TextAlign.Center),
                )
            }
            // Same null-or-empty rule as the first subtitle, but with tighter top spacing and a
            // smaller, lighter style for secondary text.
            subtitle2?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 18.dp),
                    style = ZenithTextStyle.H14.workSans.regular.setColor(unlmtdLightText)
                        .setTextAlignment(TextAlign.Center),
                )
            }
        }
    }
}


@Composable
fun VasView(
    modifier: Modifier = Modifier,
    data: List<ServicePackDto>,
    onClick: (ServicePackDto) -> Unit
) {
    ZenithTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "You have also purchased the following\nValue Added Services",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 18.dp, end = 12.dp)
                    .width(IntrinsicSize.Max),
                style = ZenithTextStyle.P.workSans.regular.setColor(unlmtdLightText)
                    .setTextAlignment(TextAlign.Center),
            )

            // Cards wrap onto new rows when the width runs out. Each row is centered, with 8dp
            // between cards and 12dp between rows. Expand makes each row take the full width, so
            // the centering applies across it.
            FlowRow(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                mainAxisSize = SizeMode.Expand,
                mainAxisAlignment = MainAxisAlignment.Center,
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 12.dp
            ) {
                // An empty list composes no cards, leaving only the heading text above.
                data.forEach {
                    // Keying on the pack id ties each card's composition state to its pack rather
                    // than to its position, so it survives reordering or removal of other items.
                    // The summary lists only purchased packs, so each gets a card.
                    key(it.id) {
                        AddonCard(item = it) { itemDto ->
                            onClick(itemDto)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One purchased service pack: its icon over its label, in a rounded outline; a tap passes the pack
 * on.
 */
@Composable
private fun AddonCard(item: ServicePackDto, onClick: (ServicePackDto) -> Unit) {
    // Modifier order matters here. The border is applied before the padding, so the outline
    // encloses the padded area, and the click target also includes the 12dp padding.
    Column(
        modifier = Modifier
            .border(1.dp, unlmtdLightText, RoundedCornerShape(8.dp))
            .clickable(onClick = VasViewItemClick(onClick, item))
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads the icon from its URL at 32dp. The pack's label doubles as the image's
        // accessibility description.
        AsyncImage(model = item.iconUrl, contentDescription = item.label, modifier = Modifier.size(32.dp))
        // A null label is drawn as empty text, so the card still shows its icon and outline.
        Text(
            text = item.label.orEmpty(),
            modifier = Modifier.padding(top = 8.dp),
            style = ZenithTextStyle.Small.workSans.medium.setColor(white)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StatusTitlePrev() {
    ZenithTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This title contains neither "success" nor "complete", so the preview shows the 👀
            // branch with both subtitles.
            StatusTitle(
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                title = "Not Compliant!!",
                subtitle1 = "We're sorry but it looks like some of the products you've added to your cart are not eligible for a subscription.",
                subtitle2 = "Don't worry though, you can still go back and delete the non-compliant items from your cart."
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun VasViewPrev() {
    ZenithTheme {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty list previews the heading alone, with no cards in the row.
            VasView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                data = listOf()
            ) {}
        }
    }
}
