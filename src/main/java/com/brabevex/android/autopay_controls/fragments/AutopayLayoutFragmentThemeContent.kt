/*
 * Forwards every argument unchanged to AutopayLayoutFragmentSurfaceContent. The two State holders
 * are passed as holders rather than as their current values, so the surface content reads them
 * itself.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

// Wraps the autopay layout in the generic theme and a default surface.
@Composable
internal fun AutopayLayoutFragmentThemeContent(
	layoutData: State<UiState<HomeResponseV2Dto?>?>,
	isMandateDataDeleted: State<UiState<Boolean>?>,
	fragment: AutopayLayoutFragment,
	gson: Gson,
	scope: CoroutineScope,
	thisApply: ComposeView,
	sheetState: ModalBottomSheetState
) {
	// The theme is applied outermost so the surface and all nested content pick up the generic
	// theme's values.
	AgoraTheme(ThemeType.GENERIC) {
		AgoraSurface {
			// The State holders are not read here, so their values are read inside the surface
			// content rather than in this wrapper.
			AutopayLayoutFragmentSurfaceContent(
				layoutData = layoutData,
				isMandateDataDeleted = isMandateDataDeleted,
				fragment = fragment,
				gson = gson,
				scope = scope,
				thisApply = thisApply,
				sheetState = sheetState
			)
		}
	}
}
