/*
 * Builds a city-selection bottom sheet. The sheet shows a grid of prominent cities, four per row,
 * plus pin-code input colours, all inside a themed card. CitySelectionBottomSheet reads the screen
 * width to size each grid card and splits the prominent cities into rows. It then hands the rows,
 * the data, the listener and the callbacks to CitySelectionSheetContent. A remembered flag for
 * showing other cities and a shared interaction source survive recomposition and are passed down
 * to the content. The preview composable feeds the sheet sample data and callbacks that do
 * nothing.
 */
package com.brabevex.android.address

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Red6
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.calculateImageSize

/**
 * Renders the sheet with nineteen sample prominent cities and no other cities, so only the layout
 * of the grid and card can be checked here.
 */
@Composable
fun CitySelectionBottomSheetPreview() {
    AgoraTheme()
    {
        // Every sample city carries pin code 560008, which is also the current selected pin code.
        CitySelectionBottomSheet(
            data = CitySelectionBottomSheetData(
            currentSelectedPinCode = 560008,
            prominentCities = listOf(
                CityData(1,"Mumbai","",560008),
                CityData(2,"Delhi NCR","",560008),
                CityData(2,"Bangalore","",560008),
                CityData(3,"Hyderabad","",560008),
                CityData(0,"Bhubaneshwar","",560008),
                CityData(3,"Chandigarh","",560008),
                CityData(0,"Indore","",560008),
                CityData(1,"Pune","",560008),
                CityData(3,"Chennai","",560008),
                CityData(0,"Coimbatore","",560008),
                CityData(0,"Faridabad","",560008),
                CityData(0,"Jaipur","",560008),
                CityData(0,"Kathmandu","",560008),
                CityData(3,"Kolkata","",560008),
                CityData(0,"Mangalore","",560008),
                CityData(2,"Mysore","",560008),
                CityData(0,"Trivandrum","",560008),
                CityData(0,"Vizag","",560008),
                CityData(2,"CN","",560008),
            ),
            otherCities = null
        ),
          listener = object :
            CitySelectionSheetListener{
            // Empty overrides, so selecting a city or typing a pin code in the preview has no
            // effect.
            override fun onCitySelected(city: CityData) {}
            override fun onPinCodeEntered(pinCode: String) {}
            override fun onPinCodeEdited(text: String) {}
        }, onDismiss = {}, onNegativeButtonClicked = {})
    }
}

/**
 * Null errorMessage reaches the content as an empty string, and onNegativeButtonClicked is
 * forwarded under the name processInput.
 */
@Composable
fun CitySelectionBottomSheet(
    data: CitySelectionBottomSheetData,
    listener: CitySelectionSheetListener,
    modifier: Modifier = Modifier,
    errorMessage: String? =null,
    loading: Boolean =   false,
    onDismiss: () -> Unit,
    themeType: ThemeType = ThemeType.GENERIC,
    onNegativeButtonClicked:() -> Unit
) {

    // The MutableState object itself is passed to the content, so the content can change the flag
    // and the value survives recomposition here.
    val shouldShowOtherCities = remember{
        mutableStateOf(false)
    }

    // Card size is derived from the current configuration's width in dp with four images per row,
    // so a change in screen width yields a new card size.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val cardSize = calculateImageSize(
        screenWidth,
        numberOfImagesInEachRow = 4
    )
    // Remembered so the same interaction source is given to the content on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // With the nineteen preview cities, index/4 gives keys 0 to 4, producing rows of 4, 4, 4, 4
    // and 3 cities in their original order.
    val cities = data.prominentCities
    // Rows of four cities for the grid
    val grid = cities.withIndex().groupBy { it.index/4 }.map { entry ->
        entry.value.map { it.value }
    }

    AgoraTheme(themeType = themeType) {
        TextFieldDefaults.textFieldColors(
            textColor = Gray6,
            backgroundColor = White,
            cursorColor = Gray6,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = Gray6,
            unfocusedLabelColor = Gray6
        )
        // Borders stay Gray4 whether focused or not, and only the error state switches the border
        // to Red6.
        val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Gray6,
            backgroundColor = White,
            cursorColor = Gray4,
            focusedBorderColor = Gray4,
            unfocusedBorderColor = Gray4,
            errorBorderColor = Red6,
            focusedLabelColor = Gray6,
            unfocusedLabelColor = Gray6
        )
        // Only the top two corners are rounded by 8 dp, and the bottom corners stay square.
        AgoraCard(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            color = White,
            contentColor = White,
            // The content class is called inside a composable lambda: passed as the lambda itself, the
            // composable call has no implementation and throws AbstractMethodError.
            content = {
                CitySelectionSheetContent(
                isLoading = loading,
                nestedListCity = grid,
                interactionSource = interactionSource,
                onDismiss = onDismiss,
                errorMessage = errorMessage.orEmpty(),
                textFieldColorsOutlined = textFieldColors,
                listener = listener,
                processInput = onNegativeButtonClicked,
                data = data,
                imageSize = cardSize,
                shouldShowOtherCities = shouldShowOtherCities
            )()
            }
        )
    }
}
