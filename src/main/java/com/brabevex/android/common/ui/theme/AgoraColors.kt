/*
 * Holds a themed color palette in which each color sits in its own Compose snapshot state, so
 * composables that read a color are recomposed when that color changes. Values are set once
 * through the constructor and afterwards only through update, which copies every color from
 * another instance into this one in place. copy goes the other way and builds a separate instance
 * with its own state holders and the current values. The secondary group defaults to black, and
 * the four offer and condition colors default to fixed palette constants.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Stable fits here because every public property is read through snapshot state, so Compose can
 * skip callers that receive the same instance and still learn of color changes through those
 * reads.
 */
@Stable
class AgoraColors(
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
    offerBackground: Color = yellow3,
    refurbishedBackground: Color = minty3,
    brandNewBackground: Color = navy3
) {
    /**
     * Each color gets its own mutableStateOf, so writing one color invalidates only the readers of
     * that color; the private setter leaves update as the only writer.
     */
    var brand by mutableStateOf(brand)
        private set
    var brandDark by mutableStateOf(brandDark)
        private set
    var brandLight by mutableStateOf(brandLight)
        private set
    var brandContainer by mutableStateOf(brandContainer)
        private set
    var brandContainerLight by mutableStateOf(brandContainerLight)
        private set
    var primary by mutableStateOf(primary)
        private set
    var primaryDark by mutableStateOf(primaryDark)
        private set
    var primaryLight by mutableStateOf(primaryLight)
        private set
    var primaryContainer by mutableStateOf(primaryContainer)
        private set
    var primaryContainerLight by mutableStateOf(primaryContainerLight)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var secondaryDark by mutableStateOf(secondaryDark)
        private set
    var secondaryLight by mutableStateOf(secondaryLight)
        private set
    var secondaryContainer by mutableStateOf(secondaryContainer)
        private set
    var secondaryContainerLight by mutableStateOf(secondaryContainerLight)
        private set
    var text by mutableStateOf(text)
        private set
    var textDarkest by mutableStateOf(textDarkest)
        private set
    var textDarker by mutableStateOf(textDarker)
        private set
    var textLight by mutableStateOf(textLight)
        private set
    var background by mutableStateOf(background)
        private set
    var backgroundDark by mutableStateOf(backgroundDark)
        private set
    var backgroundLight by mutableStateOf(backgroundLight)
        private set

    /**
     * Unlike the brand, primary, text and background groups, these four have defaults (yellow6,
     * yellow3, minty3, navy3), so a theme may leave them out.
     */
    var offerPrimary by mutableStateOf(offerPrimary)
        private set
    var offerBackground by mutableStateOf(offerBackground)
        private set
    var refurbishedBackground by mutableStateOf(refurbishedBackground)
        private set
    var brandNewBackground by mutableStateOf(brandNewBackground)
        private set

    /**
     * Writes all 26 colors from other into this instance's existing state holders, so code that
     * keeps this object sees the new palette without being handed a new one. mutableStateOf uses
     * structural equality by default, so a color that is already equal triggers no recomposition.
     * A new color must be added to the constructor, its property, this method and copy; if it is
     * left out here, it keeps its old value after an update.
     */
    fun update(other: AgoraColors) {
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
        refurbishedBackground = other.refurbishedBackground
        brandNewBackground = other.brandNewBackground
    }

    /**
     * Creates fresh state holders from the current values, so a later update on either instance
     * leaves the other unchanged. Unlike a data-class copy, this takes no arguments, so no single
     * color can be overridden while copying.
     */
    fun copy(): AgoraColors = AgoraColors(
        brand = brand,
        brandDark = brandDark,
        brandLight = brandLight,
        brandContainer = brandContainer,
        brandContainerLight = brandContainerLight,
        primary = primary,
        primaryDark = primaryDark,
        primaryLight = primaryLight,
        primaryContainer = primaryContainer,
        primaryContainerLight = primaryContainerLight,
        secondary = secondary,
        secondaryDark = secondaryDark,
        secondaryLight = secondaryLight,
        secondaryContainer = secondaryContainer,
        secondaryContainerLight = secondaryContainerLight,
        text = text,
        textDarkest = textDarkest,
        textDarker = textDarker,
        textLight = textLight,
        background = background,
        backgroundDark = backgroundDark,
        backgroundLight = backgroundLight,
        offerPrimary = offerPrimary,
        offerBackground = offerBackground,
        refurbishedBackground = refurbishedBackground,
        brandNewBackground = brandNewBackground
    )
}
