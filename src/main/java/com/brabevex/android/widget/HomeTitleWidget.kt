/*
 * Renders a fixed title string in small body type on an Agora-styled surface, and offers a preview
 * that uses the default generic theme and an empty modifier.
 */
package com.brabevex.android.widget

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

@Composable
fun HomeTitleWidget(type: ThemeType = ThemeType.GENERIC, modifier: Modifier = Modifier) {
    // The text style below is read inside this theme's content, so `bodySmall` comes from the
    // typography in effect within this wrapper.
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            Text(
                text = "Agora File Name and My Title",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HomeTitleWidgetPreview() {
    HomeTitleWidget()
}
