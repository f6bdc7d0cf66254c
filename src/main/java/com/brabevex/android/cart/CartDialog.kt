/*
 * Draws a dialog-style card centred over a full-screen backdrop. Tapping the backdrop calls
 * onDismissClick, while taps on the card itself are consumed and ignored. The card shows a title
 * and a description parsed from HTML into classic TextViews, with optional Coil-loaded icons on
 * either side of the description. A local drawable sits at the top centre of the card and overlaps
 * its upper edge. Both the end icon and the pill-shaped button below the card call onClick, but
 * only the end icon first dispatches the optional deeplink.
 */
package com.brabevex.android.cart

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.ui.theme.AgoraTheme

/**
 * The modifier parameter is applied only to the Card, not to the outer column. The two text sizes
 * go straight to TextView.textSize, so they are read as sp. ctaText defaults to a fixed English
 * label.
 */
@Composable
fun CartDialog(
    modifier: Modifier = Modifier,
    title: String?,
    titleTextSize:Float = 10f,
    description: String?,
    descriptionTextSize:Float = 12f,
    onClick: () -> Unit,
    onDismissClick: () -> Unit,
    descriptionStartIcon: String? = null,
    descriptionEndIcon: String? = null,
    deeplink: String? = null,
    mainIconResourceId: Int = R.drawable.ic_mov_info_icon,
    ctaText: String = "DISMISS"
) {

    // Captured once here and reused by both TextView factories and the deeplink handler.
    val context = LocalContext.current

    // Fills the whole screen so that any tap not consumed by a child reaches onDismissClick.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                onClick = { onDismissClick() }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Stacks the Card and the icon Image. The Image overrides the TopStart content alignment
        // with TopCenter.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 20.dp,
                    end = 20.dp
                )
                // swallows taps so they don't reach the dismissing background
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The 25dp top padding leaves a band above the card where the TopCenter icon sits, so
            // an icon taller than 25dp overlaps the card's top edge.
            Card(
                modifier = modifier
                    .padding(
                        start = 2.dp,
                        top = 25.dp,
                        end = 2.dp,
                        bottom = 2.dp,
                    ),

                shape = RoundedCornerShape(15.dp),
                backgroundColor = white,
                elevation = 5.dp,
            )
            {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {


                    // A TextView is used because the title is converted to a Spanned by
                    // HtmlCompat, so tags such as br and del render. The factory runs once. The
                    // update block runs again on recomposition and applies the current title.
                    AndroidView(
                        factory = {
                            TextView(it).apply {
                                // TextView.textSize takes sp, so the default of 10f means 10sp.
                                textSize = titleTextSize
                                typeface = ResourcesCompat.getFont(context, R.font.worksans_regular)
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                setTextColor(ContextCompat.getColor(context,R.color.black))
                            }

                        },
                        modifier = Modifier.padding(start = 50.dp, top = 40.dp, end = 50.dp),
                        update = { textView ->
                            try {
                                // A null or empty title skips parsing and leaves whatever text the
                                // view already shows, which is empty on first creation.
                                if (!title.isNullOrEmpty()) {
                                    // This flag separates heading blocks with a single line break
                                    // instead of two.
                                    textView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                                }
                            } catch (e: Exception) {
                                // A parse failure is only logged, and the previous text stays
                                // visible.
                                e.printStackTrace()
                            }
                        }
                    )

                    // The 50dp horizontal insets match the title's side padding, so the divider
                    // spans the same width.
                    Divider(
                        modifier = Modifier.padding(start = 50.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                        color = gray2,
                        thickness = 1.dp
                    )

                    // The children share width by weight: 0.5 for each icon and 2 for the
                    // description. With both icons present the description gets 2/3 of the row.
                    // With only one icon it gets 2/2.5, or 80%. With neither it gets the full
                    // width.
                    Row(
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {

                        // The start icon is composed only for a non-empty URL. The placeholder
                        // drawable shows while Coil loads it.
                        if (!descriptionStartIcon.isNullOrEmpty()) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(descriptionStartIcon)
                                    .build(),
                                contentDescription = "cart",
                                modifier = Modifier
                                    .weight(.5f)
                                    .width(50.dp)
                                    .height(50.dp)
                                    .align(Alignment.CenterVertically),
                                placeholder = painterResource(R.drawable.placeholder),
                                contentScale = ContentScale.Fit
                            )
                        }

                        // Aligned to the Row's top, while both icons are centred vertically, so
                        // the first line of a short description starts level with the top of the
                        // row.
                        Box(
                            modifier = Modifier
                                .weight(2f)
                                .align(Alignment.Top)
                                .padding(start = 10.dp, end = 10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Same HTML approach as the title, but left-aligned, in a gray colour,
                            // and limited to two lines.
                            AndroidView(
                                factory = {
                                    TextView(it).apply {
                                        textSize = descriptionTextSize
                                        typeface = ResourcesCompat.getFont(context, R.font.worksans_regular)
                                        maxLines = 2
                                        setTextColor(ContextCompat.getColor(context,R.color.gray_7))
                                    }
                                },
                                update = { textView ->
                                    try {
                                        // As with the title, a null or empty description keeps the
                                        // previous text, and a parse error only prints a stack
                                        // trace.
                                        if (!description.isNullOrEmpty()) {
                                            textView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            )

                        }


                        // This icon's clickable consumes its own tap. So the card's no-op handler
                        // and the backdrop's dismiss handler never see it.
                        if (!descriptionEndIcon.isNullOrEmpty()) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(descriptionEndIcon)
                                    .build(),
                                contentDescription = "send",
                                modifier = Modifier
                                    .weight(.5f)
                                    .width(50.dp)
                                    .height(50.dp)
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        // The deeplink is handled before onClick runs, and only
                                        // when one was supplied. Without one, tapping the icon
                                        // behaves like the button.
                                        if (!deeplink.isNullOrEmpty()) {
                                            DeeplinkUtil.handleDeeplink(deeplink, context)
                                        }
                                        onClick()
                                    },
                                placeholder = painterResource(R.drawable.placeholder),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }

            // The Image is declared after the Card inside the Box, so it draws above the card
            // where the two overlap.
            Image(
                painter = painterResource(mainIconResourceId),
                contentDescription = "Info",
                modifier = Modifier.align(Alignment.TopCenter),
                contentScale = ContentScale.Crop,
            )

        }
        // The button sits outside the Box, below the card. It calls onClick without any deeplink,
        // and its own click handling keeps the tap from reaching the backdrop's dismiss handler.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 5.dp),
            shape = RoundedCornerShape(48.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = gray3
            ),
        ) {
            // ctaText is shown exactly as passed, so casing comes from the caller.
            Text(
                text = ctaText,
                color = black,
                style = AgoraTextStyle.Tiny.workSans.regular,
            )
        }
    }
}

/**
 * Previews the dialog with the default main icon and no remote icons or deeplink. The title
 * includes br and del tags to show the HTML rendering.
 */
@Composable
@Preview(showBackground = true)
fun CartMovPreview() {
    AgoraTheme {
        CartDialog(
            title = "Amount including 5%GST & savings: ₹10295.00 <br/> Original amount: <del>₹15500.00 <del/>",
            description = "You Saving Amount: ₹705",
            onClick = {},
            onDismissClick = {},
        )
    }
}
