/*
 * Lays out one lazy list item: a full-width row holding two equally weighted, centered links,
 * "Privacy Policy" and "Terms and Conditions". Each link's click handler comes from
 * privacyPolicyAction or termsAction, called with the fragment during composition. Both links
 * share the same tiny text style. Their color is parsed from the same hex string.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.clickable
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
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor

internal class ProfileLegalLinksItem(private val fragment: ProfileFragment) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The padding adds only 50 dp below the row. Children start at the row's start and align
        // to its top.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 50.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // Weight 1f on both texts gives each half the row. fillMaxWidth then fills that half, so
        // the whole half is clickable and the text centers within it.
        Text(text = "Privacy Policy",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable (
                    onClick = privacyPolicyAction(fragment),
                ),
            textAlign = TextAlign.Center,
            style = AgoraTextStyle.Tiny.workSans.regular
                .setColor("#40B6C2".getAsColor()))
        // Styled like the first link. Only the label and the source of its click handler differ.
        Text(text = "Terms and Conditions",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable (
                    onClick = termsAction(fragment),
                ),
            textAlign = TextAlign.Center,
            style = AgoraTextStyle.Tiny.workSans.regular
                .setColor("#40B6C2".getAsColor()))
        }
    }
}
