/*
 * Draws the placeholder item of the rent home list while the fragment's UI state is Loading or
 * Error. Because it reads a MutableState, Compose recomposes it whenever the fragment changes that
 * state. Once the state becomes Success, it draws nothing and the list's other items take over.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState

/**
 * Both Loading and Error are handled by LoadingScreenWithError, which
 * shows a shimmer or the error. Its retry goes back through
 * refreshRentHomeData. Emits nothing on Success.
 */
internal class RentHomeUiStateItemContent(
    private val uiState: MutableState<UiState<HomeResponseV2Dto>>,
    private val fragment: RentHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The check reads uiState.value on each recomposition, so a switch to Success removes the
        // placeholder on the next frame.
        if (uiState.value !is UiState.Success)
            // The description is the Error message, which may be null, or an empty string while
            // loading. The with(p1) receiver is needed because fillParentMaxSize exists only on
            // LazyItemScope, and it makes the placeholder fill the list's viewport.
            LoadingScreenWithError(
                uiState = uiState.value,
                errorData = ErrorStateViewData(
                    imageResId = R.drawable.ic_error_r2d2,
                    description = if (uiState.value is UiState.Error)
                        (uiState.value as? UiState.Error)?.message
                    else "",
                    ctaText = "RETRY",
                    ctaImageResId = R.drawable.ic_retry_minty,
                ),
                content = rentHomeShimmer,
                modifier = with(p1) { Modifier.fillParentMaxSize() }
                    .background(white),
                onCtaClick = { fragment.viewModel.refreshRentHomeData() })
    }
}
