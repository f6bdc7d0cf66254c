/*
 * Builds the bottom-sheet content for product popups in Compose. FAQBottomSheet,
 * HowItWorksBottomSheet and KnowMoreBottomSheet each take a nullable PopupDto and show nothing
 * when it is null. Otherwise each shows a white, padded LazyColumn with a header, a faint divider,
 * one row per detail entry and an action button. BottomSheetWithHeaderAndBody stacks the same kind
 * of layout from a SimpleTextBottomSheet with a single body row. CollapsableView tracks its own
 * open or closed state, and DashedDivider strokes a dashed outline.
 */
package com.brabevex.android.pdp.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.cart.PopupDto
import com.brabevex.android.network.cart.PopupItemDto
import com.brabevex.android.util.AgoraTheme

@Composable
fun FAQBottomSheet(
    dto: PopupDto?,
    onCancelClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early makes the composable emit no UI at all, so a null dto leaves the host sheet
    // empty instead of showing a bare header.
    if (dto == null) return
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 32.dp, vertical = 40.dp),
    ) {
        item {
            FAQBottomSheetHeader(dto, onCancelClick)
        }
        item {
            Divider(color = Color.Black.copy(alpha = 0.1f), modifier = Modifier.padding(vertical = 8.dp))
        }
        // When details is null, no detail rows are added, but the header, divider and button still
        // render. Each entry gets its own item, so the LazyColumn only composes the rows that are
        // on screen.
        dto.details?.forEach {
            item {
                FAQBottomSheetDetail(it)
            }
        }
        item {
            FAQBottomSheetButton(onButtonClick)
        }
    }
}

@Composable
fun CollapsableView(
    Header: @Composable ((Boolean) -> Unit),
    CollapsedContent: @Composable () -> Unit,
) {
    // The view starts collapsed. remember keeps the flag across recompositions but not when the
    // composable leaves the composition.
    var isClosed by remember {
        mutableStateOf(true)
    }
    // animateContentSize animates the column's height when the content below the header is added
    // or removed.
    Column(modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()) {
        // The whole header row is the tap target, and each tap flips between open and closed.
        Box(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                isClosed = !isClosed
            }) {
            // The header gets the current closed flag so it can draw itself differently in each
            // state.
            Header(isClosed)
        }
        if (!isClosed) {
            CollapsedContent()
        }
    }
}

@Composable
fun HowItWorksBottomSheet(
    dto: PopupDto?,
    onCancelClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (dto == null) return
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 32.dp, vertical = 40.dp),
    ) {
        item {
            HowItWorksBottomSheetHeader(dto, onCancelClick)
        }
        item {
            Divider(color = Color.Black.copy(alpha = 0.1f), modifier = Modifier.padding(vertical = 8.dp))
        }
        // The index is zero-based, so with four details the rows receive 0 through 3.
        dto.details?.forEachIndexed { index, it ->
            item {
                HowItWorksBottomSheetDetail(index, it)
            }
        }
        item {
            HowItWorksBottomSheetButton(onButtonClick)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HowItWorksPreview() {
    AgoraTheme {
        // The arguments are given by position: the list of items first, then the title text.
        val dto = PopupDto(
            listOf(
                PopupItemDto("1", "Slect a product & book", "Select a product & pay for 5 Months to avail the The furby Offer. Add your choice of accessories & pay for them on pre-paid basis."),
                PopupItemDto("2", "Use Coupon code", "Select a product & pay for 5 Months to avail the The furby Offer. Add your choice of accessories & pay for them on pre-paid basis."),
                PopupItemDto("3", "Receive 3 Months of Free Rental", "Select a product & pay for 5 Months to avail the The furby Offer. Add your choice of accessories & pay for them on pre-paid basis."),
                PopupItemDto("4", "Only pay for the extra return", "Select a product & pay for 5 Months to avail the The furby Offer. Add your choice of accessories & pay for them on pre-paid basis."),
            ),
            "How It Works"
        )
        HowItWorksBottomSheet(dto, {}, {}, Modifier.padding(24.dp))
    }
}

@Composable
fun KnowMoreBottomSheet(
    dto: PopupDto?,
    onCancelClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (dto == null) return
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 32.dp, vertical = 40.dp),
    ) {
        item {
            KnowMoreBottomSheetHeader(dto, onCancelClick)
        }
        item {
            Divider(color = Color.Black.copy(alpha = 0.1f), modifier = Modifier.padding(vertical = 8.dp))
        }
        dto.details?.forEach {
            item {
                KnowMoreBottomSheetDetail(it)
            }
        }
        item {
            // The call's result is itself invoked with this item's LazyItemScope, unlike the
            // button calls in the other sheets.
            KnowMoreBottomSheetButton(onButtonClick)(this)
        }
    }
}

/**
 * There is one callback here, and it serves both the header's close action and the bottom button.
 */
@Composable
fun BottomSheetWithHeaderAndBody(
    modifier: Modifier = Modifier,
    data: SimpleTextBottomSheet,
    onCancelClick: () -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 32.dp, vertical = 40.dp)
    ) {
        item {
            SheetHeader(data, onCancelClick)
        }
        item {
            Divider(color = Color.Black.copy(alpha = 0.1f), modifier = Modifier.padding(vertical = 8.dp))
        }
        item {
            SheetBody(data)
        }
        item {
            SheetButton(onCancelClick)
        }
    }
}

@Preview("Bottom Sheet Preview", heightDp = 960)
@Composable
fun FAQBottomSheetPreview() {
    // This preview renders KnowMoreBottomSheet with a single detail entry.
    val dto = PopupDto(
            listOf(
                PopupItemDto("", "Something more", "Header asdkjasf akjfbakj akjsbfkan fakjbsfkna skjabfn asfjhbsdkfmsd f")
            ),
            "FAQ's"
        )
    KnowMoreBottomSheet(dto =dto , modifier = Modifier.padding(24.dp), onButtonClick = {}, onCancelClick = {})
}

@Composable
fun DashedDivider(
    thickness: Dp,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f)
) {
    // A Canvas has no intrinsic size, so the modifier must give it one or nothing shows. With no
    // size argument, drawRoundRect outlines the whole canvas bounds.
    Canvas(modifier = modifier) {
        drawRoundRect(
            color = color,
            style = Stroke(
                width = thickness.toPx(),
                pathEffect = PathEffect.dashPathEffect(intervals, phase)
            )
        )
    }
}
