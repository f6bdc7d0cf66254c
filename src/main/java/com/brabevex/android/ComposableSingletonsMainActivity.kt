/*
 * Holds two composable lambdas that are built once and kept as fields. `lambda-2` applies MdcTheme
 * to `lambda-1`. `lambda-1` lays out ProductWidget1 above ProductWidget2 in a Column aligned to
 * the top and start, and gives each widget five default-constructed tiles and an empty callback.
 */
package com.brabevex.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.brabevex.android.network.ProductTile1DataDto
import com.brabevex.android.network.ProductTile2DataDto
import com.brabevex.android.widget.ProductWidget1
import com.brabevex.android.widget.ProductWidget2
import com.google.accompanist.themeadapter.material.MdcTheme

/**
 * The backquoted object name contains a dollar sign and a hyphen-free but non-standard form, so
 * the ClassName naming warning is silenced.
 */
@Suppress("ClassName")
object `ComposableSingletons$MainActivityKt` {

    // Both product widgets filled with empty placeholder tiles
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All five tiles are built with no arguments, so they share identical default data,
            // and the empty callback reacts to nothing.
            ProductWidget1(
                listOf(
                    ProductTile1DataDto(),
                    ProductTile1DataDto(),
                    ProductTile1DataDto(),
                    ProductTile1DataDto(),
                    ProductTile1DataDto()
                ),
                {}
            )
            // This widget is declared after ProductWidget1, so the Column places it directly below
            // that widget.
            ProductWidget2(
                listOf(
                    ProductTile2DataDto(),
                    ProductTile2DataDto(),
                    ProductTile2DataDto(),
                    ProductTile2DataDto(),
                    ProductTile2DataDto()
                ),
                {}
            )
        }
    }

    // The placeholder widgets wrapped in the app theme
    internal val `lambda-2`: @Composable () -> Unit = {
        MdcTheme(content = `lambda-1`)
    }
}
