/*
 * Renders the product page's bottom bar from a bundle of state and callbacks. A top row holds a
 * liquidation progress spinner and an optional chat icon at the row's end. The spinner appears
 * only after the item is added to cart. Below the row come a collapsed option, when an unselected
 * option exists, and the expanded option, which is always drawn. Clicks reach the shared listener
 * through small wrapper objects, and those wrappers also receive the MutableState fields.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.liquidation_flow.components.LiquidationSpinnerComponent
import com.brabevex.android.util.Const

/**
 * currentProductGroup picks the cart's rent or buy progress bar for the spinner; a null appState
 * means no spinner is drawn.
 */
internal data class BottomBarContent(
    val unselectedOption: MutableState<ProductGroupData?>,
    val selectedOption: MutableState<List<ProductGroupData?>>,
    val currentProductGroup: Const.ProductGroup,
    val appState: AgoraAppState?,
    val buttonState: PdpButtonState,
    val isLiquidationOfferExpanded: Boolean,
    val clickListener: PdpBottomBarClickListener,
    val buyData: List<ProductGroupData?>,
    val productGroups: ProductGroups,
    val buyGroup: MutableState<BuyType?>,
    val rentData: List<ProductGroupData?>
) {
    /**
     * Declared as an operator so an instance is drawn by calling it, as in BottomBarContent(...)()
     * inside another composable.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Reads the current LiveData value without subscribing: a RENT group uses
                // rentData.progressBar, and every other group uses buyData's.
                val progressBar = if (currentProductGroup == Const.ProductGroup.RENT) {
                    appState?.cartDto?.value?.rentData?.progressBar
                } else {
                    appState?.cartDto?.value?.buyData?.progressBar
                }

                // The observeAsState calls subscribe, so cart updates recompose this row. All
                // three tests must pass. For example, renting with only a buy progress bar passes
                // the first test but shows nothing, because the rent progressBar is null.
                if (((appState?.cartDto?.observeAsState()?.value?.rentData?.progressBar
                        ?: appState?.cartDto?.observeAsState()?.value?.buyData?.progressBar) != null)
                    && buttonState == PdpButtonState.ADDED_TO_CART
                    && progressBar != null
                ) {
                    // A missing secondary message is shown as empty text.
                    LiquidationSpinnerComponent(
                        primaryBoldText = progressBar.message.primary,
                        secondaryText = progressBar.message.secondary ?: "",
                        showTrailingIcon = true,
                        weight = 0.8f,
                        progress = progressBar.progress,
                        screenName = "PDP",
                        isOpen = isLiquidationOfferExpanded,
                        onClick = BottomBarLiquidationClick(clickListener)
                    )
                }


                // Fills the leftover width so the chat icon stays at the row's end even when no
                // spinner is drawn.
                Spacer(modifier = Modifier.weight(1f))

                // A null flag set from remote config hides the icon just as pdp == false does.
                if (RemoteConfig.getChatIconFlags()?.pdp == true) {

                    // The 8dp end padding comes after the 60dp size, so it is taken out of that
                    // box. The click area is placed after the padding, so it covers only the inner
                    // part.
                    Image(

                        painter = painterResource(id = R.drawable.ic_chat_2),
                        contentDescription = "chat",

                        modifier = Modifier
                            .align(alignment = Alignment.Bottom)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .size(60.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                            .clickable(
                                onClick = BottomBarChatClick(clickListener)
                            )
                    )
                }
            }

            // Render Collapsed Bottom Bar if not null
            unselectedOption.value?.let {
                CollapsedOption(
                    unselectedOption,
                    onClick = BottomBarGroupSelection(
                        selectedOption,
                        buyData,
                        productGroups,
                        buyGroup,
                        clickListener,
                        unselectedOption,
                        rentData
                    )
                )
            }

            // Render Expanded Bottom Bar
            val data = selectedOption.value

            // Drawn every time, whatever unselectedOption holds; the buy type change handler is
            // given selectedOption, buyGroup and productGroups to work on.
            ExpandedOption(
                selectedOption,
                buttonState,
                buyGroup,
                BottomBarAddToCartClick(clickListener),
                BottomBarTenureChange(clickListener),
                onInfoClick = BottomBarInfoClick(clickListener),
                onUnselectedRadioButtonClick = BottomBarBuyTypeChange(
                    selectedOption,
                    buyGroup,
                    clickListener,
                    productGroups
                )
            )
        }
    }
}
