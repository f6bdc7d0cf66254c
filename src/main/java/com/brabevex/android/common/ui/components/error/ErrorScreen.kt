/*
 * Renders a centered error state from an ErrorStateViewData: an optional image, a title, an
 * optional description and an optional tappable call-to-action row, all styled inside AgoraTheme
 * for the given ThemeType. Each optional piece is left out entirely when its field is null, and
 * the call-to-action reports taps back through onCtaClick with the same data object. A preview
 * composable at the end shows a sample with an image, a description and a retry action.
 */
package com.brabevex.android.common.ui.components.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraTheme

/**
 * The caller's modifier sets size and placement; the column only centers its children within
 * whatever space that modifier gives it.
 */
@Composable
fun ErrorStateView(
    data: ErrorStateViewData,
    modifier: Modifier = Modifier,
    onCtaClick: ((ErrorStateViewData) -> Unit)? = null,
    type: ThemeType = ThemeType.GENERIC
) {
    // The theme is applied here so that AgoraTheme.colors below resolve against the requested
    // type, with GENERIC used when the caller passes none.
    AgoraTheme(type = type) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            data.imageResId?.let { imageRes ->
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "error_img",
                    modifier = Modifier.padding(top = 4.dp)
                )
            }

            // The title is drawn on every call, even when all optional fields are null, so the
            // view always shows at least this text.
            Text(
                text = data.title,
                style = AgoraTextStyle.H14.workSans.regular
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Center),
                modifier = Modifier.padding(top = 8.dp)
            )

            // Empty strings are filtered out as well as null, so an empty description adds neither
            // a Text nor its 8dp top gap.
            data.description?.takeUnless(String::isNullOrEmpty)?.let { desc ->
                Text(
                    text = desc,
                    style = AgoraTextStyle.Small.workSans.medium
                        .setColor(AgoraTheme.colors.textDarker)
                        .setTextAlignment(TextAlign.Center),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            // The whole row, icon included, is the click target, and with onCtaClick null it stays
            // clickable but does nothing. Without ctaText, ctaImageResId is ignored because the
            // icon is only drawn inside this row.
            data.ctaText?.let { ctaText ->
                Row(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .clickable { onCtaClick?.invoke(data) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The label is uppercased only for display; the data passed to onCtaClick
                    // keeps the original text, so "Retry" shows as RETRY.
                    Text(
                        text = (ctaText).uppercase(),
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setColor(AgoraTheme.colors.brand)
                            .setTextAlignment(TextAlign.Center),
                        modifier = Modifier.height(IntrinsicSize.Max)
                    )

                    data.ctaImageResId?.let { ctaImage ->
                        Image(
                            painter = painterResource(id = ctaImage),
                            contentDescription = "error_cta_img",
                            modifier = Modifier
                                .height(IntrinsicSize.Max)
                                .padding(start = 4.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview wraps the view in an extra AgoraTheme, but ErrorStateView still applies its own
 * inner theme with the GENERIC default.
 */
@Preview
@Composable
fun ErrrrStateView() {
    AgoraTheme {
        ErrorStateView(
            ErrorStateViewData(
                imageResId = R.drawable.ic_error_r2d2,
                description = "This is supposed to be a long text and this should be occupying at least teo lines as shown in the design",
                ctaText = "RETRY",
                ctaImageResId = R.drawable.ic_retry_minty,
            )
        )
    }
}
