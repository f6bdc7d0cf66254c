/*
 * Renders trust markers as equal-width cards laid out in a padded, full-width row, with one
 * variant for TrustMarkerData and one for TrustMarkerLocalData. Each row function turns every list
 * item into one card and passes its ThemeType down. Each card applies AgoraTheme again with that
 * same type, so it looks the same inside a row or on its own.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

/**
 * All items get weight 1f, so they share the width equally. With three items, the space left after
 * 24dp padding on each side and two 16dp gaps is split into three equal cards. An empty list
 * renders an empty padded row.
 */
@Composable
fun TrustMarkersWidget(data: List<TrustMarkerData>, modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    AgoraTheme(type = type) {
        Row(modifier = modifier
            .fillMaxWidth()
            .padding(all = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top) {
            // Modifier.weight can be used here because this lambda runs in the Row's scope.
            data.forEach { item ->
                TrustMarker(data = item, modifier = Modifier.weight(1f), type = type)
            }
        }
    }
}

@Composable
fun TrustMarkersLocalWidget(data: List<TrustMarkerLocalData>, modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    AgoraTheme(type = type) {
        Row(modifier = modifier
            .fillMaxWidth()
            .padding(all = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top) {
            // Works the same way as the item loop in TrustMarkersWidget, but builds
            // TrustMarkerLocal cards.
            data.forEach { item ->
                TrustMarkerLocal(data = item, modifier = Modifier.weight(1f), type = type)
            }
        }
    }
}

@Composable
fun TrustMarker(data: TrustMarkerData, modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    AgoraTheme(type) {
        // The caller's modifier, such as the row weight, goes onto AgoraCard. The background color
        // is read inside AgoraTheme, so it follows the given type.
        AgoraCard(modifier = modifier, shape = RoundedCornerShape(8.dp), color = AgoraTheme.colors.background) {
            TrustMarkerContent(data = data)
        }
    }
}

@Composable
fun TrustMarkerLocal(data: TrustMarkerLocalData, modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    AgoraTheme(type) {
        AgoraCard(modifier = modifier, shape = RoundedCornerShape(8.dp), color = AgoraTheme.colors.background) {
            TrustMarkerLocalContent(data = data)
        }
    }
}

@Preview
@Composable
private fun TrustMarkerPreview() {
    AgoraTheme {
        TrustMarker(data = TrustMarkerData(imageUrl = "https://dummyimage.com/100", text = "5000+ Quality Assured Furniture"))
    }
}

@Preview
@Composable
private fun TrustMarkersWidgetPreview() {
    // The three items are identical so the preview shows the equal-width layout.
    val data = listOf(
        TrustMarkerData(imageUrl = "https://dummyimage.com/100", text = "5000+ Quality Assured Furniture"),
        TrustMarkerData(imageUrl = "https://dummyimage.com/100", text = "5000+ Quality Assured Furniture"),
        TrustMarkerData(imageUrl = "https://dummyimage.com/100", text = "5000+ Quality Assured Furniture"),
    )
    AgoraTheme {
        TrustMarkersWidget(data)
    }
}
