/*
 * Shows a sort-by sheet that lists the sort options of a product-list response and lets the user
 * pick one, reporting the choice only when the results button is pressed. The pending choice lives
 * in remembered state, seeded from initialSelection. It is compared against each option's label to
 * mark the selected row and is passed to onApplyClick. The close icon only calls onCloseClick, and
 * the caller must set isBottomSheetOpen to false for the pending choice to be reset. A preview
 * renders the sheet open with four sample options.
 */
package com.brabevex.android.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.home.SortByOption
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.network.home.PlpSortOptionDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.R

@Composable
fun SortByBottomSheet(
    isBottomSheetOpen: Boolean,
    initialSelection: String?,
    plpData: PlpResponseDto?,
    onApplyClick: (String) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // The remember call has no key, so its initializer runs only on first composition, and a null
    // initialSelection becomes an empty string. Later changes to initialSelection reach the state
    // only through the reset on the next line, which runs only while the sheet is closed.
    var userSelectedSortByOption: String? by remember { mutableStateOf<String?>(initialSelection ?: "") }
    // Discard any unapplied selection while the sheet is closed
    if(!isBottomSheetOpen) userSelectedSortByOption = initialSelection ?: ""
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // Only the top corners are rounded, and the card fills the width.
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                backgroundColor = white
            ) {
                Column(
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the title to the start and the close icon to the end of
                    // the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Sort by",
                            style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                        )
                        // Tapping the icon only invokes onCloseClick and leaves the pending
                        // selection as it is.
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Close",
                            modifier = Modifier.clickable { onCloseClick() },
                            tint = gray7
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 15.dp), color = gray3, thickness = 1.dp
                    )
                    // Nothing is listed when plpData or its sortOptions is null. An option is
                    // skipped when it is null or when its label or name is null or empty.
                    plpData?.sortOptions?.forEach { option ->
                        if (option != null && !option.label.isNullOrEmpty() && option.name.isNullOrEmpty().not()) {
                            // Rows are matched by label, so with initialSelection "Bestselling"
                            // the row labelled "Bestselling" renders selected. Options that share
                            // a label would all show as selected together.
                            SortByOption(
                                selected = userSelectedSortByOption == option.label,
                                optionText = option.label ?: "",
                                onClick = { selectedOption -> userSelectedSortByOption = option.label ?: "" },
                                modifier = Modifier.padding(bottom = 16.dp)
                            )
                        }
                    }
                    Spacer(Modifier.height(20.dp))

                    // The button is enabled only while the pending selection is a non-empty label.
                    // With a null initialSelection it stays disabled until a row is tapped, and a
                    // click passes the label to onApplyClick.
                    BlueShadowButton(
                        text = "SHOW RESULTS",
                        onClick = { onApplyClick(userSelectedSortByOption ?: "") },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 35.dp),
                        icon = painterResource(id = R.drawable.ic_arrow_right_white),
                        isEnabled = userSelectedSortByOption.isNullOrEmpty().not(),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun SortByBottomSheetPreview() {
    // initialSelection matches an entry whose two arguments are both "Bestselling", so that row
    // renders selected and the button enabled whichever argument is the label.
    SortByBottomSheet(isBottomSheetOpen = true,
                      initialSelection = "Bestselling",
                      plpData = PlpResponseDto(
                          sortOptions = listOf(
                              PlpSortOptionDto(
                                  "Relevance",
                                  "Relevance"
                              ),
                              PlpSortOptionDto("Bestselling", "Bestselling"),
                              PlpSortOptionDto("Name A-Z", "Name_Ascending"),
                              PlpSortOptionDto("Name Z-A", "Name_Descending"),
                          )
                      ),
                      onApplyClick = {},
                      onCloseClick = {})

}
