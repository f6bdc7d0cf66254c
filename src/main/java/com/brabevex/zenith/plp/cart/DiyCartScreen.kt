/*
 * Shows a DIY subscription cart, split into delivery items and pickup items, with a modal bottom
 * sheet that asks the user to confirm either the whole modification or the removal of one item.
 * DiyCartScreen holds the shared state: the selected sheet type, the pending delete request body,
 * the sheet state and a loading flag. It passes that state to DiyCartContent, which draws the list
 * and the proceed button, while the sheet's buttons run the confirm and remove handlers against
 * the view-model. Four view-model LiveData results feed one full-screen loader, and canProceed
 * judges a cart response by its items' stock.
 */
package com.brabevex.zenith.plp.cart

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.zenith.ui.component.FullscreenLoader
import kotlinx.coroutines.CoroutineScope

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.Gray8
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.UnlmtdPurple11
import com.brabevex.zenith.ui.White
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.component.ZenithSecondaryButton
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Builds both item lists from data on every recomposition, so a new CartResponse passed in by the
 * caller redraws the list and the confirmation text without any local copy. The caller-supplied
 * modifier is applied to the sheet columns as well as to the content.
 */
@Composable
fun DiyCartScreen(modifier: Modifier = Modifier,showSnackBar: (String) -> Unit,viewModel: CatalogueViewModel,data: CartResponse,subscriptionDiyData:SubscriptionDiyData?=null,diyType:String?=null,onSuccess:()->Unit,onNavigate : (CatalogueDirection, Any?) -> Unit){
    // Matching is case-insensitive on action: actions "delivery", "Pickup" and null give one new
    // product and one replacing product, and the item with a null action appears in neither list.
    // The !! holds because isNotEmpty() == true is only true for a non-null list.
    val newProducts = if (data.cartItems?.isNotEmpty() == true) data.cartItems!!.filter { it?.action?.uppercase() == "DELIVERY" } else emptyList()
    val replacingProducts = if (data.cartItems?.isNotEmpty() == true) data.cartItems!!.filter { it?.action?.uppercase() == "PICKUP" } else emptyList()

    // Bottom Sheet Types
    val selectedBottomSheet = remember {mutableStateOf<DiyCartBottomSheetType?>(null)}
    // Kept in one remembered MutableState that is handed both to the list content and to the
    // Remove handler, so a value written by one side is read by the other.
    val deleteItemRequestBody = remember{ mutableStateOf<RequestBody?>(null)}
    // Each observeAsState value is null until its LiveData emits, and null is not UiState.Loading,
    // so the loader starts hidden.
    val modifySubscriptionStateData = viewModel.modifySubscriptionData.observeAsState()
    val addToCartStateData = viewModel.addToCartResponse.observeAsState()
    val getCartStateData= viewModel.getCartResponse.observeAsState()
    val deleteCartStateData = viewModel.deleteCartResponse.observeAsState()
    val context = LocalContext.current
    // Rejecting HalfExpanded leaves the sheet only two resting states, hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
    val coroutineScope = rememberCoroutineScope()
    val isScreenLoading = remember { mutableStateOf(false) }
    // While the sheet is visible, back hides it instead of leaving the screen.
    BackHandler(enabled = (sheetState.isVisible)) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // This handler is composed after the sheet handler, so when both are enabled (empty cart and
    // sheet open) it wins and back goes home.
    BackHandler(enabled = newProducts.isEmpty() && replacingProducts.isEmpty()) { onNavigate(CatalogueDirection.HOME,null) }

    // Keyed on Unit, so the page-loaded event fires once each time the screen enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        EventHelper.subscriptionCartPageLoaded()
    }

    // All four effects write the same flag, so it shows whichever state changed last. If
    // add-to-cart is still Loading when get-cart turns to success, the loader hides.
    LaunchedEffect(modifySubscriptionStateData.value) {
        isScreenLoading.value = modifySubscriptionStateData.value is UiState.Loading
    }

    LaunchedEffect(addToCartStateData.value) {
        isScreenLoading.value = addToCartStateData.value is UiState.Loading
    }

    LaunchedEffect(getCartStateData.value) {
        isScreenLoading.value = getCartStateData.value is UiState.Loading
    }

    LaunchedEffect(deleteCartStateData.value) {
        isScreenLoading.value = deleteCartStateData.value is UiState.Loading
    }

    // The sheet body is chosen by selectedBottomSheet. With a null value, only the 1dp box below
    // is drawn, so the sheet content never has zero size.
    ModalBottomSheetLayout(
        sheetContent = {
            when (selectedBottomSheet.value) {
                DiyCartBottomSheetType.CONFIRMATION -> {
                    Column (modifier = modifier.fillMaxWidth().background(UnlmtdPurple11), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Null counts are taken as 0 for the comparison. With 3 allowed and 1
                        // pickup item, the text reads "swap of 1 item… up to 3 items". With 2
                        // allowed and 2 pickups, or with no subscription data, the generic
                        // question appears.
                        Text(
                            text = if((subscriptionDiyData?.allowedSwapProductCount ?: 0) > (data.totalPickupCartItems ?: 0)){"Are you ready to proceed with the swap of ${data.totalPickupCartItems} ${if(data.totalPickupCartItems == 1) "item" else "items"}?\n" +
                                    "You can swap up to ${subscriptionDiyData?.allowedSwapProductCount} ${if(subscriptionDiyData?.allowedSwapProductCount == 1) "item" else "items"} in a single transaction"} else{"Are you sure you want to modify this subscription?"},
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                            style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium,
                                White),
                            textAlign = TextAlign.Center)

                        Spacer(modifier = Modifier.height(20.dp))

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // This handler is built only from the scope and the sheet state, so it
                            // receives no cart data.
                            ZenithSecondaryButton(text = "Dismiss", cornerRadius = 20.dp, modifier = Modifier.weight(1f), onClick = LaunchHideSheet(coroutineScope, sheetState))
                            Spacer(modifier = Modifier.width(12.dp))
                            // Confirm receives everything the modification needs: the cart, the
                            // DIY type, the subscription data, the view-model and both result
                            // callbacks, along with the sheet state.
                            ZenithPrimaryButton(text = "Confirm", cornerRadius = 20.dp, modifier = Modifier.weight(1f), onClick = DiyActionConfirm(diyType = diyType, cartResponse = data, subscriptionDiyData = subscriptionDiyData, scope = coroutineScope, viewModel = viewModel, showSnackBar = showSnackBar, onSuccess = onSuccess, sheetState = sheetState))
                        }
                    }
                }
                DiyCartBottomSheetType.REMOVE_CONFIRMATION -> {
                    Column(modifier = modifier.fillMaxWidth().background(UnlmtdPurple11), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "Are you sure you want to remove this item from the cart?",
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                            style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, White),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            ZenithSecondaryButton(text = "Cancel", cornerRadius = 20.dp, modifier = Modifier.weight(1f), onClick = LaunchHideSheet(coroutineScope, sheetState))
                            Spacer(modifier = Modifier.width(12.dp))
                            // Remove gets the shared delete-body state rather than a value, so it
                            // reads whatever body was stored before the sheet opened.
                            ZenithPrimaryButton(text = "Remove", cornerRadius = 20.dp, modifier = Modifier.weight(1f), onClick = RemoveItemClick(scope = coroutineScope, deleteItemRequestBodyState = deleteItemRequestBody, viewModel = viewModel, subscriptionDiyData = subscriptionDiyData, showSnackBar = showSnackBar, sheetState = sheetState))
                        }
                    }
                }
                else -> {}
            }

            Box(modifier = Modifier.size(1.dp), contentAlignment = Alignment.TopStart) { }
        },
        sheetState = sheetState,
        sheetBackgroundColor = Gray8.copy(alpha = 0.02f),
        scrimColor = Gray8.copy(alpha = 0.5f),
    ) {
        // The theme wraps only the main content; the sheet content sits outside it.
        ZenithTheme {
            DiyCartContent(modifier = modifier, data = data, newProducts = newProducts, replacingProducts = replacingProducts, subscriptionDiyData = subscriptionDiyData, viewModel = viewModel, showSnackBar = showSnackBar, coroutineScope = coroutineScope, deleteItemRequestBody = deleteItemRequestBody, sheetState = sheetState, selectedBottomSheet = selectedBottomSheet, isScreenLoading = isScreenLoading)
        }
    }
}

/**
 * DIY cart body: the grouped product list and, below it, the proceed button that opens the
 * confirmation sheet (or reports out-of-stock items), with the loader on top while a cart call
 * runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DiyCartContent(
    modifier: Modifier,
    data: CartResponse,
    newProducts: List<CartItemDto>,
    replacingProducts: List<CartItemDto>,
    subscriptionDiyData: SubscriptionDiyData?,
    viewModel: CatalogueViewModel,
    showSnackBar: (String) -> Unit,
    coroutineScope: CoroutineScope,
    deleteItemRequestBody: MutableState<RequestBody?>,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<DiyCartBottomSheetType?>,
    isScreenLoading: MutableState<Boolean>
) {
    // The loader is the last child of this Box, so it is drawn over the list and the button.
    Box(modifier = modifier.fillMaxSize().background(UnlmtdPurple11)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all height left after the button, keeping Proceed pinned
            // to the bottom while the list scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                content = DiyCartLazyColumnContent(
                    newProducts, replacingProducts, subscriptionDiyData, viewModel, showSnackBar,
                    coroutineScope, deleteItemRequestBody, sheetState, selectedBottomSheet
                )
            )
            // The proceed action gets the cart, the sheet state and the sheet-type state, so it
            // can set up the sheet; the snackbar callback is there for its other outcome.
            ZenithPrimaryButton(
                text = "Proceed",
                cornerRadius = 20.dp,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onClick = DiyCartCheckoutAction(data, showSnackBar, coroutineScope, sheetState, selectedBottomSheet)
            )
        }
        // Driven by the flag the four keyed effects in DiyCartScreen write.
        if (isScreenLoading.value) FullscreenLoader()
    }
}

// An empty cart cannot proceed, nor can one holding an out-of-stock delivery item
fun canProceed(data : CartResponse?) : Boolean{
   // A null response and a response with a null item list both reach this branch and return true.
   if (data?.cartItems == null){
      return true
   }
   else{
      // Example for the branch below: a DELIVERY item with isOutOfStock true gives a filter size
      // of 1, so the result is false. An out-of-stock PICKUP item alone does not block.
      if (data?.cartItems ?. isEmpty() == true){
         return false
      }
      else{
          // The action is upper-cased before matching, like the split at
          // the top of the screen. A null isOutOfStock counts as in stock.
          return data?.cartItems?.filter{it?.action?.uppercase() == "DELIVERY" && (it?.isOutOfStock  ?: false ) }?.size == 0
      }
   }
}
