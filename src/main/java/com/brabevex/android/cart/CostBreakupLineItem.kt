/*
 * Holds one labelled price row of a cost breakup, pairing the label text with its Amount and the
 * text styles used for each.
 */
package com.brabevex.android.cart

import androidx.compose.ui.text.TextStyle
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.widget.Amount

data class CostBreakupLineItem(
    val lineItemText: String,
    val lineItemPrice: Amount,

    val lineItemTextStyle: TextStyle =
        TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray7),
    val lineItemPriceTextStyle: TextStyle =
        TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.semiBold, gray8),

    val isFree: Boolean = false
)
