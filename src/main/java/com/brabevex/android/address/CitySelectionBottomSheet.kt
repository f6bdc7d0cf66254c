package com.brabevex.android.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Red6
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.calculateImageSize

@Composable
fun CitySelectionBottomSheetPreview() {
    AgoraTheme()
    {
        // The preview has 19 cities, so the grid has four full rows and one row of three.
        CitySelectionBottomSheet(
            data = CitySelectionBottomSheetData(
            currentCity = "Mumbai",
            prominentCities = listOf(
                CityData("1","Mumbai"),
                CityData("2","Delhi NCR"),
                CityData("2","Bangalore"),
                CityData("3","Hyderabad"),
                CityData("Other","Bhubaneshwar"),
                CityData("3","Chandigarh"),
                CityData("Other","Indore"),
                CityData("1","Pune"),
                CityData("3","Chennai"),
                CityData("Other","Coimbatore"),
                CityData("Other","Faridabad"),
                CityData("Other","Jaipur"),
                CityData("Other","Kathmandu"),
                CityData("3","Kolkata"),
                CityData("Other","Mangalore"),
                CityData("2","Mysore"),
                CityData("Other","Trivandrum"),
                CityData("Other","Vizag"),
                CityData("2","CN"),
            )
        ),
          listener = object :
            CitySelectionSheetListener{
            override fun onCityCliked(city: CityData) {}
            override fun onPrimaryCtaClick(city: CityData) {}
            override fun onSecondaryCtaCLick() {}
        }, onDismiss = {}, processInput = {})
    }
}

@Composable
fun CitySelectionBottomSheet(
    data: CitySelectionBottomSheetData,
    listener: CitySelectionSheetListener,
    modifier: Modifier = Modifier,
    errorMessage: String? =null,
    isLoading: Boolean =   false,
    onDismiss: () -> Unit,
    themeType: ThemeType = ThemeType.GENERIC,
    processInput:() -> Unit
) {

    var shouldShowOtherCities by remember{
        mutableStateOf(false)
    }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // The size assumes four cards per row. It has to agree with the divisor in the grouping below
    // and with the loop bound in the grid rows, or the cards will not fit the width.
    val cardSize = calculateImageSize(
        screenWidth,
        noOfItemsInRow = 4
    )
    // This is remembered so the close icon keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    val cities = data.prominentCities
    // Rows of four cities for the grid
    val grid = cities.withIndex().groupBy { it.index/4 }.map { entry ->
        entry.value.map { it.value }
    }

    // Everything below is composed inside the theme, so AgoraTheme.colors and the text styles
    // follow themeType.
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
        // The border stays Gray4 whether or not the field has focus. Only the error state changes
        // it, to Red6.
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
        AgoraCard(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            backgroundColor = White,
            contentColor = White
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Column() {
                    // Height is capped at 400dp. Content taller than that scrolls inside the
                    // sheet.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp)
                            .heightIn(max = 400.dp)
                    ) {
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

                                // The weighted spacer takes the leftover width and pushes the
                                // close icon to the end of the row.
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_pop_up_close),
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = rememberRipple(bounded = true),
                                            onClick = { onDismiss() }
                                        )
                                        .padding(horizontal = 30.dp, vertical = 24.dp),
                                    contentDescription = null
                                )
                            }
                        }


                        item {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 24.dp, vertical = 0.dp)
                            ) {
                                // Typed text is written back into data.searchText, and the field
                                // reads it from there, showing null as an empty string. The border
                                // switches to Red6 while errorMessage is non-empty, and the field
                                // is read-only while isLoading is true. The Search key on the
                                // keyboard calls processInput.
                                OutlinedTextField(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    value = data.searchText?:"",
                                    onValueChange = {
                                        data.apply {
                                            searchText = it
                                        }
                                    },
                                    placeholder = {
                                        Text(
                                            stringResource(id = R.string.search_by_city),
                                            style = AgoraTextStyle.H2.workSans.regular,
                                            color = AgoraTheme.colors.textDarker
                                        )
                                    },
                                    trailingIcon = {
                                        Icon(
                                            painterResource(id = R.drawable.ic_search),
                                            contentDescription = null,
                                            tint = AgoraTheme.colors.icon
                                        )
                                    },
                                    shape = RoundedCornerShape(12.dp),

                                    isError = !errorMessage.isNullOrEmpty(),
                                    singleLine = true,
                                    colors = textFieldColors,
                                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                                    keyboardActions = KeyboardActions(
                                        onSearch = {
                                            processInput()
                                        }
                                    ),
                                    readOnly = isLoading,
                                    trailingPadding = 18.dp
                                )
                            }
                        }

                        item {
                            Text(
                                text = "Our most popular cities",
                                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.H11.workSans.medium,
                                    AgoraTheme.colors.textDarkest
                                )
                            )
                        }

                        // There is one lazy item per row of four. An empty city list gives an
                        // empty grid, which shows only the header, the search field, the label and
                        // the bottom space.
                        items(grid.size) { index ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Every row always lays out four slots so that a short last row
                                // lines up with the full rows above it. With 19 cities, indices 16
                                // to 18 fall in row 4, which gets three cities and one empty slot.
                                for (i in 0 until 4) {
                                    // The row index is always in range because items() runs over
                                    // grid.size. The column index can run past the end of the last
                                    // row, which yields null here.
                                    val city = grid.getOrNull(index)?.getOrNull(i)
                                    if (city != null) {
                                        CityItemUI2(city, cardSize.dp) {
                                            listener.onCityCliked(city)
                                        }
                                    } else {
                                        // An empty slot takes the same width as a card, so the
                                        // cities that are present keep their column positions.
                                        Spacer(modifier = Modifier.width(cardSize.dp))
                                    }
                                    // A 16dp gap follows every slot, including the fourth, so
                                    // every row has the same total width.
                                    Spacer(modifier = Modifier.padding(start = 16.dp))
                                }
                            }
                        }

                        // This empty 120dp box with 20dp padding leaves blank space after the last
                        // city row inside the scrollable list.
                        item{
                            Box(modifier = Modifier.padding(20.dp).height(120.dp).fillMaxWidth(),contentAlignment = Alignment.Center){
                            }
                        }
                    }

                }
            }
        }
    }
}
