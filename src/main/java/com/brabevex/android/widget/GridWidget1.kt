/*
 * Renders a titled grid of category tiles from a widget DTO. The component list is split into rows
 * of four by position, and each component's loosely typed data is converted through a JSON tree
 * into a CategoryTileDataDto. Entries that fail conversion are skipped rather than breaking the
 * grid. Tile size is derived from the screen width by calculateImageSize, so the padding used in
 * the row and tile modifiers must stay in step with the constants in that function.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CategoryTile
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.network.GridWidget1Dto
import com.brabevex.android.util.AgoraTheme
import com.google.gson.Gson

@Composable
fun GridWidget1(
    headerTitle: String,
    gridData: GridWidget1Dto,
    onCategoryClick: (CategoryTileDataDto) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(
        type = type
    ) {
        AgoraSurface(
            modifier = modifier
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = headerTitle,
                    modifier = Modifier.padding(bottom = 24.dp),
                    style = AgoraTextStyle.H9.recline.medium.setColor(AgoraTheme.colors.textDarkest)
                )
                // One value drives both the row grouping and the tile size, so changing it keeps
                // the two consistent.
                val columns = 4
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                // For example, a 360dp screen with 4 columns gives (360 - (4 * 10 + 40)) / 4 =
                // 70dp per tile.
                val imageSize = calculateImageSize(screenWidthDp, columns)
                val gson = Gson()

                // Grouping by index / columns puts indices 0-3 in row 0, 4-7 in row 1, and so on.
                // A final row with fewer items is centred by the row's arrangement, and a null
                // list renders only the header.
                gridData.components?.withIndex()
                    ?.groupBy { it.index / columns }
                    ?.values
                    ?.map { rowItem ->
                        rowItem.map { it.value }
                    }?.forEach { dataListRowWise ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp,end = 20.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            dataListRowWise.forEach {
                                // Serialising data to a JSON tree and reading it back maps
                                // whatever object the component holds onto the tile DTO's fields.
                                val categoryTile = try {
                                    gson.fromJson(
                                        gson.toJsonTree(it?.data),
                                        CategoryTileDataDto::class.java
                                    )
                                } catch (e: Exception) {
                                    // A conversion failure is only logged and becomes null, so
                                    // that one tile is omitted while the rest still render.
                                    e.printStackTrace()
                                    null
                                }
                                categoryTile?.let {
                                    CategoryTile(
                                        imageSize = imageSize,
                                        categoryTileData = categoryTile,
                                        onCategoryClick = { onCategoryClick(it) },
                                        modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }
}

// Width left for each tile after the row's side padding and each tile's side padding
fun calculateImageSize(
    screenWidth: Int,
    numberOfImagesInEachRow: Int
): Int {
    // 10 covers each tile's 5dp start and end padding and 40 the row's 20dp side padding. Integer
    // division rounds the width down.
    return (screenWidth - (numberOfImagesInEachRow * 10 + 40)) / numberOfImagesInEachRow
}


@Preview
@Composable
fun GridWidget1Preview() {
    // Uses a default-constructed DTO and a no-op click handler, so the preview shows the header
    // plus whatever tiles those defaults produce.
    GridWidget1(
        headerTitle = "Rent Furniture",
        gridData = GridWidget1Dto(),
        onCategoryClick = {

        }
    )
}
