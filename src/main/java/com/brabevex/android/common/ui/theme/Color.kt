/*
 * Defines the app's palette of opaque Compose colors and turns strings into one of them.
 * getAsColor is the entry point: it first lets the platform parser read the string as a color
 * literal, and only when that throws does it pass the string to toAgoraColor, which matches
 * palette tokens such as "Minty-2" or "Danger1". Before matching, each input is lowercased with
 * Locale.ROOT and run through removeSingleSpaces, so letter case, whitespace and plus signs don't
 * matter. The vals below are top-level constants; the Primary aliases and the Unlmtd group have no
 * token of their own.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.ui.graphics.Color
import java.util.Locale

/**
 * Returns the color a string names, trying literal syntax first. android.graphics.Color.parseColor
 * accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException otherwise;
 * any exception here falls through to the token lookup, so a string that is neither a literal nor
 * a token yields Gray2 instead of failing.
 */
fun String.getAsColor(): Color {
    val colorInt = try {
        android.graphics.Color.parseColor(this)
    }catch (ex: Exception){
        // This return leaves getAsColor itself and skips the Color(colorInt) wrapping below, since
        // the token lookup already yields a Compose Color.
        return this.toAgoraColor()
    }
    // parseColor gives a packed ARGB Int, which the Compose Color(Int) constructor reads in the
    // same channel order.
    return Color(colorInt)
}

/**
 * Normalizes the input, then picks a constant; for example, " Minty +2" becomes "minty2" and picks
 * Minty9. Branch labels are lowercased the same way so they compare equal, and the minus sign is
 * kept, so "Minty-2" and "Minty2" stay distinct. The constant index is the suffix + 7 for Minty,
 * Navy and Orange, + 6 for Yellow, Pink and Blue, and + 8 for Gray. Success, Warning and Danger
 * map to Green, Amber and Red with suffix + 5. Any unmatched string yields Gray2.
 */
fun String.toAgoraColor(): Color = when (this.toLowerCase(Locale.ROOT).removeSingleSpaces()){
    // Minty
    "Minty-6".toLowerCase(Locale.ROOT) -> Minty1
    "Minty-5".toLowerCase(Locale.ROOT) -> Minty2
    "Minty-4".toLowerCase(Locale.ROOT) -> Minty3
    "Minty-3".toLowerCase(Locale.ROOT) -> Minty4
    "Minty-2".toLowerCase(Locale.ROOT) -> Minty5
    "Minty-1".toLowerCase(Locale.ROOT) -> Minty6
    "Minty0".toLowerCase(Locale.ROOT) -> Minty7
    "Minty1".toLowerCase(Locale.ROOT) -> Minty8
    "Minty2".toLowerCase(Locale.ROOT) -> Minty9
    "Minty3".toLowerCase(Locale.ROOT) -> Minty10
    "Minty4".toLowerCase(Locale.ROOT) -> Minty11

    // Navy
    "Navy-6".toLowerCase(Locale.ROOT) -> Navy1
    "Navy-5".toLowerCase(Locale.ROOT) -> Navy2
    "Navy-4".toLowerCase(Locale.ROOT) -> Navy3
    "Navy-3".toLowerCase(Locale.ROOT) -> Navy4
    "Navy-2".toLowerCase(Locale.ROOT) -> Navy5
    "Navy-1".toLowerCase(Locale.ROOT) -> Navy6
    "Navy0".toLowerCase(Locale.ROOT) -> Navy7
    "Navy1".toLowerCase(Locale.ROOT) -> Navy8
    "Navy2".toLowerCase(Locale.ROOT) -> Navy9
    "Navy3".toLowerCase(Locale.ROOT) -> Navy10
    "Navy4".toLowerCase(Locale.ROOT) -> Navy11

    // Orange
    "Orange-6".toLowerCase(Locale.ROOT) -> Orange1
    "Orange-5".toLowerCase(Locale.ROOT) -> Orange2
    "Orange-4".toLowerCase(Locale.ROOT) -> Orange3
    "Orange-3".toLowerCase(Locale.ROOT) -> Orange4
    "Orange-2".toLowerCase(Locale.ROOT) -> Orange5
    "Orange-1".toLowerCase(Locale.ROOT) -> Orange6
    "Orange0".toLowerCase(Locale.ROOT) -> Orange7
    "Orange1".toLowerCase(Locale.ROOT) -> Orange8
    "Orange2".toLowerCase(Locale.ROOT) -> Orange9
    "Orange3".toLowerCase(Locale.ROOT) -> Orange10
    "Orange4".toLowerCase(Locale.ROOT) -> Orange11

    // Yellow
    "Yellow-5".toLowerCase(Locale.ROOT) -> Yellow1
    "Yellow-4".toLowerCase(Locale.ROOT) -> Yellow2
    "Yellow-3".toLowerCase(Locale.ROOT) -> Yellow3
    "Yellow-2".toLowerCase(Locale.ROOT) -> Yellow4
    "Yellow-1".toLowerCase(Locale.ROOT) -> Yellow5
    "Yellow0".toLowerCase(Locale.ROOT) -> Yellow6
    "Yellow1".toLowerCase(Locale.ROOT) -> Yellow7
    "Yellow2".toLowerCase(Locale.ROOT) -> Yellow8
    "Yellow3".toLowerCase(Locale.ROOT) -> Yellow9
    "Yellow4".toLowerCase(Locale.ROOT) -> Yellow10

    // Pink
    "Pink-5".toLowerCase(Locale.ROOT) -> Pink1
    "Pink-4".toLowerCase(Locale.ROOT) -> Pink2
    "Pink-3".toLowerCase(Locale.ROOT) -> Pink3
    "Pink-2".toLowerCase(Locale.ROOT) -> Pink4
    "Pink-1".toLowerCase(Locale.ROOT) -> Pink5
    "Pink0".toLowerCase(Locale.ROOT) -> Pink6
    "Pink1".toLowerCase(Locale.ROOT) -> Pink7
    "Pink2".toLowerCase(Locale.ROOT) -> Pink8
    "Pink3".toLowerCase(Locale.ROOT) -> Pink9
    "Pink4".toLowerCase(Locale.ROOT) -> Pink10

    // Blue
    "Blue-5".toLowerCase(Locale.ROOT) -> Blue1
    "Blue-4".toLowerCase(Locale.ROOT) -> Blue2
    "Blue-3".toLowerCase(Locale.ROOT) -> Blue3
    "Blue-2".toLowerCase(Locale.ROOT) -> Blue4
    "Blue-1".toLowerCase(Locale.ROOT) -> Blue5
    "Blue0".toLowerCase(Locale.ROOT) -> Blue6
    "Blue1".toLowerCase(Locale.ROOT) -> Blue7
    "Blue2".toLowerCase(Locale.ROOT) -> Blue8
    "Blue3".toLowerCase(Locale.ROOT) -> Blue9
    "Blue4".toLowerCase(Locale.ROOT) -> Blue10

    // Gray
    "Gray-7".toLowerCase(Locale.ROOT) -> Gray1
    "Gray-6".toLowerCase(Locale.ROOT) -> Gray2
    "Gray-5".toLowerCase(Locale.ROOT) -> Gray3
    "Gray-4".toLowerCase(Locale.ROOT) -> Gray4
    "Gray-3".toLowerCase(Locale.ROOT) -> Gray5
    "Gray-2".toLowerCase(Locale.ROOT) -> Gray6
    "Gray-1".toLowerCase(Locale.ROOT) -> Gray7
    "Gray0".toLowerCase(Locale.ROOT) -> Gray8

    // Success
    "Success-4".toLowerCase(Locale.ROOT) -> Green1
    "Success-3".toLowerCase(Locale.ROOT) -> Green2
    "Success-2".toLowerCase(Locale.ROOT) -> Green3
    "Success-1".toLowerCase(Locale.ROOT) -> Green4
    "Success0".toLowerCase(Locale.ROOT) -> Green5
    "Success1".toLowerCase(Locale.ROOT) -> Green6
    "Success2".toLowerCase(Locale.ROOT) -> Green7

    // Warning
    "Warning-4".toLowerCase(Locale.ROOT) -> Amber1
    "Warning-3".toLowerCase(Locale.ROOT) -> Amber2
    "Warning-2".toLowerCase(Locale.ROOT) -> Amber3
    "Warning-1".toLowerCase(Locale.ROOT) -> Amber4
    "Warning0".toLowerCase(Locale.ROOT) -> Amber5
    "Warning1".toLowerCase(Locale.ROOT) -> Amber6
    "Warning2".toLowerCase(Locale.ROOT) -> Amber7

    // Danger
    "Danger-4".toLowerCase(Locale.ROOT) -> Red1
    "Danger-3".toLowerCase(Locale.ROOT) -> Red2
    "Danger-2".toLowerCase(Locale.ROOT) -> Red3
    "Danger-1".toLowerCase(Locale.ROOT) -> Red4
    "Danger0".toLowerCase(Locale.ROOT) -> Red5
    "Danger1".toLowerCase(Locale.ROOT) -> Red6
    "Danger2".toLowerCase(Locale.ROOT) -> Red7

    "White".toLowerCase(Locale.ROOT) -> White
    "Black".toLowerCase(Locale.ROOT) -> Black
    else -> Gray2
}

/**
 * Strips every whitespace character and every '+', so "Navy 0", "Navy+0" and "Navy +0" all become
 * "Navy0"; because the two filters remove disjoint characters, their order doesn't change the
 * result.
 */
private fun String.removeSingleSpaces(): String{
    return this
        .filterNot { it.isWhitespace() }
        .filterNot { it == '+' }
}

/**
 * Stands in this file for the stdlib toLowerCase(Locale), whose deprecation is an error from Kotlin 2.1.
 */
private fun String.toLowerCase(locale: Locale): String = lowercase(locale)


/**
 * Colors here use the Compose Color(Long) constructor with 0xAARRGGBB values; every value in this
 * file starts with FF, so all are fully opaque.
 */
val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)


// Minty
val Minty1 = Color(0xFFF2FAFB)
/**
 * Minty1 through Minty11 are returned for tokens Minty-6 through Minty4, one step per index.
 */
val Minty2 = Color(0xFFE6F5F6)
val Minty3 = Color(0xFFCEEDF0)
val Minty4 = Color(0xFFB4E1E5)
val Minty5 = Color(0xFF76CDD6)
val Minty6 = Color(0xFF40B6C2)
val Minty7 = Color(0xFF069BAA)
val Minty8 = Color(0xFF047992)
val Minty9 = Color(0xFF035C7A)
val Minty10 = Color(0xFF003B58)
val Minty11 = Color(0xFF012D4C)

/**
 * Primary and PrimaryLight are aliases that hold the same values as Minty7 and Minty3, which the
 * lookup returns for Minty0 and Minty-4.
 */
val Primary = Minty7
val PrimaryLight = Minty3


// Navy
val Navy1 = Color(0xFFF9FAFE)
/**
 * Navy1 through Navy11 are returned for tokens Navy-6 through Navy4.
 */
val Navy2 = Color(0xFFEEF1FA)
val Navy3 = Color(0xFFDDE3F9)
val Navy4 = Color(0xFFBDC7F4)
val Navy5 = Color(0xFF93A0E0)
val Navy6 = Color(0xFF6F7BC1)
val Navy7 = Color(0xFF424E99)
val Navy8 = Color(0xFF3B4483)
val Navy9 = Color(0xFF28306E)
val Navy10 = Color(0xFF191F58)
val Navy11 = Color(0xFF0F1449)
/**
 * PrimaryBuy holds the same value as Navy7, the color token Navy0 returns.
 */
val PrimaryBuy = Navy7


// Orange
val Orange1 = Color(0xFFFFFBF6)
/**
 * Orange1 through Orange11 are returned for tokens Orange-6 through Orange4.
 */
val Orange2 = Color(0xFFFEF4E8)
val Orange3 = Color(0xFFFEEAD2)
val Orange4 = Color(0xFFFDCFA6)
val Orange5 = Color(0xFFF9AD78)
val Orange6 = Color(0xFFF48C56)
val Orange7 = Color(0xFFEE5921)
val Orange8 = Color(0xFFBD3614)
val Orange9 = Color(0xFF9E220F)
val Orange10 = Color(0xFF7F110A)
val Orange11 = Color(0xFF530404)

/**
 * PrimaryRent holds the same value as Orange7, returned for token Orange0.
 */
val PrimaryRent = Orange7


// Yellow
val Yellow1 = Color(0xFFFFFDED)
/**
 * Yellow1 through Yellow10 are returned for tokens Yellow-5 through Yellow4, so Yellow0 gives
 * Yellow6.
 */
val Yellow2 = Color(0xFFFFFBDB)
val Yellow3 = Color(0xFFFFF5B7)
val Yellow4 = Color(0xFFFFEE93)
val Yellow5 = Color(0xFFFFE878)
val Yellow6 = Color(0xFFFFDD4B)
val Yellow7 = Color(0xFFDBB936)
val Yellow8 = Color(0xFFB79625)
val Yellow9 = Color(0xFF937517)
val Yellow10 = Color(0xFF7A5D0E)


// Pink
val Pink1 = Color(0xFFFFF2F6)
/**
 * Pink1 through Pink10 are returned for tokens Pink-5 through Pink4.
 */
val Pink2 = Color(0xFFFFDEE8)
val Pink3 = Color(0xFFFFBDD8)
val Pink4 = Color(0xFFFF9CCF)
val Pink5 = Color(0xFFFF83CF)
val Pink6 = Color(0xFFFF5AD0)
val Pink7 = Color(0xFFDB41BE)
val Pink8 = Color(0xFFB72DAB)
val Pink9 = Color(0xFF921C93)
val Pink10 = Color(0xFF6F117A)


// Blue
val Blue1 = Color(0xFFEDFEFF)
/**
 * Blue1 through Blue10 are returned for tokens Blue-5 through Blue4.
 */
val Blue2 = Color(0xFFDBFDFF)
val Blue3 = Color(0xFFB7F7FF)
val Blue4 = Color(0xFF94ECFF)
val Blue5 = Color(0xFF79DFFF)
val Blue6 = Color(0xFF4DC9FF)
val Blue7 = Color(0xFF389EDB)
val Blue8 = Color(0xFF2678B7)
val Blue9 = Color(0xFF185593)
val Blue10 = Color(0xFF0E3D7A)


// Gray
val Gray1 = Color(0xFFF9F9F9)
/**
 * Gray2 also serves as toAgoraColor's fallback, so any misspelled or unknown token shows up in
 * this shade. Gray tokens have no positive suffix: Gray-7 gives Gray1 and Gray0 gives Gray8.
 */
val Gray2 = Color(0xFFF3F3F3)
val Gray3 = Color(0xFFE8E8E8)
val Gray4 = Color(0xFFBCBCBC)
val Gray5 = Color(0xFF999999)
val Gray6 = Color(0xFF777777)
val Gray7 = Color(0xFF555555)
val Gray8 = Color(0xFF222222)


// Success
val Green1 = Color(0xFFE6FCD8)
/**
 * The Green shades are reached only through Success tokens, e.g. Success0 gives Green5.
 */
val Green2 = Color(0xFFC8FAB1)
val Green3 = Color(0xFF9FF087)
val Green4 = Color(0xFF79E168)
val Green5 = Color(0xFF43CD39)
val Green6 = Color(0xFF1D9428)
val Green7 = Color(0xFF096222)


// Warning
val Amber1 = Color(0xFFFEF4D1)
/**
 * The Amber shades are reached only through Warning tokens, e.g. Warning-4 gives Amber1.
 */
val Amber2 = Color(0xFFFEE6A6)
val Amber3 = Color(0xFFFAD27A)
val Amber4 = Color(0xFFF4BF59)
val Amber5 = Color(0xFFED9F23)
val Amber6 = Color(0xFFAA6311)
val Amber7 = Color(0xFF713707)


// Danger
val Red1 = Color(0xFFFEDBD5)
/**
 * The Red shades are reached only through Danger tokens, e.g. Danger2 gives Red7.
 */
val Red2 = Color(0xFFFEAFA8)
val Red3 = Color(0xFFFE7B79)
val Red4 = Color(0xFFFA5B69)
val Red5 = Color(0xFFF9254D)
val Red6 = Color(0xFFCB1538)
val Red7 = Color(0xFF940924)


// Unlimited Gradient
val UnlmtdPurple1 = Color(0xFFBDBDCE)
/**
 * The Unlmtd colors have no token in toAgoraColor, so code refers to them by name, or getAsColor
 * reaches them only through a matching hex literal.
 */
val UnlmtdPurple2 = Color(0xFFA09FC1)
val UnlmtdPurple3 = Color(0xFF8988A9)
val UnlmtdPurple4 = Color(0xFF787D9E)
val UnlmtdPurple5 = Color(0xFF78527B)
val UnlmtdPurple6 = Color(0xFF874798)
val UnlmtdPurple7 = Color(0xFF6A1A7F)
val UnlmtdPurple8 = Color(0xFF541465)
val UnlmtdPurple9 = Color(0xFF57275B)
val UnlmtdPurple10 = Color(0xFF451F48)

val UnlmtdBlue1 = Color(0xFF434070)
val UnlmtdBlue2 = Color(0xFF32305B)
val UnlmtdBlue3 = Color(0xFF38375C)
val UnlmtdBlue4 = Color(0xFF211F4A)
val UnlmtdBlue5 = Color(0xFF242249)
val UnlmtdBlue6 = Color(0xFF23223E)
val UnlmtdBlue7 = Color(0xFF17162B)
val UnlmtdBlue8 = Color(0xFF0F0E2A)
val UnlmtdBlue9 = Color(0xFF080714)

val UnlmtdGreen1 = Color(0xFF6BC198)
val UnlmtdGreen2 = Color(0xFF3FA876)
val UnlmtdGreen3 = Color(0xFF36996A)

val UnlmtdBrown1 = Color(0xFFDCAE78)
val UnlmtdBrown2 = Color(0xFFCC8B3D)
val UnlmtdBrown3 = Color(0xFFAE7128)

val UnlmtdRed1 = Color(0xFFCF7A63)
val UnlmtdRed2 = Color(0xFFBC4E30)
val UnlmtdRed3 = Color(0xFFA63F23)

val UnlmtdGrayPurple1 = Color(0xFF908EAF)
val UnlmtdGrayPurple2 = Color(0xFF706C8B)

/**
 * UnlmtdPrimaryPurple stands outside the numbered Unlmtd groups and, like them, is opaque and has
 * no lookup token.
 */
val UnlmtdPrimaryPurple = Color(0xFF7D79E6)
