/*
 * Shows one lazy-list line: the currently selected pincode when there is no error message,
 * otherwise the error text in red. A null or empty errorMessage both count as no error, so either
 * one brings the pincode row back. animateContentSize on the row and its texts animates size
 * changes when the content switches between the two forms.
 */
package com.brabevex.android.address

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Red6

class PincodeOrErrorItem(private val errorMessage: String?, private val data: CitySelectionBottomSheetData) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // isNullOrEmpty also smart-casts errorMessage to a non-null String in the else branch.
        // That lets it be passed straight to Text.
        if (errorMessage.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 30.dp)
                    .animateContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.animateContentSize(),
                    text = "Currently selected pincode : ",
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Small.workSans.medium,
                        color = Gray4
                    ))
                // The value is shown through toString with no formatting, next to the grey label
                // in a centred row.
                Text(
                    modifier = Modifier.animateContentSize(),
                    text = data.currentSelectedPinCode.toString(),
                    style = TextStyleUtil.setColor(style = AgoraTextStyle.Small.workSans.semiBold, color = Gray8)
                )
            }
        } else {
            // The error text is red and centred, while the pincode texts keep default alignment
            // and rely on the Row's centred arrangement.
            val errorTextStyle = TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(style = AgoraTextStyle.Small.workSans.medium, color = Red6),
                align = TextAlign.Center
            )
            // The bottom padding is 24 dp here against 30 dp for the pincode row, so the item's
            // height changes when switching between the two.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 24.dp)
                    .animateContentSize(),
                text = errorMessage,
                style = errorTextStyle
            )
        }
    }
}
