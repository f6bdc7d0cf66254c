/*
 * Renders a centered, underlined "Delete my account" link as a lazy list item, and only while a
 * logged-in user exists. Tapping it sets the shared dialog flag to true. KeepAccountButton and
 * DeleteAccountConfirmAction set that same kind of flag back to false, so passing all three one
 * state instance lets this link open what those two close.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.Preferences

@Suppress("MagicNumber")
internal class DeleteAccountLinkItem(private val shouldShowAlertDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // When getLoggedInUser returns null, nothing is emitted, so no link shows and the flag
        // cannot be set from this item.
        if (Preferences.getLoggedInUser() != null) {
            // The padding is only at the bottom (40 dp), so the link sits flush with the item's
            // top and sides and leaves space below.
            Text(text = "Delete my account",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 40.dp
                    )
                    .clickable(onClick = { shouldShowAlertDialog.value = true }),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AgoraTextStyle.Tiny.workSans.regular
                    .setColor(Gray6))
        }
    }

}
