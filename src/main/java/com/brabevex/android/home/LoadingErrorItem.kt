/*
 * Compose list row that shows loading or error UI for the layout state. The current UiState and a
 * fixed error presentation are passed to LoadingScreenWithError, whose retry button is wired to an
 * ErrorRetryListener bound to the activity.
 */
package com.brabevex.android.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState

@Composable
internal fun LazyItemScope.LoadingErrorItem(
    state: MutableState<UiState<HomeResponseV2Dto>>,
    activity: LayoutActivity
) {
    // state.value is read here, so this row recomposes whenever the activity's state changes.
    LoadingScreenWithError(
        uiState = state.value,
        errorData = ErrorStateViewData(
            imageResId = R.drawable.ic_error_r2d2,
            ctaImageResId = R.drawable.ic_retry_minty,
            ctaText = "RETRY"
        ),
        onCtaClick = ErrorRetryListener(activity)
    )
}
