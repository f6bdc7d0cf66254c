/*
 * Wraps the autopay controls screen in the generic theme and a surface, then renders the content
 * composable inside them. It holds the observed UI state, fragment and bottom-sheet state and
 * hands them unchanged to AutopayControlsContent, so the theme and surface apply to everything
 * that content draws. As a composable function type, it can be passed where a composable lambda is
 * expected.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

import kotlinx.coroutines.CoroutineScope

@OptIn(
    androidx.compose.material.ExperimentalMaterialApi::class
)
internal class AutopayControlsThemedContent(
    private val autopayControlsData: State<UiState<AutopayControlsResponseDto?>?>,
    private val fragment: AutopayControlsFragment,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AgoraTheme(themeType = ThemeType.GENERIC) {
            AgoraSurface {
                // A new content object is built each time this runs and invoked at once, so its
                // composables are emitted inside the surface.
                AutopayControlsContent(
                    autopayControlsData = autopayControlsData,
                    fragment = fragment,
                    showBottomSheet = showBottomSheet,
                    scope = scope,
                    sheetState = sheetState
                )()
            }

        }
    }
}
