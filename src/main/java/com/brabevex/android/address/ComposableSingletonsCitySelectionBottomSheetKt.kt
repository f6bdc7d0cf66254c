/*
 * Holds shared composable lambdas for a city selection bottom sheet. One is a centered gray prompt
 * asking for a pincode. One is a row with a label between two mint divider lines. The last renders
 * the sheet with sample data: it fills two lists of ten equal city entries, wraps them with a
 * pincode in CitySelectionBottomSheetData, and passes them to CitySelectionBottomSheet with a
 * listener and empty dismiss and negative-button callbacks.
 */
package com.brabevex.android.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.util.AgoraTheme

/**
 * Each value is created once with the object and reused wherever it is referenced, so no lambda is
 * rebuilt on recomposition.
 */
object ComposableSingletonsCitySelectionBottomSheetKt {

    /**
     * The style is built in two steps: gray4 is applied to the small medium work-sans style, and
     * that result is then centered.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Enter your pincode",
            style = TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray4),
                TextAlign.Center
            )
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be emitted as an item inside a lazy
     * list.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 0.dp,
                    end = 24.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                // The first divider is padded on its start and the last on its end, each by 12dp,
                // and the label adds 12dp on both sides, so the group stays balanced under
                // Arrangement.Center.
                Divider(modifier = Modifier.padding(start = 12.dp).width(72.dp), color = minty4, thickness = 1.dp, startIndent = 0.dp)
                Text(text = "Or select your city", modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), style = TextStyleUtil.setTextAlignment(TextStyleUtil.setColor(AgoraTextStyle.H11.recline.medium, AgoraTheme.colors.textDarkest), TextAlign.Center))
                Divider(modifier = Modifier.padding(end = 12.dp).width(72.dp), color = minty4, thickness = 1.dp, startIndent = 0.dp)
            }
        }

    internal val lambda_3: @Composable () -> Unit = {
        // Sample data: ten identical cities in each list
        val listData1: ArrayList<CityData> = ArrayList(10)
        for (i0 in 0 until 10) {
            // The same values are added on every pass, so each list holds ten identical entries.
            listData1.add(CityData(1, "Bengaluru", "", 560008))
        }
        val listData2: ArrayList<CityData> = ArrayList(10)
        for (i1 in 0 until 10) {
            listData2.add(CityData(1, "Bengaluru", "", 560008))
        }
        val citySelectionData: CitySelectionBottomSheetData = CitySelectionBottomSheetData(560008,
            listData1, listData2)
        val listener: CitySelectionSheetListener = object : CitySelectionSheetListener {
            override fun onPinCodeEntered(pinCode: String) {
                TODO("Not yet implemented")
            }

            override fun onCitySelected(city: CityData) {
                TODO("Not yet implemented")
            }

            override fun onPinCodeEdited(text: String) {
                TODO("Not yet implemented")
            }
        }
        val savedLocationText: String = ""
        val showAddressField: Boolean = false
        CitySelectionBottomSheet(data = citySelectionData,
            listener = listener, onDismiss =
            {}, onNegativeButtonClicked = {})
    }
}
