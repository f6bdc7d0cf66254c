/*
 * Defines the three font families the text styles draw on, each mapping the weights Normal,
 * Medium, SemiBold and Bold to bundled font resources; TextStyleUtil.setFontFamily selects among
 * them.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brabevex.android.common.R

object AgoraFont {
    /**
     * Bold points at the semibold file here and in Recline, so asking for Bold renders as
     * SemiBold; only Montserrat has its own bold file.
     */
    val WorkSans = FontFamily(
        Font(R.font.worksans_regular, FontWeight.Normal),
        Font(R.font.worksans_medium, FontWeight.Medium),
        Font(R.font.worksans_semibold, FontWeight.SemiBold),
        Font(R.font.worksans_semibold, FontWeight.Bold),
    )

    val Recline = FontFamily(
        Font(R.font.recline_regular, FontWeight.Normal),
        Font(R.font.recline_medium, FontWeight.Medium),
        Font(R.font.recline_semibold, FontWeight.SemiBold),
        Font(R.font.recline_semibold, FontWeight.Bold),
    )

    val Montserrat = FontFamily(
        Font(R.font.montserrat_regular, FontWeight.Normal),
        Font(R.font.montserrat_medium, FontWeight.Medium),
        Font(R.font.montserrat_semibold, FontWeight.SemiBold),
        Font(R.font.montserrat_bold, FontWeight.Bold),
    )
}
