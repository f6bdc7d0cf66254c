/*
 * Shows a Compose screen where the user picks order products to return, then sends the chosen ones
 * on to the returns questions step. onCreateView hosts the screen in a ComposeView, and
 * onViewCreated asks the activity-scoped view model to load the return products. The composables
 * here share one SnapshotStateMap of selected products. addOrRemoveProduct changes that map, and
 * the list items and bottom sheet read it. gotoQuestionsFragment turns the map's keys into a
 * header, logs an analytics event and navigates onward.
 */
package com.brabevex.android.returns.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.returns.components.SelectableReturnItem
import com.brabevex.android.returns.mappers.toGenericEnrichments
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.models.ReturnProductData.Companion.Product
import com.brabevex.android.returns.models.ReturnProductsBottomSheetType
import com.brabevex.android.returns.viewmodels.ReturnsViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

class ReturnProductsFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance, and it
     * outlives this fragment's view.
     */
    val viewModel by activityViewModels<ReturnsViewModel>()

    @SuppressLint("UnrememberedMutableState")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is the fragment's whole root view. It is built in code and not inflated
        // from a layout.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AgoraTheme {
                ReturnProductsScreen(this, composeView)
            }
        }

        return composeView
    }

    /**
     * Does nothing when enrichments is null, so no event is logged and no navigation happens. Only
     * the map's keys count, and the Boolean values are ignored. Example: 3 products and all 3
     * selected gives select_all "yes"; 2 of 3 gives "no" with number_of_selected_products 2.
     */
    fun gotoQuestionsFragment(allProducts: List<Product>, selectedProducts: SnapshotStateMap<Product, Boolean>, enrichments: ReturnProductData.Companion.Enrichments?) {
        if (enrichments == null) return
        val products = selectedProducts.map {
            CancelOrderProductHeader(it.key.id, it.key.type)
        }

        // The header gets an empty enrichment list; the enrichments travel as a separate
        // navigation argument instead.
        val cancelProductHeader = ProductsAndEnrichmentsHeader(products, ArrayList())
        Events.sendEvent(
            requireContext(),
            "DIY Return",
            "Return Products Proceed Clicked",
            hashMapOf(
                "select_all" to if (allProducts.size == cancelProductHeader.products.size) "yes" else "no",
                "number_of_selected_products" to cancelProductHeader.products.size,
            ),
        )

        // The action carries the converted enrichments and the product header to the questions
        // destination.
        val action = ReturnProductsFragmentDirections.actionReturnProductsFragmentToReturnsQuestionsFragment(
            enrichments.toGenericEnrichments(),
            cancelProductHeader,
        )
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this fragment through the back stack
        // starts a new load.
        viewModel.returnProduct(Furlink.returnsNetworkDataSource)
    }

    @Composable
    fun UI(
        state: UiState<*>,
        selectedProducts: SnapshotStateMap<Product, Boolean>,
        openBottomSheetFn: (Product, ReturnProductsBottomSheetType) -> Unit,
    ) {
        // Only a Success state draws anything; loading, error or other states leave this area
        // empty.
        if (state is UiState.Success<*>) {
            // Precondition: Success data must be this ReturnProductData type, or the cast throws a
            // ClassCastException.
            val data = state.data as ReturnProductData.Companion.ReturnProductData
            SuccessUi(data, selectedProducts, openBottomSheetFn)
        }
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    @Composable
    fun BottomSheetContent(
        currentProductData: MutableState<Product?>,
        selectedProducts: SnapshotStateMap<Product, Boolean>,
    ) {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(modifier = Modifier.padding(32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = "Return Product", style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, gray8))
                Divider(modifier = Modifier.padding(top = 24.dp, bottom = 16.dp), color = gray3, thickness = 1.dp)

                // Hosts a classic Android View inside Compose. The update callback gets the
                // current product holder and this fragment, so the text can follow whichever
                // product currentProductData holds when it recomposes.
                AndroidView(
                    factory = CreateTextView,
                    modifier = Modifier,
                    update = SetContentText(currentProductData, this@ReturnProductsFragment),
                )

                Row(modifier = Modifier.padding(top = 32.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Closes the sheet through the activity's back handling and leaves the
                    // selection unchanged.
                    OutlinedButton(
                        onClick = {
                            activity?.onBackPressed()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 24.dp)
                            .clip(RoundedCornerShape(50)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = {
                            Text(text = "Go Back", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray8))
                        },
                    )
                    // Toggles the current product rather than only adding it. A product that is
                    // already selected is removed on Proceed. Nothing changes when no product is
                    // held.
                    Button(
                        onClick = {
                            currentProductData.value?.let { addOrRemoveProduct(it, selectedProducts) }
                            activity?.onBackPressed()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(50)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
                        content = {
                            Text(text = "Proceed", style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, Color.White))
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun SuccessUi(
        data: ReturnProductData.Companion.ReturnProductData,
        selectedProducts: SnapshotStateMap<Product, Boolean>,
        openBottomSheetFn: (Product, ReturnProductsBottomSheetType) -> Unit,
    ) {
        val descriptionStyle = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, "#303133".getAsColor())
        Text(text = "Select products you want to return", modifier = Modifier.padding(start = 24.dp, top = 20.dp), style = descriptionStyle)

        // Each item's starting checked state comes from the shared map. The click handler gets the
        // map, the sheet opener, the product and this fragment, so a tap can change the selection
        // or open the sheet.
        data.products.forEach { product ->
            SelectableReturnItem(
                product = product,
                modifier = Modifier.padding(24.dp),
                initialValue = selectedProducts.contains(product),
                onSelect = ProductClickHandler(selectedProducts, openBottomSheetFn, product, this),
            )
        }
    }

    /**
     * Being in the map is what "selected" means. Calling this twice with the same product adds it
     * and then removes it. Added entries always get the value true.
     */
    fun addOrRemoveProduct(product: Product, selectedProducts: SnapshotStateMap<Product, Boolean>) {
        if (selectedProducts.containsKey(product)) {
            selectedProducts.remove(product)
        } else {
            selectedProducts[product] = true
        }
    }
}
