/*
 * Draws a rounded, bordered summary card for a return: a tinted header with the product count, one
 * detail row per returned product, an optional disclaimer and a payment section. ReturnDetailsCard
 * reads everything from a ReturnsSummaryData and forwards product info taps through
 * onProductInfoClick, while the preview builds a nearly empty instance of that data.
 */
package com.brabevex.android.returns.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray3
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.ProductsItem
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.ReturnsSummaryData
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.Summary
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.UserSelection

/**
 * The caller's modifier is applied first on the outer Box, so any padding passed in (such as the
 * preview's 24dp) sits outside the clip, border and background.
 */
@Composable
fun ReturnDetailsCard(
    summaryData: ReturnsSummaryData,
    onProductInfoClick: (ProductsItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping to the same 16dp shape as the border keeps the header row's tinted background from
    // showing past the rounded top corners.
    Box(
        modifier =
        modifier
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, Gray3, RoundedCornerShape(16.dp))
            .background(Color.White),
    ) {
        Column {
            Row(
                modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .background("#CEEDF0".getAsColor())
                    .padding(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "You are returning",
                    style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, Gray8),
                )
                // The count is the number of product entries, not the sum of their quantities: two
                // products with quantity 3 each show 2.
                Text(
                    "${summaryData.products.size} Items",
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, "#121212".getAsColor()),
                )
            }
            // Products render in list order, and all of them share one callback, which receives
            // the product whose info was tapped.
            summaryData.products.forEach {
                ReturnsProductDetails(it, onProductInfoClick)
            }
            val disclaimer = summaryData.disclaimerMessage
            // A null or empty disclaimer leaves out both the text and its 20dp padding.
            if (!disclaimer.isNullOrEmpty()) {
                Text(
                    disclaimer,
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, "#777777".getAsColor())
                )
            }
            val summary = summaryData.summary
            // Payment details appear only when a summary exists and both its lineItems and totals
            // hold at least one entry. A null lineItems counts as empty through the == true check,
            // so a summary with three line items but empty totals shows nothing.
            if (summary != null && (summary.lineItems?.isNotEmpty() == true) && !summary.totals.isNullOrEmpty()) {
                PaymentDetails(summary)
            }
        }
    }
}

@Preview
@Composable
fun ReturnDetailsCardPreview() {
    ReturnDetailsCard(
        ReturnsSummaryData(
            Summary(emptyList(), emptyList()), emptyList(), null, null, null, null,
            UserSelection(
                emptyList(), emptyList()
            ),
            emptyList()
        ),
        {},
        modifier = Modifier.padding(24.dp)
    )
}
