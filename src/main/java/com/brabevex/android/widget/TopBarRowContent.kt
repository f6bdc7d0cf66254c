/*
 * Draws a white top bar row with a back arrow, a one-line title and a clickable text link on the
 * right, with optional underline. The constructor holds every input, and invoke() must run inside
 * a composition because it emits the Row. Each click lambda is wrapped in a TopBarUpClick or
 * TopBarTextClick object that forwards to it.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.util.AgoraTheme

/**
 * Instances are called like a composable function through the invoke operator.
 */
internal class TopBarRowContent(private val onUpClick: () -> Unit, private val title: String, private val shouldUnderscore: Boolean, private val onTextClick: () -> Unit, private val text: String) {
  @Composable
  operator fun invoke() {
      Row(modifier = Modifier.background(Color.White).padding(start = 16.dp, end =
          16.dp), verticalAlignment = Alignment.CenterVertically) {
        // remember(onUpClick) returns the same wrapper until a different callback is passed, so
        // clickable keeps one onClick object across recompositions.
        Image(painter = painterResource(id = R.drawable.ic_arrow_left_gray),
            contentDescription = "back/up", modifier =
            Modifier.fillMaxHeight().clickable(onClick =
            remember(onUpClick) { TopBarUpClick(onUpClick) }))
        // This weight and the Spacer's weight split the width left after the arrow and the link
        // evenly. For example, 300dp left gives the title 150dp, and longer titles are cut with an
        // ellipsis on one line.
        Text(text = title, modifier =
            Modifier.padding(start = 8.dp, bottom = 4.dp).align(Alignment.CenterVertically)
            .weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 1,
            style =
            TextStyleUtil.setTextAlignment(TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.text),
                TextAlign.Start))
        Spacer(modifier = Modifier.weight(1f))
        // clickable comes before padding, so the padded area also responds to taps.
        Text(text = text, modifier =
            Modifier.clickable(onClick =
            remember(onTextClick) { TopBarTextClick(onTextClick) }).padding(end = 8.dp, bottom = 4.dp), style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium,
            minty7), textDecoration =

            when{
            // The underline appears only when shouldUnderscore is true.
            shouldUnderscore ->TextDecoration.Underline
            else ->
            TextDecoration.None
            }
        )
      }
  }
}
