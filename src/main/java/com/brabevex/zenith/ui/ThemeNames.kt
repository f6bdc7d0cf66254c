/*
 * Every property here is a custom getter that reads the capitalised token on each access, so no
 * colour is stored in this file. Several names can point at one token, and changing one getter
 * never moves another.
 */
package com.brabevex.zenith.ui

/**
 * Lower-case names the Zenith screens use for the colour tokens declared capitalised in Color.kt.
 * They are getters in their own file, so no initialisation order ties them to Color.kt.
 */
val white get() = White
/**
 * blackText below also reads Black, so redirecting black leaves blackText unchanged.
 */
val black get() = Black
val yellow1 get() = Yellow1
val yellow3 get() = Yellow3
val yellow6 get() = Yellow6
val blue5 get() = Blue5
val gray2 get() = Gray2
val gray3 get() = Gray3
val gray4 get() = Gray4
val gray5 get() = Gray5
val gray6 get() = Gray6
val gray8 get() = Gray8
/**
 * Tints the routing loading spinner.
 */
val unlmtdPurple1 get() = UnlmtdPurple1
val unlmtdPurple2 get() = UnlmtdPurple2
val unlmtdPurple4 get() = UnlmtdPurple4
val unlmtdPurple9 get() = UnlmtdPurple9
/**
 * Background of the cancellation confirmation screen.
 */
val unlmtdPurple11 get() = UnlmtdPurple11
val unlmtdBlue1 get() = UnlmtdBlue1
val unlmtdBlue2 get() = UnlmtdBlue2
val unlmtdBlue5 get() = UnlmtdBlue5
val unlmtdBlue6 get() = UnlmtdBlue6
val unlmtdBlue7 get() = UnlmtdBlue7
val unlmtdBlue10 get() = UnlmtdBlue10
/**
 * The renewal card uses this both for its heading text and for the fill of the RENEW PLAN pill.
 */
val unlmtdRed1 get() = UnlmtdRed1
/**
 * Background of each subscription update card.
 */
val unlmtdBackground get() = UnlmtdBackground
val unlmtdSubText get() = UnlmtdSubText
val unlmtdSecondaryCtaText get() = UnlmtdSecondaryCtaText
val unlmtdCtaText get() = UnlmtdCtaText
val unlmtdLightPurple get() = UnlmtdLightPurple
val buttonColor get() = ButtonColor
val buttonColorRed get() = ButtonColorRed
val heronBlue get() = HeronBlue
/**
 * lightTextHeading below also reads LightText, so the two names stay equal only while neither
 * getter is changed.
 */
val lightText get() = LightText
val unlmtdLightText get() = UnlmtdLightText
val unlmtdUltraLightText get() = UnlmtdUltraLightText
/**
 * In the delivered-item sheet, this is both the DISMISS border and the RETURN fill.
 */
val unlmtdButtonColor get() = UnlmtdButtonColor
/**
 * Background of the delivered-item sheet.
 */
val unlmtdPlanStartGradient get() = UnlmtdPlanStartGradient
val unlmtdPlanPremiumGradient get() = UnlmtdPlanPremiumGradient
val unlmtdPlanLuxuryGradient get() = UnlmtdPlanLuxuryGradient
val unlmtdPlanLiteGradient get() = UnlmtdPlanLiteGradient
val unlmtdPlanBasicGradient get() = UnlmtdPlanBasicGradient
val unlmtdBlueGrey get() = UnlmtdBlueGrey
val unlmtdVasFlexi get() = UnlmtdVasFlexi
val unlmtdIndigo get() = UnlmtdIndigo
val unlmtdVasFlexiHeading get() = UnlmtdVasFlexiHeading
val unlmtdVasCta get() = UnlmtdVasCta
val unlmtdVasCardBackgroundColor get() = UnlmtdVasCardBackgroundColor
val unlmtdVasDividerColor get() = UnlmtdVasDividerColor
val unlmtdVasScreenBackgroundColor get() = UnlmtdVasScreenBackgroundColor
val vasBottomSheetBackgroundColor get() = VasBottomSheetBackgroundColor
val unlmtdOrderRequestCardBackgroundColor get() = UnlmtdOrderRequestCardBackgroundColor
val unlmtdOrderStatusTextColor get() = UnlmtdOrderStatusTextColor
val unlmtdCharcoal get() = UnlmtdCharcoal
/**
 * Text colour of the button on the cancellation screen.
 */
val unlmtdSubscription get() = UnlmtdSubscription
val unlmtdManageSubscriptionCtaText get() = UnlmtdManageSubscriptionCtaText
/**
 * Background of the renewal card.
 */
val unlmtdCard get() = UnlmtdCard
val unlmtdDelivered get() = UnlmtdDelivered
val unlmtdDelivery get() = UnlmtdDelivery
val unlmtdPickup get() = UnlmtdPickup
val unlmtdReturned get() = UnlmtdReturned
/**
 * A second name for Black, independent of the black getter.
 */
val blackText get() = Black
/**
 * A second name for LightText, independent of the lightText getter.
 */
val lightTextHeading get() = LightText
// No palette has a Gray20; the light grey Gray3 stands for it (loading pulse of the quantity pill).
val gray20 get() = Gray3
