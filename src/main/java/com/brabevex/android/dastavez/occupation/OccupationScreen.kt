/*
 * Renders a screen where the user picks one occupation from a server-supplied list and submits it.
 * OccupationScreen holds two pieces of local state: the selected string, which Tile clicks update,
 * and a loading flag that is set on submit and cleared when a non-blank errorMessage arrives.
 * Submitting passes the selection to onOccupationClick and then logs it through EventHelper. While
 * loading, the button is disabled and a LoadingScreen is shown. System back and the top bar's up
 * arrow both call onBackClick, and Tile draws one bordered, clickable row.
 */
package com.brabevex.android.dastavez.occupation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.phoneemail.TopBarWithUp
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.ui.UiState

@Composable
fun OccupationScreen(
    data: ScreenDetailsDto?,
    onOccupationClick: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // Catches the system back press so it goes through the same onBackClick as the up arrow.
    BackHandler {
        onBackClick()
    }
    AgoraTheme(type = themeType) {
        // Uses remember rather than rememberSaveable, so the flag survives recomposition but not a
        // configuration change.
        var loading by remember { mutableStateOf(false) }
        // Keyed on errorMessage, so this reruns only when the message value changes. A change to
        // null or blank leaves loading as it is.
        LaunchedEffect(errorMessage) {
            if (!errorMessage.isNullOrBlank()) loading = false
        }

        Column {
            // An empty string means nothing is chosen, which keeps Submit disabled and dimmed.
            var selected by remember { mutableStateOf("") }

            // With no navigationHeader, the title falls back to "Verification" and the up arrow is
            // shown.
            TopBarWithUp(
                title = data?.navigationHeader?.headerText ?: "Verification",
                onUpClick = onBackClick,
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 10.dp,
                ),
                shouldShowUp = data?.navigationHeader?.showBackButton ?: true,
            )

            Column(
                modifier = Modifier.padding(24.dp),
            ) {

                Text(
                    text = data?.titleSection?.title ?: "",
                    style = AgoraTextStyle.H14.workSans.medium.setColor(gray8),
                )

                Spacer(Modifier.height(20.dp))

                // weight(1f) gives the list the height left after the title, so the button and
                // error text stay below it. verticalScroll lets a long list scroll within that
                // space.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                ) {
                    // If data or any nested field is null, no tiles render and nothing can be
                    // selected. A null entry is shown as "---".
                    data?.detailSection?.state?.occupationList?.let {
                        it.forEachIndexed { index, item ->
                            Tile(
                                item ?: "---",
                                selected == item,
                            ) {
                                // Here it is the String that Tile passes back, which is its
                                // displayed text, not the list from the outer let.
                                selected = it
                            }
                            // Spacers go only between tiles. For three items, one follows index 0
                            // and one follows index 1, and none follows index 2.
                            if (index != it.size - 1) Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
                BlueShadowButton(
                    text = "Submit",
                    onClick = {
                        if (!loading && selected.isNotBlank()) {
                            // The callback runs before the analytics event, both with the same
                            // selected string.
                            onOccupationClick(selected)
                            EventHelper.kycProfessionSelected(selected)
                            // Loading is only set when no error is showing, so after a failed
                            // submit the button stays usable for a retry. Loading goes back to
                            // false when an error message arrives.
                            if (errorMessage.isNullOrBlank()) {
                                loading = true
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(top = 56.dp, bottom = 16.dp)
                        .alpha(if (selected.isNotBlank()) 1.0f else ContentAlpha.disabled)
                        .align(alignment = Alignment.CenterHorizontally),
                    color = minty7, isFilled = true,
                    isEnabled = !loading && selected.isNotBlank(),
                )
                // Any non-blank message is shown in red below the button.
                if (!errorMessage.isNullOrBlank()) {
                    Text(
                        errorMessage,
                        modifier = Modifier
                            .padding(12.dp)
                            .align(Alignment.Start),
                        style = AgoraTextStyle.Small.workSans.regular.setColor(red6)
                    )
                }
            }
        }
        // The indicator hides as soon as errorMessage turns non-blank, which also resets loading.
        AnimatedVisibility(
            visible = loading && errorMessage.isNullOrBlank(),
        ) {
            // Drawn after the Column, inside the same theme content.
            LoadingScreen(UiState.Loading)
        }
    }
}

@Composable
fun Tile(
    text: String,
    isSelected: Boolean,
    onClick: (String) -> Unit,
) {
    // The border and the white background share the same 8dp rounded shape. The border colour
    // alone marks selection, minty8 when selected and gray3 otherwise.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isSelected) minty8 else gray3,
                shape = RoundedCornerShape(8.dp),
            )
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .clickable {
                // Reports its own text rather than an index, so two identical entries in the list
                // both highlight when either is clicked.
                onClick(text)
            },
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
            style = AgoraTextStyle.Small.workSans.regular.setColor(gray8),
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun OccupationScreenPreview() {
    AgoraSurface {
        // With null data, this preview shows the fallback title, an empty heading, no tiles and a
        // dimmed Submit button.
        OccupationScreen(
            null,
            onOccupationClick = {},
            {},
        )
    }
}
