/*
 * Full-screen list item that shows a spinner while loading and an error view with a retry button
 * on Error. It reads the same Compose state the fragment writes from buyHomeData, so it recomposes
 * on every state change.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState

class BuyHomeLoadingItem(
    private val uiState: MutableState<UiState<HomeResponseV2Dto>>,
    private val fragment: BuyHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {


        // On Success it draws nothing, so the widget items follow the top bar directly.
        if (uiState.value !is UiState.Success) {
            LoadingScreenWithError(
                modifier = with(p1) { Modifier.fillParentMaxSize() }
                    .then(Modifier.background(white)),
                uiState = uiState.value,
                errorData = ErrorStateViewData(
                        imageResId = R.drawable.ic_error_r2d2,
                        description = if (uiState.value is UiState.Error) (uiState.value as? UiState.Error)?.message
                            else "",
                        ctaText = "RETRY",
                        ctaImageResId = R.drawable.ic_retry_minty
                    ),
                content = { CircularProgressIndicator() },
                onCtaClick = { fragment.viewModel.refreshBuyHomeData() })
        }
    }
}
