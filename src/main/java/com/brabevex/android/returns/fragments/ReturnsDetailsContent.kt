/*
 * Builds the returns details screen as a Compose modal bottom sheet laid over a summary card and a
 * confirm button. content() creates the shared state: the sheet state, the chosen sheet type and
 * the product description. It hands the same MutableState objects to ReturnsDetailsScreen, which
 * writes them, and to getSheetContent, which reads them. A product info click or the confirm
 * button first sets the sheet type and then launches show, so the sheet opens on the matching
 * branch. When no acknowledgement is needed, confirm calls gotoCancelConfirmation directly.
 */
package com.brabevex.android.returns.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.returns.components.ReturnsSettlementInfoBottomSheet
import com.brabevex.android.returns.components.SettlementsAcknowledgementBottomSheet
import com.brabevex.android.returns.components.details.ReturnDetailsCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.models.ReturnDetailsBottomSheetType
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.DescriptionContent

/**
 * The view is only passed on to the acknowledgement action, and details and header go to both
 * confirm paths.
 */
class ReturnsDetailsContent(
    private val summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    private val view: ComposeView,
    private val details: ReturnsDetails,
    private val header: ProductsAndEnrichmentsWithDateHeader,
) {

    /**
     * Each piece of state is remembered, so it survives recomposition; a fresh composition starts
     * with the sheet hidden and no type chosen.
     */
    @Composable
    fun content() {
        // The sheet is never allowed to rest half-expanded.
        val state = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        // Picks which branch getSheetContent renders; it stays null until the first click and is
        // never reset here, so a hidden sheet keeps its last type.
        val bottomSheetType = remember {
            mutableStateOf<ReturnDetailsBottomSheetType?>(null)
        }
        // Holds the description shown by the settlement info sheet; the product click writes it
        // before opening the sheet.
        val content = remember {
            mutableStateOf<DescriptionContent?>(null)
        }
        // Sheet show and hide are suspending calls, so click handlers launch them in this scope,
        // which is cancelled when the composition leaves.
        val coroutineScope = rememberCoroutineScope()
        // The handler is enabled only while the sheet is visible, so otherwise back goes to the
        // next registered handler.
        BackHandler(
            state.isVisible,
            onBack = getBackHandler(coroutineScope, state)
        )
        // The sheet background is gray8 at 2% alpha, so it is almost transparent, while the scrim
        // dims the screen behind it at 50%.
        ModalBottomSheetLayout(
            sheetState = state,
            sheetBackgroundColor = gray8.copy(alpha = 0.02F),
            scrimColor = gray8.copy(alpha = 0.5F),
            sheetContent = getSheetContent(
                summaryData,
                bottomSheetType,
                view,
                details,
                header,
                coroutineScope,
                state,
                content
            ),
        ) {
            ReturnsDetailsScreen(
                summaryData,
                details,
                coroutineScope,
                state,
                content,
                bottomSheetType,
                header
            )
        }
    }
}

/**
 * Back closes the sheet.
 */
fun getBackHandler(coroutineScope: CoroutineScope, state: ModalBottomSheetState): () -> Unit =
    DismissSheetAction(coroutineScope, state)

/**
 * The sheet shows the acknowledgement of the settlement or the settlement info of one product.
 */
fun getSheetContent(
    summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    bottomSheetType: MutableState<ReturnDetailsBottomSheetType?>,
    view: ComposeView,
    details: ReturnsDetails,
    header: ProductsAndEnrichmentsWithDateHeader,
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState,
    content: MutableState<DescriptionContent?>,
): @Composable ColumnScope.() -> Unit = {
    when (bottomSheetType.value) {
        // Acknowledging here leads to the same details and header that the confirm button uses
        // when no acknowledgement is needed.
        ReturnDetailsBottomSheetType.ACKNOWLEDGEMENT -> SettlementsAcknowledgementBottomSheet(
            dialog = summaryData.warningDialog,
            onPrimaryCtaClick = SettlementAcknowledgedAction(view, details, header),
            onCloseClick = HideSheetAction(coroutineScope, state),
        )
        ReturnDetailsBottomSheetType.PRODUCT_SETTLEMENT_INFO -> ReturnsSettlementInfoBottomSheet(
            content = content.value,
            onPrimaryCtaClick = HideSheetAction(coroutineScope, state),
        )
        // When no type is chosen yet, a 1 dp box is rendered so the sheet content is never empty.
        null -> Box(Modifier.size(1.dp))
    }
}

/**
 * The summary card and the confirm button. The settlement acknowledgement comes first when the
 * warning is on and one of the returned products is eligible for it.
 */
@Composable
fun ReturnsDetailsScreen(
    summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    details: ReturnsDetails,
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState,
    content: MutableState<DescriptionContent?>,
    bottomSheetType: MutableState<ReturnDetailsBottomSheetType?>,
    header: ProductsAndEnrichmentsWithDateHeader,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the button leaves, keeping the button pinned at
        // the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            item {
                // On a product click, content and type are set before show is launched, so the
                // sheet composes with that product's description.
                ReturnDetailsCard(
                    summaryData = summaryData,
                    onProductInfoClick = { product ->
                        content.value = product.descriptionContent
                        bottomSheetType.value = ReturnDetailsBottomSheetType.PRODUCT_SETTLEMENT_INFO
                        coroutineScope.launch { state.show() }
                    },
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
        // orEmpty makes a missing warning or missing id list count as no eligible products, and
        // each product id is widened to Long before the lookup.
        Button(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
            onClick = {
                val warning = summaryData.warningDialog
                val eligibleIds = warning?.eligibleProductIds.orEmpty()
                if (warning?.show == true && summaryData.products.any { eligibleIds.contains(it.id.toLong()) }) {
                    // For example, show true with eligible ids [5] and products with ids 3 and 5
                    // opens the acknowledgement sheet; show false or no id match goes to the else
                    // branch.
                    bottomSheetType.value = ReturnDetailsBottomSheetType.ACKNOWLEDGEMENT
                    coroutineScope.launch { state.show() }
                } else {
                    // Without a needed acknowledgement the return proceeds at once, with no sheet
                    // shown.
                    details.gotoCancelConfirmation(header)
                }
            },
        ) {
            Text(text = "Confirm Return", color = Color.White)
        }
    }
}
