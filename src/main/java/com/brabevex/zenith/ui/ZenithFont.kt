/*
 * Builds two Compose font families from bundled resources, each mapping four weights to a file, so
 * text picks a file by FontWeight.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brabevex.android.common.R

object ZenithFont {

    /**
     * Bold reuses the semibold file, so Bold and SemiBold text look the same in this family.
     */
    val WorkSans = FontFamily(
        Font(R.font.worksans_regular, FontWeight.Normal),
        Font(R.font.worksans_medium, FontWeight.Medium),
        Font(R.font.worksans_semibold, FontWeight.SemiBold),
        Font(R.font.worksans_semibold, FontWeight.Bold),
    )

    val Montserrat = FontFamily(
        Font(R.font.montserrat_regular, FontWeight.Normal),
        Font(R.font.montserrat_medium, FontWeight.Medium),
        Font(R.font.montserrat_semibold, FontWeight.SemiBold),
        Font(R.font.montserrat_bold, FontWeight.Bold),
    )
}
