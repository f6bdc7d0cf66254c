/*
 * Builds the content lambda that is drawn under a scratch overlay. It returns a BoxScope lambda
 * instead of drawing directly, so the caller places it inside its own Box and align centres the
 * column there. The revealed flag is read from shared MutableState, so the coupon appears as soon
 * as that state turns true. Each text section is optional and is skipped when its field, or
 * scratchCardText itself, is null.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.returns.models.ScratchCardDetails

/**
 * The card under the scratch overlay: header, discount, additional lines and footer. The coupon
 * code and its copy action appear only once the card is revealed.
 */
internal fun scratchCardContent(
    data: ScratchCardDetails,
    isRevealedState: MutableState<Boolean>,
    onCopyCodeClick: (String) -> Unit
): @Composable BoxScope.() -> Unit = {
    val clipboardManager = LocalClipboardManager.current
    val stroke = remember {
        // A 2px stroke with 10px dashes, 10px gaps and phase 0. It is remembered so the same
        // Stroke is reused across recompositions, which also keeps remember(stroke) below from
        // rebuilding the draw block.
        Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    }
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header, discount, additional lines and footer are all centred and differ only in
        // style and colour.
        data.scratchCardText?.header?.let {
            Text(
                text = it,
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray7),
                    TextAlign.Center
                )
            )
        }
        // The discount uses the H9 recline style, where the other lines use workSans.
        data.scratchCardText?.discount?.let {
            Text(
                text = it,
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.H9.recline.semiBold, gray8),
                    TextAlign.Center
                )
            )
        }
        // Each additional line gets its own Text, and a null list draws none.
        data.scratchCardText?.additionalInfo?.forEach {
            Text(
                text = it,
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray6),
                    TextAlign.Center
                )
            )
        }
        // Reading isRevealedState here makes this lambda recompose when the flag flips, and before
        // the reveal neither the code nor its copy action exists. In the modifier chain, the top
        // padding sits outside the dashed outline, and the 16 by 8 padding after clickable puts
        // space between the outline, the tap area and the text.
        if (isRevealedState.value) {
            Text(
                text = data.couponCode.orEmpty(),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .drawBehind(remember(stroke) { DrawRoundedStroke(stroke) })
                    .clickable(onClick = remember(data, onCopyCodeClick) {
                        // Remembered on data and onCopyCodeClick, so a new action is built only
                        // when one of them changes. clipboardManager is captured from the
                        // composition local.
                        CopyCouponCodeAction(clipboardManager, data, onCopyCodeClick)
                    })
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray8),
                    TextAlign.Center
                )
            )
        }
        // The footer gets an 8dp top gap.
        data.scratchCardText?.footer?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray6),
                    TextAlign.Center
                )
            )
        }
    }
}
