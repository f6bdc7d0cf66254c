/*
 * Wraps the Material modal bottom sheet in the app theme with fixed styling: 12dp rounded top
 * corners, square bottom corners, a white full-size layout background and a scrim tinted from the
 * theme. Callers supply the sheet body and the screen content behind it. They open or close the
 * sheet through a hoisted ModalBottomSheetState. A padded card wrapper frames the sheet in the
 * preview.
 */
package com.brabevex.android.component.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AgoraBottomSheet(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetBackgroundColor: Color = Color.White,
    themeType: ThemeType = ThemeType.GENERIC,
    content: @Composable () -> Unit
) {
    // The scrim color is read inside this block, so it comes from the colors of the given
    // themeType.
    AgoraTheme(themeType = themeType) {
        ModalBottomSheetLayout(
            sheetContent = {
                sheetContent()
            },
            modifier = modifier
                .background(Color.White)
                .fillMaxSize(),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            sheetBackgroundColor = sheetBackgroundColor,
            scrimColor = AgoraTheme.colors.brandLight.copy(alpha = 0.32f),
            content = {
                content()
            }
        )
    }
}

@Composable
fun BottomSheetWrapper(content: @Composable (ColumnScope.() -> Unit)) {
    // This padding adds 32dp of space on every side around the card.
    Column(modifier = Modifier.padding(32.dp)) {
        AgoraCard {
            content()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview()
@Composable
private fun AgoraBottomSheetPreview() {
    AgoraTheme {
        BottomSheetWrapper {
            // The Expanded state makes the preview render the sheet open; the empty trailing
            // lambda leaves no screen content behind it.
            AgoraBottomSheet(
                sheetContent = { AgoraSmileyCU() },
                sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
            ) {}
        }
    }
}
