/*
 * Builds the manage-subscription screen inside ZenithScaffold. A back listener and a map of drawer
 * options connect the scaffold to onBack and onNavigate, and the stored pincode becomes the header
 * text. The body shows the first subscription plan once subsData holds a success state. Each
 * product tap is logged, then either opens the shared product bottom sheet through scope,
 * sheetState and selectedBottomSheet, or is passed to onProductClicked.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.ZenithScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ManageSubscriptionScaffoldContent(
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBack: () -> Unit,
    subsData: State<UiState<SubscriptionResponse>?>?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<ManageSubscriptionBottomSheetType?>,
    onProductClicked: (SubscriptionProductDetailScreenData) -> Unit
) {
    val scaffoldListener = ScaffoldBackListener(onBack)
    // The map always has three entries. The last one depends on ZenState.user when this runs: a
    // signed-in user gets LOGOUT, and anyone else gets LOGIN with the prompted login navigation.
    val drawerListener = mapOf(
        DrawerOptions.NAVIGATE_TO_BRABEVEX to RentalNavigation(onNavigate = onNavigate),
        DrawerOptions.HELP_CENTER to HelpNavigation(onNavigate = onNavigate),
        if (ZenState.user.value != null)
            DrawerOptions.LOGOUT to LoginNavigation(onNavigate = onNavigate)
        else
            DrawerOptions.LOGIN to LoginNavigationPrompted(onNavigate = onNavigate)
    )
    // A null pincode gives an empty header instead of the text "null".
    val subTitle = (ZenState.pincode.value)?.toString().orEmpty()

    ZenithScaffold(
        listener = scaffoldListener,
        drawerOptions = drawerListener,
        currentCityName = subTitle
    ) {
        // Nothing renders while subsData is null, loading or failed, or when the plan list is null
        // or empty. Because as? turns null into null, the plain let still works.
        subsData
            ?.value
            .let { it as? UiState.Success<SubscriptionResponse> }
            ?.data
            ?.subscriptionPlans
            ?.getOrNull(0)
            ?.let {
                ManageSubscriptionScreen(
                    data = it,
                    onManageClicked = MySubscriptionsManageAction(
                        scope = scope,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    ),
                    onProductClicked = {
                        EventHelper.mySubscriptionsPackageTapped(it.item?.id)
                        // Delivered products open the product sheet, others are handled by the caller
                        if (it.item?.logisticStatus == "delivered")
                            scope.launch {
                                // The selection is set before showing, so the sheet opens on this
                                // product. hide and show suspend, which is why this runs in
                                // launch.
                                selectedBottomSheet.value = ManageSubscriptionBottomSheetType.PRODUCT(
                                    it
                                )
                                // A tap while the sheet is visible closes it, but the selection is
                                // still replaced.
                                if (sheetState.isVisible)
                                    sheetState.hide()
                                else
                                    sheetState.show()
                            }
                        else
                            onProductClicked(it)
                    },
                    onNavigate = onNavigate
                )
            }
    }
}
