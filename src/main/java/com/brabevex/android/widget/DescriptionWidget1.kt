/*
 * Renders a themed card with a title, a description and, when an image URL is present, a rounded
 * image that Coil loads asynchronously. The content is wrapped in AgoraTheme for the given
 * ThemeType, so the title color taken from AgoraTheme.colors follows that theme. The column
 * background comes from getBackgroundLight for the same type. A preview shows the card without an
 * image.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackgroundLight

/**
 * The caller's modifier is applied before fillMaxWidth, background and padding, so any size or
 * padding the caller passes sits outside the light background.
 */
@Composable
fun DescriptionWidget1(
    data: DescriptionWidget1Data,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {

    // The theme must wrap the column so that AgoraTheme.colors.textDarkest in the title resolves
    // for the given type and not the default.
    AgoraTheme(themeType = type) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(getBackgroundLight(type))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at two lines, so longer titles are cut off.
            Text(
                text = data.title,
                modifier = Modifier,
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.H14.workSans.medium,
                    color = AgoraTheme.colors.textDarkest
                )
            )
            // The description has no line limit and grows with its text, and its color is the
            // fixed gray6 rather than a theme color.
            Text(
                text = data.description,
                modifier = Modifier,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.regular,
                    color = gray6
                ))

            // takeIf turns both null and empty strings into null, so imageUrl = "" renders only
            // the two texts.
            data.imageUrl.takeIf { !it.isNullOrEmpty() }?.let {
                // This local value shadows the modifier parameter. The 12dp rounded clip applies
                // to the whole Box, which rounds the image's corners.
                val modifier = Modifier
                    .padding(vertical = 24.dp)
                    .clip(RoundedCornerShape(12.dp))
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                    val imageModifier = Modifier
                        .heightIn(min = 100.dp)
                        .fillMaxWidth()
                    // While loading and on failure the same placeholder drawable is shown. The
                    // image keeps at least 100dp of height and scales to the full width.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data.imageUrl).build(),
                        contentDescription = "description_img",
                        modifier = imageModifier,
                        placeholder = painterResource(R.drawable.placeholder),
                        error = painterResource(R.drawable.placeholder),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

        }
    }
}

/**
 * imageUrl is null here, so the preview shows only the title and description.
 */
@Composable
@Preview
private fun DescriptionWidget1Preview() {
    AgoraTheme {
        DescriptionWidget1(
            DescriptionWidget1Data(
                title = "stringResource(id = R.string.this_app_is_used_by)",
                description = "180K Sample Co Employees This app is built by 300+ Sample Co Employees",
                imageUrl = null
            )
        )
    }
}
