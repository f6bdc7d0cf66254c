/*
 * Header, detail rows and button for several popup sheets, built from two private composables that
 * the public wrappers all call, so the FAQ, How It Works, Know More and simple text sheets share
 * one header and one button look. The wrappers only pick a field: a PopupDto gives its title and a
 * SimpleTextBottomSheet gives its headerText or bodyText. Each detail row's description, and the
 * simple sheet's body, goes through KnowMoreBottomSheetDetailText, so descriptions look alike
 * across sheets. Nothing here opens or hides a sheet; the caller's callbacks do that.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.network.cart.PopupDto
import com.brabevex.android.network.cart.PopupItemDto

/*
 * Parts of the popup sheets in BottomSheets.kt: a title row with a close cross, the detail rows and
 * the "OK, UNDERSTOOD" button. A null text is shown as an empty one.
 */

@Composable
private fun PopupSheetHeader(title: String?, onCancelClick: () -> Unit) {
    // The title's weight(1f) takes all width left after the cross, which keeps the cross at the
    // right end while a long title wraps.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title ?: "",
            modifier = Modifier.weight(1f),
            style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, gray8)
        )
        // Only the cross icon is clickable, not the whole row; "Close" is its accessibility label.
        Image(
            painter = painterResource(id = R.drawable.ic_cross_gray),
            contentDescription = "Close",
            modifier = Modifier.clickable { onCancelClick() }
        )
    }
}

@Composable
private fun PopupSheetButton(onButtonClick: () -> Unit) {
    // TextButton gives its content a RowScope, which is the scope OkUnderstoodButtonText needs;
    // the button spans the full width 16dp below the content.
    TextButton(onClick = onButtonClick, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        OkUnderstoodButtonText()
    }
}

/**
 * These three headers are identical and read only dto.title, so dto's items play no part in the
 * header.
 */
@Composable
internal fun FAQBottomSheetHeader(dto: PopupDto, onCancelClick: () -> Unit) = PopupSheetHeader(dto.title, onCancelClick)

@Composable
internal fun HowItWorksBottomSheetHeader(dto: PopupDto, onCancelClick: () -> Unit) = PopupSheetHeader(dto.title, onCancelClick)

@Composable
internal fun KnowMoreBottomSheetHeader(dto: PopupDto, onCancelClick: () -> Unit) = PopupSheetHeader(dto.title, onCancelClick)

/**
 * Same header, with the title taken from headerText.
 */
@Composable
internal fun SheetHeader(data: SimpleTextBottomSheet, onCancelClick: () -> Unit) = PopupSheetHeader(data.headerText, onCancelClick)

@Composable
internal fun FAQBottomSheetButton(onButtonClick: () -> Unit) = PopupSheetButton(onButtonClick)

@Composable
internal fun HowItWorksBottomSheetButton(onButtonClick: () -> Unit) = PopupSheetButton(onButtonClick)

/**
 * The parameter is named onCancelClick but it becomes the button's onClick, so pressing "OK,
 * UNDERSTOOD" runs the cancel action.
 */
@Composable
internal fun SheetButton(onCancelClick: () -> Unit) = PopupSheetButton(onCancelClick)

/**
 * A question that opens to show its answer on tap; "+" marks a closed one and "-" an open one.
 */
@Composable
internal fun FAQBottomSheetDetail(item: PopupItemDto) {
    // CollapsableView hands isClosed to Header; the answer text goes in as CollapsedContent.
    CollapsableView(
        Header = { isClosed ->
            Row(modifier = Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = item.header ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
                )
                // The sign uses the larger H11 style, not the P style of the question.
                Text(text = if (isClosed) "+" else "-", style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, gray8))
            }
        },
        CollapsedContent = { KnowMoreBottomSheetDetailText(item.description) }
    )
}

/**
 * A numbered step: the 1-based step number in a circle, then the step's header and description.
 */
@Composable
internal fun HowItWorksBottomSheetDetail(index: Int, item: PopupItemDto) {
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        // index is 0-based, so the first item (index 0) shows "1".
        Text(
            text = "${index + 1}",
            modifier = Modifier.background(minty3, CircleShape).padding(horizontal = 8.dp, vertical = 2.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray8)
        )
        // A 12dp start gap keeps the header and description clear of the number badge.
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(text = item.header ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8))
            KnowMoreBottomSheetDetailText(item.description)
        }
    }
}

@Composable
internal fun KnowMoreBottomSheetDetail(item: PopupItemDto) {
    // Same header and description as a How It Works step, with no number.
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(text = item.header ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8))
        KnowMoreBottomSheetDetailText(item.description)
    }
}

/**
 * The body is one text in the same small grey style as the item descriptions.
 */
@Composable
internal fun SheetBody(data: SimpleTextBottomSheet) = KnowMoreBottomSheetDetailText(data.bodyText)

@Composable
private fun KnowMoreBottomSheetDetailText(text: String?) {
    // The 4dp top gap and the lighter gray7 set the description apart from the gray8 header above
    // it.
    Text(
        text = text ?: "",
        modifier = Modifier.padding(top = 4.dp),
        style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
    )
}
