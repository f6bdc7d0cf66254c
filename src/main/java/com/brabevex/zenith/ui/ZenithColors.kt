/*
 * Holds an app color palette as observable Compose state, so any UI that reads a color redraws
 * when that color changes. The constructor's values seed one mutableStateOf holder per color, and
 * every setter is private, so outside code changes colors only by passing another instance to
 * update. copy snapshots the current values into a new, separate instance, while update writes
 * every field of this instance from another one.
 */
package com.brabevex.zenith.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow6

/**
 * Secondary colors default to black, and the offer colors to yellow6 and yellow3, when a caller
 * omits them. The constructor is internal, so only code in this module can build a palette.
 */
class ZenithColors internal constructor(
    brand: Color,
    brandDark: Color,
    brandLight: Color,
    brandContainer: Color,
    brandContainerLight: Color,

    primary: Color,
    primaryDark: Color,
    primaryLight: Color,
    primaryContainer: Color,
    primaryContainerLight: Color,

    secondary: Color = black,
    secondaryDark: Color = black,
    secondaryLight: Color = black,
    secondaryContainer: Color = black,
    secondaryContainerLight: Color = black,

    text: Color,
    textDarkest: Color,
    textDarker: Color,
    textLight: Color,

    background: Color,
    backgroundDark: Color,
    backgroundLight: Color,

    offerPrimary: Color = yellow6,
    offerBackground: Color = yellow3
) {

    /**
     * Each property delegates to its own snapshot state, so a composable that reads brand
     * recomposes only when brand changes, not when some other color does.
     */
    var brand: Color by mutableStateOf(brand)
        private set
    var brandDark: Color by mutableStateOf(brandDark)
        private set
    var brandLight: Color by mutableStateOf(brandLight)
        private set
    var brandContainer: Color by mutableStateOf(brandContainer)
        private set
    var brandContainerLight: Color by mutableStateOf(brandContainerLight)
        private set

    var primary: Color by mutableStateOf(primary)
        private set
    var primaryDark: Color by mutableStateOf(primaryDark)
        private set
    var primaryLight: Color by mutableStateOf(primaryLight)
        private set
    var primaryContainer: Color by mutableStateOf(primaryContainer)
        private set
    var primaryContainerLight: Color by mutableStateOf(primaryContainerLight)
        private set

    var secondary: Color by mutableStateOf(secondary)
        private set
    var secondaryDark: Color by mutableStateOf(secondaryDark)
        private set
    var secondaryLight: Color by mutableStateOf(secondaryLight)
        private set
    var secondaryContainer: Color by mutableStateOf(secondaryContainer)
        private set
    var secondaryContainerLight: Color by mutableStateOf(secondaryContainerLight)
        private set

    var text: Color by mutableStateOf(text)
        private set
    var textDarkest: Color by mutableStateOf(textDarkest)
        private set
    var textDarker: Color by mutableStateOf(textDarker)
        private set
    var textLight: Color by mutableStateOf(textLight)
        private set

    var background: Color by mutableStateOf(background)
        private set
    var backgroundDark: Color by mutableStateOf(backgroundDark)
        private set
    var backgroundLight: Color by mutableStateOf(backgroundLight)
        private set

    var offerPrimary: Color by mutableStateOf(offerPrimary)
        private set
    var offerBackground: Color by mutableStateOf(offerBackground)
        private set

    /**
     * Arguments are passed by position, so their order must match the constructor's parameter
     * order exactly. Every parameter is a Color, so a swapped pair would still compile but would
     * put colors in the wrong slots.
     */
    fun copy(): ZenithColors = ZenithColors(
        brand, brandDark, brandLight, brandContainer, brandContainerLight,
        primary, primaryDark, primaryLight, primaryContainer, primaryContainerLight,
        secondary, secondaryDark, secondaryLight, secondaryContainer, secondaryContainerLight,
        text, textDarkest, textDarker, textLight,
        background, backgroundDark, backgroundLight, offerPrimary, offerBackground
    )

    /**
     * Copies all 24 colors from other into this instance's state holders. mutableStateOf's default
     * structural-equality policy treats a write of an equal value as no change, so only the colors
     * that actually differ trigger recomposition.
     */
    fun update(other: ZenithColors) {
        brand = other.brand
        brandDark = other.brandDark
        brandLight = other.brandLight
        brandContainer = other.brandContainer
        brandContainerLight = other.brandContainerLight

        primary = other.primary
        primaryDark = other.primaryDark
        primaryLight = other.primaryLight
        primaryContainer = other.primaryContainer
        primaryContainerLight = other.primaryContainerLight

        secondary = other.secondary
        secondaryDark = other.secondaryDark
        secondaryLight = other.secondaryLight
        secondaryContainer = other.secondaryContainer
        secondaryContainerLight = other.secondaryContainerLight

        text = other.text
        textDarkest = other.textDarkest
        textDarker = other.textDarker
        textLight = other.textLight

        background = other.background
        backgroundDark = other.backgroundDark
        backgroundLight = other.backgroundLight

        offerPrimary = other.offerPrimary
        offerBackground = other.offerBackground
    }
}
