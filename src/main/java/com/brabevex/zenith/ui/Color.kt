/*
 * Holds the app's palette as Compose Color constants and turns strings into those colors.
 * getAsZenithColor first hands a string to the Android color parser. When that parser throws, it
 * passes the string on to toZenithColor, which normalizes the text and matches it against a fixed
 * set of semantic token names. Any string that neither path recognizes ends up as Gray2, so
 * callers always get a color back and never null.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.graphics.Color

/**
 * The Long overload of Color reads the value as 0xAARRGGBB, so the leading FF on each constant
 * makes it fully opaque.
 */
val White = Color(color = 0xFFFFFFFF)
val Black = Color(color = 0xFF000000)
/**
 * The numbered Yellow, Pink, Blue, Green, Amber, Red and Gray ramps each run from lightest at 1 to
 * darkest at their highest number.
 */
val Yellow1 = Color(color = 0xFFFFFDED)
val Yellow2 = Color(color = 0xFFFFFBDB)
val Yellow3 = Color(color = 0xFFFFF5B7)
val Yellow4 = Color(color = 0xFFFFEE93)
val Yellow5 = Color(color = 0xFFFFE878)
val Yellow6 = Color(color = 0xFFFFDD4B)
val Yellow7 = Color(color = 0xFFDBB936)
val Yellow8 = Color(color = 0xFFB79625)
val Yellow9 = Color(color = 0xFF937517)
val Yellow10 = Color(color = 0xFF7A5D0E)
val Pink1 = Color(color = 0xFFFFF2F6)
val Pink2 = Color(color = 0xFFFFDEE8)
val Pink3 = Color(color = 0xFFFFBDD8)
val Pink4 = Color(color = 0xFFFF9CCF)
val Pink5 = Color(color = 0xFFFF83CF)
val Pink6 = Color(color = 0xFFFF5AD0)
val Pink7 = Color(color = 0xFFDB41BE)
val Pink8 = Color(color = 0xFFB72DAB)
val Pink9 = Color(color = 0xFF921C93)
val Pink10 = Color(color = 0xFF6F117A)
val Blue1 = Color(color = 0xFFEDFEFF)
val Blue2 = Color(color = 0xFFDBFDFF)
val Blue3 = Color(color = 0xFFB7F7FF)
val Blue4 = Color(color = 0xFF94ECFF)
val Blue5 = Color(color = 0xFF79DFFF)
val Blue6 = Color(color = 0xFF4DC9FF)
val Blue7 = Color(color = 0xFF389EDB)
val Blue8 = Color(color = 0xFF2678B7)
val Blue9 = Color(color = 0xFF185593)
val Blue10 = Color(color = 0xFF0E3D7A)
/**
 * toZenithColor looks up Green, Amber and Red under the token names Success, Warning and Danger,
 * each with seven steps from -4 to 2.
 */
val Green1 = Color(color = 0xFFE6FCD8)
val Green2 = Color(color = 0xFFC8FAB1)
val Green3 = Color(color = 0xFF9FF087)
val Green4 = Color(color = 0xFF79E168)
val Green5 = Color(color = 0xFF43CD39)
val Green6 = Color(color = 0xFF1D9428)
val Green7 = Color(color = 0xFF096222)
val Amber1 = Color(color = 0xFFFEF4D1)
val Amber2 = Color(color = 0xFFFEE6A6)
val Amber3 = Color(color = 0xFFFAD27A)
val Amber4 = Color(color = 0xFFF4BF59)
val Amber5 = Color(color = 0xFFED9F23)
val Amber6 = Color(color = 0xFFAA6311)
val Amber7 = Color(color = 0xFF713707)
val Red1 = Color(color = 0xFFFEDBD5)
val Red2 = Color(color = 0xFFFEAFA8)
val Red3 = Color(color = 0xFFFE7B79)
val Red4 = Color(color = 0xFFFA5B69)
val Red5 = Color(color = 0xFFF9254D)
val Red6 = Color(color = 0xFFCB1538)
val Red7 = Color(color = 0xFF940924)
val Gray1 = Color(color = 0xFFF9F9F9)
val Gray2 = Color(color = 0xFFF3F3F3)
val Gray3 = Color(color = 0xFFE8E8E8)
val Gray4 = Color(color = 0xFFBCBCBC)
val Gray5 = Color(color = 0xFF999999)
val Gray6 = Color(color = 0xFF777777)
val Gray7 = Color(color = 0xFF555555)
val Gray8 = Color(color = 0xFF222222)
/**
 * toZenithColor maps no string to any entry from here down, so none of these can be picked by a
 * token name.
 */
val UnlmtdPurple1 = Color(color = 0xFFBDBDCE)
val UnlmtdPurple2 = Color(color = 0xFFA09FC1)
val UnlmtdPurple3 = Color(color = 0xFF8988A9)
val UnlmtdPurple4 = Color(color = 0xFF787D9E)
val UnlmtdPurple5 = Color(color = 0xFF78527B)
val UnlmtdPurple6 = Color(color = 0xFF874798)
val UnlmtdPurple7 = Color(color = 0xFF6A1A7F)
val UnlmtdPurple8 = Color(color = 0xFF541465)
val UnlmtdPurple9 = Color(color = 0xFF57275B)
val UnlmtdPurple10 = Color(color = 0xFF451F48)
val UnlmtdPurple11 = Color(color = 0xFF1C1A2C)
val UnlmtdBlue1 = Color(color = 0xFF434070)
val UnlmtdBlue2 = Color(color = 0xFF32305B)
val UnlmtdBlue3 = Color(color = 0xFF38375C)
val UnlmtdBlue4 = Color(color = 0xFF211F4A)
val UnlmtdBlue5 = Color(color = 0xFF242249)
val UnlmtdBlue6 = Color(color = 0xFF23223E)
val UnlmtdBlue7 = Color(color = 0xFF17162B)
val UnlmtdBlue8 = Color(color = 0xFF0F0E2A)
val UnlmtdBlue9 = Color(color = 0xFF080714)
val UnlmtdBlue10 = Color(color = 0xFF090719)
val UnlmtdGreen1 = Color(color = 0xFF6BC198)
val UnlmtdGreen2 = Color(color = 0xFF3FA876)
val UnlmtdGreen3 = Color(color = 0xFF36996A)
val UnlmtdBrown1 = Color(color = 0xFFDCAE78)
val UnlmtdBrown2 = Color(color = 0xFFCC8B3D)
val UnlmtdBrown3 = Color(color = 0xFFAE7128)
val UnlmtdRed1 = Color(color = 0xFFCF7A63)
val UnlmtdRed2 = Color(color = 0xFFBC4E30)
val UnlmtdRed3 = Color(color = 0xFFA63F23)
val UnlmtdBackground = Color(color = 0xFF42376A)
val UnlmtdSubText = Color(color = 0xFFE3E3FF)
val UnlmtdSecondaryCtaText = Color(color = 0xFFDEDAFF)
val UnlmtdCtaText = Color(color = 0xFF4F4F8C)
val UnlmtdLightPurple = Color(color = 0xFFC8C8FF)
val ButtonColor = Color(color = 0xFF7C63C8)
val ButtonColorRed = Color(color = 0xFF702E65)
/**
 * HeronBlue has the same value as UnlmtdPurple2, but the two are separate vals, so changing one
 * leaves the other as it was.
 */
val HeronBlue = Color(color = 0xFFA09FC1)
val LightText = Color(color = 0xFFABADC0)
val NovaBlue = Color(color = 0xFF787D9E)
/**
 * UnlmtdLightText repeats LightText, and UnlmtdUltraLightText repeats NovaBlue and UnlmtdPurple4;
 * each is an independent constant.
 */
val UnlmtdLightText = Color(color = 0xFFABADC0)
val UnlmtdUltraLightText = Color(color = 0xFF787D9E)
/**
 * Same value as ButtonColor, kept as a separate constant.
 */
val UnlmtdButtonColor = Color(color = 0xFF7C63C8)
val UnlmtdPlanStartGradient = Color(color= 0xFF111027)
val UnlmtdPlanPremiumGradient = Color(color = 0xFF3C223E)
val UnlmtdPlanLuxuryGradient = Color(color = 0xFF3E222D)
val UnlmtdPlanLiteGradient = Color(color = 0xFF322344)
val UnlmtdPlanBasicGradient = Color(color = 0xFF262846)
val UnlmtdBlueGrey = Color(color = 0xFFA09EC0)
val UnlmtdVasFlexi = Color(color = 0xFF2B2848)
val UnlmtdIndigo = Color(color = 0xFF414976)
val UnlmtdVasFlexiHeading = Color(color = 0xFFB3B3F6)
val UnlmtdVasCta = Color(color = 0xFF7D79E6)
val UnlmtdVasCardBackgroundColor = Color(color = 0xFF474781)
/**
 * This uses the Int red, green, blue overload, whose alpha defaults to opaque. 160, 159 and 193
 * are A0, 9F and C1 in hex, so this equals UnlmtdPurple2.
 */
val UnlmtdVasDividerColor = Color(160, 159, 193)
val UnlmtdDarkPurple = Color(color = 0xFF3D3B69)
val UnlmtdVasScreenBackgroundColor = Color(color = 0xFF0A081C)
val VasBottomSheetBackgroundColor = Color(color = 0xFF2A2847)
val UnlmtdOrderRequestCardBackgroundColor = Color(color = 0xFF292948)
val UnlmtdOrderStatusTextColor = Color(color = 0xFFD1A775)
val UnlmtdCharcoal = Color(color = 0xFF39315D)
val UnlmtdSubscription = Color(color = 0xFF5557E0)
val UnlmtdSubscriptionText = Color(color = 0xFF7D79E6)
val UnlmtdManageSubscriptionCtaText = Color(color = 0xFF8D95FC)
/**
 * Same value as UnlmtdCharcoal, and UnlmtdSubscriptionText likewise repeats UnlmtdVasCta.
 */
val UnlmtdCard = Color(color = 0xFF39315D)
val UnlmtdDelivered = Color(color = 0xFF07B193)
val UnlmtdDelivery = Color(color = 0xFFFAA66A)
val UnlmtdPickup = Color(color = 0xFFFF7474)
val UnlmtdReturned = Color(color = 0xFF979797)

/**
 * Hex strings such as "#RRGGBB" or "#AARRGGBB" are parsed directly. Only an
 * IllegalArgumentException or IndexOutOfBoundsException from the platform parser leads to the
 * token lookup. Names the platform
 * parser already knows, such as "white", never reach the token table.
 */
fun String.getAsZenithColor(): Color {
    // Only the two exception types caught below lead to the token lookup. Any other exception from
    // the parser propagates to the caller.
    return try {
        // parseColor does not trim its input, so "#FFFFFF " with a trailing space fails here.
        // toZenithColor then strips the space, but "#ffffff" is no token, so the result is Gray2.
        val colorInt = android.graphics.Color.parseColor(this)
        // The Int overload keeps the parsed alpha, so "#80FF0000" stays about half transparent.
        Color(color = colorInt)
    } catch (illegalArgumentException: IllegalArgumentException) {
        // Not a parsable color string; fall back to the named design tokens
        this.toZenithColor()
    } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
        // An empty string has no first character to read; fall back to the named design tokens
        this.toZenithColor()
    }
}

/**
 * Within Yellow, Pink and Blue, steps -5 to 4 cover entries 1 to 10, with step 0 at entry 6; for
 * example "Blue-2" gives Blue4. Gray runs from -7 to 0, and Gray0 is the darkest entry, Gray8.
 * Success, Warning and Danger put step 0 at entry 5. Any other text, including an empty string,
 * gives Gray2.
 */
fun String.toZenithColor(): Color {
    // Whitespace and plus signs are removed and the result lowercased before matching, so "Yellow
    // +1" becomes "yellow1" and yields Yellow7. The minus sign is kept, so "Yellow-1" yields
    // Yellow5. Every branch label is lowercased as well, which makes the match case-insensitive.
    // Kotlin's lowercase uses the root locale, so the result does not depend on the device
    // language.
    return when (this.filterNot { it.isWhitespace() }
        .filterNot { it == '+' }.lowercase()) {

        "Yellow-5".lowercase() -> Yellow1
        "Yellow-4".lowercase() -> Yellow2
        "Yellow-3".lowercase() -> Yellow3
        "Yellow-2".lowercase() -> Yellow4
        "Yellow-1".lowercase() -> Yellow5
        "Yellow0".lowercase() -> Yellow6
        "Yellow1".lowercase() -> Yellow7
        "Yellow2".lowercase() -> Yellow8
        "Yellow3".lowercase() -> Yellow9
        "Yellow4".lowercase() -> Yellow10
        "Pink-5".lowercase() -> Pink1
        "Pink-4".lowercase() -> Pink2
        "Pink-3".lowercase() -> Pink3
        "Pink-2".lowercase() -> Pink4
        "Pink-1".lowercase() -> Pink5
        "Pink0".lowercase() -> Pink6
        "Pink1".lowercase() -> Pink7
        "Pink2".lowercase() -> Pink8
        "Pink3".lowercase() -> Pink9
        "Pink4".lowercase() -> Pink10
        "Blue-5".lowercase() -> Blue1
        "Blue-4".lowercase() -> Blue2
        "Blue-3".lowercase() -> Blue3
        "Blue-2".lowercase() -> Blue4
        "Blue-1".lowercase() -> Blue5
        "Blue0".lowercase() -> Blue6
        "Blue1".lowercase() -> Blue7
        "Blue2".lowercase() -> Blue8
        "Blue3".lowercase() -> Blue9
        "Blue4".lowercase() -> Blue10
        "Gray-7".lowercase() -> Gray1
        "Gray-6".lowercase() -> Gray2
        "Gray-5".lowercase() -> Gray3
        "Gray-4".lowercase() -> Gray4
        "Gray-3".lowercase() -> Gray5
        "Gray-2".lowercase() -> Gray6
        "Gray-1".lowercase() -> Gray7
        "Gray0".lowercase() -> Gray8
        "Success-4".lowercase() -> Green1
        "Success-3".lowercase() -> Green2
        "Success-2".lowercase() -> Green3
        "Success-1".lowercase() -> Green4
        "Success0".lowercase() -> Green5
        "Success1".lowercase() -> Green6
        "Success2".lowercase() -> Green7
        "Warning-4".lowercase() -> Amber1
        "Warning-3".lowercase() -> Amber2
        "Warning-2".lowercase() -> Amber3
        "Warning-1".lowercase() -> Amber4
        "Warning0".lowercase() -> Amber5
        "Warning1".lowercase() -> Amber6
        "Warning2".lowercase() -> Amber7
        "Danger-4".lowercase() -> Red1
        "Danger-3".lowercase() -> Red2
        "Danger-2".lowercase() -> Red3
        "Danger-1".lowercase() -> Red4
        "Danger0".lowercase() -> Red5
        "Danger1".lowercase() -> Red6
        "Danger2".lowercase() -> Red7
        "White".lowercase() -> White
        "Black".lowercase() -> Black
        else -> Gray2
    }
}
