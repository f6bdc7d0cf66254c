/*
 * Renders the product image carousel and layers an availability-gated badge over it in one Box.
 * Image URLs, stock, wishlist and theme state feed the carousel. Each click callback is a handler
 * object built from the fragment and the PDP data state, plus the coroutine scope and list state
 * for scrolling. The related-products icon and the badge theme each need their UiState to be
 * Success; a loading, error or null state hides the icon and leaves the theme null.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.home.mapBadgeThemeNameToThemes
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.ProductBadgeDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.PdpImageCarousel
import com.brabevex.android.widget.ProductBadge
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.PdpImageCarouselItem(
    pdpData: MutableState<PdpResponseDto?>,
    relatedProducts: State<UiState<RelatedProductDto?>?>,
    badgesTheme: State<UiState<BadgeThemeResponseDto?>?>,
    currentTheme: MutableState<ThemeType>,
    isWishListed: MutableState<Boolean>,
    fragment: PdpMainFragment,
    coroutineScope: CoroutineScope,
    listScrollState: LazyListState,
    composeView: ComposeView,
) {
    // Throws unless PDP data is loaded. Null media or URLs become empty strings, so the list keeps
    // one entry per hero: three heroes with one null URL give three entries.
    val imagesList = pdpData.value!!
        .heroes
        ?.map { media -> media?.url ?: "" } ?: emptyList()

    Box {
        PdpImageCarousel(
            imageUrls = imagesList,
            isOutOfStock = pdpData.value?.available == false,
            themeType = currentTheme.value,
            isWishListed = isWishListed.value,
            onHeartClicked = WishListToggleHandler(fragment, pdpData),
            showRelatedProductsIcon = relatedProducts.value.let { state ->
                val products = (state as? UiState.Success)?.data?.products
                // Shown only for a loaded result with at least one product; an empty list behaves
                // like loading.
                !products.isNullOrEmpty()
            },
            onRelatedProductsClick = ScrollAndLogRelatedProducts(coroutineScope, listScrollState, fragment, pdpData),
            onShareClick = ShareProductHandler(fragment, pdpData),
            onImageClick = ImageGalleryClickHandler(
                composeView,
                imagesList,
                fragment,
                pdpData,
            ),
        )

        // Drawn after the carousel, so it sits above it at the top start of the Box.
        PdpProductBadge(
            isAvailable = pdpData.value?.available == true,
            badgeTheme = (if (badgesTheme.value is UiState.Success) (badgesTheme.value as? UiState.Success)?.data else null),
            badge = pdpData.value?.badge,
        )
    }
}

/**
 * Styles the badge from its name, the fetched badge themes and the remote config badge list.
 */
@Composable
private fun BoxScope.PdpProductBadge(
    isAvailable: Boolean,
    badgeTheme: BadgeThemeResponseDto?,
    badge: ProductBadgeDto?,
) {
    val name = badge?.name
    val label = badge?.label

    // The badge needs both a name and a label and is shown only for available products.
    val shouldShowBadge = !name.isNullOrEmpty() && !label.isNullOrEmpty() && isAvailable
    if (shouldShowBadge) {
        // The server badge themes are null unless loaded, so the name may resolve from remote
        // config alone.
        val productBadgeTheme =
            mapBadgeThemeNameToThemes(
                name,
                badgeTheme?.badge,
                RemoteConfig.getProductBadges(),
            )

        ProductBadge(
            Modifier
                .align(Alignment.TopStart)
                .padding(top = 16.dp),
            badge?.label.orEmpty(),
            productBadgeTheme,
            false,
        )
    }
}
