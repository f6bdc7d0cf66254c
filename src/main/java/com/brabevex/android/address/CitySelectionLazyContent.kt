/*
 * A lazy list's content, built as a function object: invoking it on a LazyListScope adds the city
 * selection sheet's items in a fixed top-to-bottom order. The header, pin code field, fixed middle
 * item, city grid and bottom blank always appear. The pin code result and the other cities appear
 * only when data is non-null. The same interactionSource is shared by the close button and the pin
 * code field, and listener receives both pin code and city-tile events.
 */
package com.brabevex.android.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.ripple
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * Items of the city selection sheet: header, pin code field, selected pin code or error, the grid
 * of prominent cities and the other cities.
 */
internal class CitySelectionLazyContent(
    private val nestedListCity: List<List<CityData>>,
    private val interactionSource: MutableInteractionSource,
    private val onDismiss: () -> Unit,
    private val errorMessage: String,
    private val textFieldColorsOutlined: TextFieldColors,
    private val listener: CitySelectionSheetListener,
    private val isLoading: Boolean,
    private val processInput: () -> Unit,
    private val data: CitySelectionBottomSheetData?,
    private val imageSize: Int,
    private val shouldShowOtherCities: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    /**
     * The order of the item and items calls below is the order the sheet shows them in.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {
        item {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Select Delivery Location",
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.H11.workSans.medium,
                        AgoraTheme.colors.textDarkest
                    )
                )

                // The weighted spacer takes all the leftover width, so the close icon sits at the
                // row's right end.
                Spacer(modifier = Modifier.weight(1f))
                // clickable comes before padding, so the tap area includes the 30dp by 24dp
                // padding around the icon, not just the icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_pop_up_close),
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = true),
                            onClick = { onDismiss() }
                        )
                        .padding(horizontal = 30.dp, vertical = 24.dp),
                    contentDescription = null
                )
            }
        }

        item {
            // The field's own composable body is drawn within this item's scope, with the loading
            // flag and processInput passed through for it to use.
            with(PinCodeFieldItem(errorMessage, textFieldColorsOutlined, listener, isLoading, interactionSource, processInput)) {
                this@item.invoke()
            }
        }

        // With no data, neither the pin code line nor the other cities item is added, but the grid
        // below still shows.
        data?.let { data ->
            item { with(PincodeOrErrorItem(errorMessage, data)) { this@item.invoke() } }
        }

        // A fixed item with no inputs, always placed between the pin code area and the grid.
        item(content = ComposableSingletonsCitySelectionBottomSheetKt.lambda_2)

        // There is one lazy item per row of four. An empty city list gives an
        // empty grid.
        items(nestedListCity.size) { index ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every row always lays out four slots so that a short last row
                // lines up with the full rows above it.
                for (i in 0 until 4) {
                    // The column index can run past the end of the last row, which yields null here.
                    val city = nestedListCity.getOrNull(index)?.getOrNull(i)
                    if (city != null) {
                        // Each tile gets its own action bound to that city, so a tap reports that
                        // exact city to listener.
                        CityItemUI2(city, imageSize.dp, CityTileSelectAction(city, listener))
                    } else {
                        Spacer(modifier = Modifier.width(imageSize.dp))
                    }
                    // The 16dp gap follows every slot, the fourth too; with imageSize 64, a row
                    // needs 4 × (64 + 16) = 320dp plus the 24dp side padding on each side.
                    Spacer(modifier = Modifier.padding(start = 16.dp))
                }
            }
        }

        data?.let { data ->
            item { with(OtherCitiesItem(data, shouldShowOtherCities, listener)) { this@item.invoke() } }
        }

        // padding is applied before height, so this empty box adds 160dp of blank space at the
        // list's end (20 + 120 + 20).
        item{
            Box(modifier = Modifier.padding(20.dp).height(120.dp).fillMaxWidth(),contentAlignment = Alignment.Center){
            }
        }
    }
}
