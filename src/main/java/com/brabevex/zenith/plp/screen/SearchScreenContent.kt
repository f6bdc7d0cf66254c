/*
 * Draws the search screen: a single-line query field at the top, then either a no-results message
 * or a two-column grid of product tiles, with the most-searched suggestion chips below. The query
 * text is held in saveable state, and the handlers for both the field and the chips are built from
 * the view model and that state. On each recomposition with a non-empty query, the tile list is
 * rebuilt from the current search results. It is passed through addCartData and sortPlpList and
 * stored in searchItems before the grid reads it. Search results and cart data are read as Compose
 * State values, so a change to either redraws this content.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.home.model.ProductDto
import com.brabevex.zenith.R
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.plp.mapper.addCartData
import com.brabevex.zenith.plp.mapper.sortPlpList
import com.brabevex.zenith.plp.mapper.toPlpTileData
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.component.PlpTileData
import com.brabevex.zenith.ui.unlmtdPurple11
import kotlin.jvm.internal.Ref

/**
 * The unchecked casts below narrow UiState data to Map<String, ProductDto> and
 * CartResponse; data of another type becomes null rather than throwing.
 */
@Suppress("UNCHECKED_CAST")
internal class SearchScreenContent(
    private val modifier: Modifier,
    private val textFieldColors: TextFieldColors,
    private val searchResults: State<UiState<Map<String, ProductDto>>?>,
    private val cartData: State<UiState<CartResponse>?>,
    private val searchItems: Ref.ObjectRef<List<PlpTileData?>?>,
    private val viewModel: CatalogueViewModel,
    private val tileWidth: Int,
    private val onProductClick: (String) -> Unit,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) {
    /**
     * As an operator invoke, an instance is called like a function inside composition, for example
     * content(innerPadding).
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // One interaction source is kept across recompositions and used only by the close icon's
        // clickable. That click shows no ripple because its indication is null.
        val interactionSource = remember { MutableInteractionSource() }
        // TextFieldValue.Saver lets the query, including its selection, survive configuration
        // changes and state restoration. It starts empty, so the suggestions show first.
        val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(value = TextFieldValue()) }
        // The background comes before the 16dp horizontal and 8dp top padding, so it fills the
        // whole area, padding included, while the content sits inside.
        Column(
            modifier = modifier
                .background(unlmtdPurple11)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(
                    top = 8.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field is controlled: it always shows textState.value, and typed edits reach it
            // through SearchTextChange, which gets both the view model and this state. The close
            // icon instead writes an empty value straight into the state without going through the
            // view model, and that brings the suggestions back.
            TextField(
                value = textState.value,
                onValueChange = SearchTextChange(viewModel, textState),
                modifier = Modifier
                    .height(52.dp)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                placeholder = {
                    Text(
                        text = "Search by product name",
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.medium,
                                white
                            ),
                            TextAlign.Start
                        ),
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = white,
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { textState.value = TextFieldValue() }
                    )
                },
                textStyle = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(
                        ZenithTextStyle.P.montserrat.medium,
                        white
                    ),
                    TextAlign.Start
                ),
                singleLine = true,
                colors = textFieldColors,
                shape = RoundedCornerShape(8.dp),
            )
            // Results and the no-results message are drawn only for a non-empty query; clearing
            // the text hides them even though searchResults still holds the last response.
            if (textState.value.text.isNotEmpty()) {
                // For any state other than Success, or for data that is not a map, the cast gives
                // null, so the check below is false and the grid branch runs.
                val uiItem = (searchResults.value as? UiState.Success<*>)?.data as? Map<String, ProductDto>
                // The message needs both a Success state and a map with zero entries. For example,
                // Success with an empty map shows it, while a search that is still loading falls
                // through to the grid.
                if (searchResults.value is UiState.Success && uiItem?.isEmpty() == true) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_resting_magnifier),
                        contentDescription = "error_empty",
                        modifier = Modifier.padding(top = 32.dp),
                    )
                    Text(
                        text = "No results found for", modifier = Modifier.padding(top = 16.dp),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.medium,
                                white
                            ),
                            TextAlign.Center
                        ),
                    )
                    // The query is echoed in quotes in unlmtdPurple4; for example, typing sofa
                    // shows "sofa" under the line above.
                    Text(
                        text = "\"${textState.value.text}\"", modifier = Modifier.padding(top = 8.dp),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.medium,
                                unlmtdPurple4
                            ),
                            TextAlign.Center
                        ),
                    )
                    // This prompt points at the chips drawn further down, which the condition
                    // below also shows for this empty-result case.
                    Text(
                        text = "Try searching for the products below", modifier = Modifier.padding(top = 32.dp),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                ZenithTextStyle.Small.montserrat.regular,
                                white
                            ),
                            TextAlign.Center
                        ),
                    )
                } else {
                    // When the state is not Success, itemList is null, so searchItems becomes null
                    // and the grid receives no tiles.
                    val itemList = (searchResults.value as? UiState.Success<*>)?.data as? Map<String, ProductDto>
                    val cartDataList =
                        (cartData.value as? UiState.Success<CartResponse>)?.data
                    // Entries are converted in the map's iteration order, and a null product gives
                    // a null tile. The list is then passed through addCartData with the cart data
                    // (null unless that state is Success) and through sortPlpList. Writing into
                    // the Ref shares the result with every holder of the same Ref.
                    searchItems.element = itemList?.entries?.map { it.value?.toPlpTileData() }?.addCartData(cartDataList)?.sortPlpList()
                    // Read here, not inside the grid's content: the grid runs its content again
                    // only when that lambda changes, and the ref itself is not observed.
                    val tiles = searchItems.element.orEmpty()
                    // Two fixed columns with 24dp between them. Each tile is given tileWidth
                    // rather than a width taken from the grid.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        // Each cell builds a ProductTileItem with the whole tile list and calls it
                        // with the grid item scope and its index, so the tile picks its own entry.
                        // With 5 tiles, for example, the grid has 3 rows and the last one is half
                        // filled.
                        items(tiles.size) { index ->
                            ProductTileItem(
                                tiles,
                                tileWidth,
                                onProductClick,
                                viewModel,
                                subscriptionDiyData,
                                context,
                                onNavigate
                            )(this, index)
                        }
                    }

                }
            }
            // Suggestions are shown while the query is empty or when the search found nothing
            if (textState.value.text.isEmpty() || (searchResults.value is UiState.Success &&
                    ((searchResults.value as? UiState.Success<*>)?.data as? Map<*, *>)?.isEmpty() == true)
            ) {
                // The chip labels are fixed. A tap goes to SearchQueryChangeHandler, which is
                // built from the same view model and text state as the field's handler.
                MostSearchedChips(
                    chips = arrayOf("Bed", "Sofa", "Recliner", "Wardrobe", "Study Table", "Dining Table"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 24.dp),
                    onItemClick = SearchQueryChangeHandler(viewModel, textState)
                )

            }
        }
    }
}
