/*
 * Shows a titled address block as a top-aligned, start-aligned column of three texts (title, name,
 * address), plus a preview with sample values. Title and name share the medium paragraph style in
 * gray8, while the address uses the smaller style in gray5.
 */
package com.brabevex.android.myorders.components.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray8

@Composable
fun AddressDetails(
    title: String,
    name: String,
    address: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to the column, not to the texts inside it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 20dp bottom padding separates the title from the name; name and address have no gap
        // between them.
        Text(
            text = title,
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
        )
        Text(
            text = name,
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
        )
        Text(
            text = address,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray5)
        )
    }
}

@Preview
@Composable
fun AddressDetailsPreview() {
    // The preview leaves out modifier, so the default empty Modifier is used, and its address
    // contains a newline to show multi-line text.
    AddressDetails(
        title = "Delivery Address",
        name = "Asha",
        address = "12 Sample Street, Example Layout, 560000, Sample City, Sample State, India\n" +
            "Contact number: 0000000000",
    )
}
