/*
 * Draws the "Ask a Question" card on the product page: a fixed image behind a column of text, an
 * outlined submit button and an underlined help link. Both links are read from remote config on
 * each composition and passed, possibly null, to SubmitQueryClick and HelpCentreClick. Those click
 * classes supply fallback addresses and route the click through the fragment's link handler.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextDecoration

class AskQuestionItem(
    private val fragment: PdpMainFragment,
) {
    @Composable
    operator fun invoke() {
        // The same painter both draws the image and fixes the card height, so the card always
        // matches the image's natural size.
        val painter = painterResource(R.drawable.ask_question)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { painter.intrinsicSize.height.toDp() })
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .background("#FFFDED".asColor)
        ) {
            // The image is drawn first, so the Column is drawn over it. It fills the box and
            // anchors the picture to the bottom-right corner.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.BottomEnd,
            )
            Column(modifier = Modifier.padding(start = 24.dp, top = 24.dp)) {
                Text(
                    text = "Ask a Question",
                    style = AgoraTextStyle.H14.workSans.medium.setColor("#222222".asColor)
                )
                Text(
                    text = "Is this a query regarding this Product?",
                    style = AgoraTextStyle.Small.workSans.regular.setColor("#777777".asColor)
                )
                // Any link in the remote config chain may be null. A null value is passed on
                // unchanged, and the click handler replaces it with its fallback.
                val submitQueryUrl =
                    RemoteConfig.getPdpExtraData()?.pdpComponents?.urlLinks?.submitQueryUrl
                // RoundedCornerShape(50) is a 50 percent corner radius, which gives fully rounded
                // pill ends.
                OutlinedButton(
                    onClick = SubmitQueryClick(fragment, submitQueryUrl),
                    border = BorderStroke(1.dp, "#069BAA".asColor),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = "#069BAA".asColor,
                    )
                ) {
                    Text(
                        text = "SUBMIT QUERY",
                        style = AgoraTextStyle.H14.workSans.medium
                    )
                }
                Text(
                    text = "or get Answers at the ",
                    style = AgoraTextStyle.Small.workSans.regular.setColor("#777777".asColor)
                )
                // This lookup follows the same null-tolerant chain as the submit link and is also
                // repeated on each composition.
                val helpUrl = RemoteConfig.getPdpExtraData()?.pdpComponents?.urlLinks?.helpCentreUrl
                // Only this text is clickable, not the lead-in line above it.
                Text(
                    text = "Help Center >",
                    style = AgoraTextStyle.Small.workSans.medium
                        .setColor("#047992".asColor)
                        .setTextDecoration(TextDecoration.Underline),
                    modifier = Modifier.clickable(onClick = HelpCentreClick(fragment, helpUrl)),
                )
            }
        }
    }
}
