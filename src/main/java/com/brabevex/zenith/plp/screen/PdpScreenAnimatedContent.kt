/*
 * Builds the product detail content as a composable lambda that runs inside an animated visibility
 * scope. The lambda reads the shared UI state each time it composes: a successful response shows a
 * scrolling column of product details with purchase controls drawn over its lower edge, and
 * anything else shows a centred failure message. Cart quantity and button loading state come from
 * mutable states owned by the caller, and click handlers are built from the add and remove action
 * helpers using the same product data.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.unlmtdBlue5
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.plp.component.PdpImageCarousel
import com.brabevex.zenith.plp.mapper.getDimensionImage
import com.brabevex.zenith.plp.mapper.toUrlList
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.util.Util

/**
 * Returns the content lambda rather than drawing directly, so the caller can pass it to an
 * animated container. All parameters are captured, and the state objects are read only when the
 * lambda composes.
 */
@Composable
internal fun PdpScreenAnimatedContent(
    dataState: State<UiState<PdpResponse>?>,
    thisBox: BoxScope,
    currentProductAsCartItemState: MutableState<CartItemDto?>,
    isButtonLoadingState: MutableState<Boolean>,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    productId: String,
    subscriptionDiyData: SubscriptionDiyData?,
    viewModel: CatalogueViewModel,
    context: Context,
    category: String,
): @Composable() (AnimatedVisibilityScope.() -> Unit) = itemContent@{
    // Any value that is not Success, including null, falls through to the failure text in the else
    // branch.
    if (dataState.value is UiState.Success) {
        // The safe cast makes data nullable, so every later read goes through data?.data.
        val data = (dataState.value as? UiState.Success)

        // The scroll column and the bottom control column are both children of this Box, so the
        // controls are drawn on top of the scrolling content.
        Box(
            modifier = Modifier.background(unlmtdBlue5)
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // A null image list is passed through as null. A missing out-of-stock flag counts
                // as in stock for the carousel.
                PdpImageCarousel(
                    imageUrls = data?.data?.images?.toUrlList(),

                    isOutOfStock = data?.data?.isOutOfStock ?: false
                )
                // A missing name renders as an empty string instead of hiding the Text.
                Text(
                    text = data?.data?.name ?: "",
                    modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp),
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.H9.montserrat.medium,
                        white
                    )
                )
                // The let call is not null-safe, so the block runs even when subTitle is null. The
                // isNullOrEmpty check is what hides both null and empty subtitles.
                data?.data?.subTitle.let { subtitle ->
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.medium,
                                unlmtdPurple2
                            )
                        )
                    }
                }
                // Same pattern as the subtitle: a null or empty description skips the Text and its
                // 24dp top padding.
                data?.data?.description.let { description ->
                    if (!description.isNullOrEmpty()) {
                        Text(
                            text = description,
                            modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.regular,
                                unlmtdPurple2
                            )
                        )
                    }
                }
                // getDimensionImage is called only when images is non-null. Otherwise the let
                // receives null and no image is drawn.
                data?.data?.images?.getDimensionImage().let { dimensionImageUrl ->
                    if (!dimensionImageUrl.isNullOrEmpty()) {
                        // The URL is first given an https prefix and then passed to the width
                        // transformation with 500. The image fades in over 250 ms.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(
                                    CloudinaryHelper.getTransformedWidthUrl(
                                        Util.ensureHttpsPrefix(dimensionImageUrl),
                                        500
                                    )
                                )
                                .crossfade(250)
                                .build(),
                            contentDescription = "product_image",
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .fillMaxWidth()
                        )
                    }
                }
                // The heading is hidden only when the specifications list is present and empty
                if (data?.data?.specifications?.isEmpty() != true) {
                    Text(
                        text = "Specifications",
                        modifier = Modifier
                            .padding(top = 32.dp, bottom = 16.dp)
                            .padding(horizontal = 32.dp),
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.H14.montserrat.regular,
                            white
                        )
                    )
                    // When specifications is null the heading is still shown, but nothing is
                    // iterated. A null entry, or a null key or value, is rendered as an empty
                    // string.
                    data?.data?.specifications?.forEach { specification ->
                        SpecLineItem(
                            specification?.key ?: "",
                            specification?.value ?: "",
                            Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp)
                        )
                    }
                }
                // Trailing space at the end of the scroll content, so the last lines can scroll up
                // past the bottom-aligned controls drawn over them.
                Spacer(
                    modifier = Modifier.height(120.dp)
                )
            }
            // Bottom arrangement pushes the button or quantity stepper to the lower edge of this
            // column.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom
            ) {
                // Controls appear only when the flag is explicitly false. A null flag hides them
                // just like true does.
                if (data?.data?.isOutOfStock == false) {
                    val quantityStateValue = currentProductAsCartItemState.value
                    // With no cart item the quantity is treated as 0, for example a null state
                    // value gives 0 and shows "Add to cart".
                    val quantity = quantityStateValue?.quantity ?: 0
                    // Zero shows the single add button. Any other quantity, such as 2, shows the
                    // stepper with that number.
                    if (quantity == 0) {
                        // While isButtonLoadingState is true the button shows its loading form.
                        // The state is owned by the caller.
                        ZenithBasicButton(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 72.dp,
                                bottom = 20.dp
                            ),
                            text = "Add to cart",
                            isLoading = isButtonLoadingState.value,
                            onClick = PdpAddToCartAction(
                                onNavigate = onNavigate,
                                productId = productId,
                                pdpData = data!!,
                                subscriptionDiyData = subscriptionDiyData,
                                viewModel = viewModel,
                                context = context,
                                category = category
                            )
                        )
                    } else {
                        // Increment reuses the same add action as the single button. Decrement
                        // gets the mutable cart item state so the remove action can work with the
                        // current item.
                        QuantityModifierPdp(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 72.dp,
                                bottom = 20.dp
                            ),
                            itemQuantity = quantity,
                            onIncrementClick = PdpAddToCartAction(
                                onNavigate = onNavigate,
                                productId = productId,
                                pdpData = data!!,
                                subscriptionDiyData = subscriptionDiyData,
                                viewModel = viewModel,
                                context = context,
                                category = category
                            ),
                            onDecrementClick = PdpRemoveCartItemAction(
                                pdpData = data!!,
                                subscriptionDiyData = subscriptionDiyData,
                                viewModel = viewModel,
                                currentProductAsCartItem = currentProductAsCartItemState,
                                context = context,
                                category = category
                            ),
                            isLoading = isButtonLoadingState.value

                        )
                    }
                }
            }
        }
    } else {
        // Shown for every non-Success state, not just errors. It uses the fully qualified common
        // theme helper to centre-align the coloured style from the zenith helper.
        Text(
            text = "Failed to load product",
            modifier = with(thisBox) {
                // align is only available inside a BoxScope, so the caller's scope is borrowed
                // with with(thisBox) to centre the text.
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            },
            style = com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(
                    ZenithTextStyle.P.montserrat.regular,
                    unlmtdPurple2
                ),
                TextAlign.Center
            )
        )
    }
}
