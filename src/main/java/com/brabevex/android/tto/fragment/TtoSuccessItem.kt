/*
 * Draws the success block of a lazy list in a fixed order: a top spacer, a headline, a success
 * image, a caption, then an optional savings row. The savings row takes the total savings from the
 * summary and shows only when that value is non-null. When shown, it centres a confetti image in
 * front of the amount text.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.green7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.network.tto.TtoSummary
import com.brabevex.android.util.AgoraTheme

@Composable
fun LazyItemScope.TtoSuccessItem(summary: TtoSummary?) {

    // The 36 dp spacer sets the top gap, and the bottom padding on each later element sets the
    // gaps between them.
    Spacer(Modifier.height(36.dp))

    Text(
        "Hurraaay !",
        style = AgoraTextStyle.H14.workSans.semiBold.setColor(minty7),
        modifier = Modifier.padding(bottom = 8.dp)
    )

    Image(
        painter = painterResource(id = R.drawable.ic_renewal_success),
        contentDescription = "success image",
        modifier = Modifier.padding(bottom = 24.dp)
    )

    Text(
        "Now it’s your’s forever",
        style = AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest),
        modifier = Modifier.padding(bottom = 6.dp)
    )

    // A null summary, a null totalSavings or a null value all resolve to null here, and that hides
    // the whole row.
    val totalSavings = summary?.totalSavings?.value
    if (totalSavings != null) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.cart_breakup_confetti),
                contentDescription = "",
                modifier = Modifier.padding(end = 6.dp))

            // The amount is put into the text as its default string form, so any formatting comes
            // from the value's own toString.
            Text("Yay ! You are saving a total of ₹$totalSavings",
                style = AgoraTextStyle.Tiny.workSans.regular.setColor(green7)
            )
        }
    }

}
