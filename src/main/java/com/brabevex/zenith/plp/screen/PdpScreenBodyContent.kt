/*
 * Renders the product detail body in a full-size box, cross-fading between a shimmer placeholder
 * and the product content. The placeholder shows while the product response is loading, and the
 * content shows otherwise. All dependencies are held as constructor fields, and the instance is
 * invoked like a composable with the scaffold padding. Both panels read the same pdpData state,
 * and their visibility conditions are exact complements. So exactly one is targeted visible at a
 * time, though both can be on screen briefly while one fades out.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState

internal class PdpScreenBodyContent(
    private val modifier: Modifier,
    private val pdpData: State<UiState<PdpResponse>?>,
    private val currentProductAsCartItem: MutableState<CartItemDto?>,
    private val isButtonLoading: MutableState<Boolean>,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
    private val productId: String,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val context: Context,
    private val category: String,
) {
    @Composable
    operator fun invoke(
        it: PaddingValues,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.fillMaxSize()
        ) {
            // Visible only for UiState.Loading. A null state value does not match, so null goes to
            // the content panel, not the shimmer.
            AnimatedVisibility(
                visible = pdpData.value is UiState.Loading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The 60dp top and 48dp bottom padding keep the placeholder clear of the screen's
                // top and bottom edges.
                ZenithShimmerEffect(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = 60.dp,
                            bottom = 48.dp,
                        )
                )

            }
            // This condition is the exact complement of the shimmer's, so null, success and any
            // other non-loading state all reach the animated content.
            AnimatedVisibility(
                visible = pdpData.value !is UiState.Loading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The content gets the State holder, not its current value, and is invoked with
                // this AnimatedVisibilityScope. thisBox forwards the outer BoxScope so the child
                // can align against the full-size box.
                PdpScreenAnimatedContent(
                    dataState = pdpData,
                    thisBox = this@Box,
                    currentProductAsCartItemState = currentProductAsCartItem,
                    isButtonLoadingState = isButtonLoading,
                    onNavigate = onNavigate,
                    productId = productId,
                    subscriptionDiyData = subscriptionDiyData,
                    viewModel = viewModel,
                    context = context,
                    category = category,
                )(this)

            }
        }
    }
}
