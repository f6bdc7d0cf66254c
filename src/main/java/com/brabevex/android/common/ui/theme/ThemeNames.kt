package com.brabevex.android.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Lower-case names the callers use for the theme tokens declared capitalised in Color.kt, Theme.kt
 * and Shape.kt. They live in their own file because a same-named getter in the same file would
 * clash on the JVM, and they are getters so that no initialisation order ties this file to Theme.kt.
 */
val String.asColor: Color get() = getAsColor()
val white get() = White
val black get() = Black
val minty1 get() = Minty1
val minty2 get() = Minty2
val minty3 get() = Minty3
val minty4 get() = Minty4
val minty5 get() = Minty5
val minty6 get() = Minty6
val minty7 get() = Minty7
val minty8 get() = Minty8
val minty9 get() = Minty9
val minty10 get() = Minty10
val minty11 get() = Minty11
val primary get() = Primary
val navy2 get() = Navy2
val navy3 get() = Navy3
val navy4 get() = Navy4
val navy5 get() = Navy5
val navy6 get() = Navy6
val navy7 get() = Navy7
val navy10 get() = Navy10
val primaryBuy get() = PrimaryBuy
val orange2 get() = Orange2
val orange3 get() = Orange3
val orange4 get() = Orange4
val orange6 get() = Orange6
val orange7 get() = Orange7
val orange10 get() = Orange10
val primaryRent get() = PrimaryRent
val yellow1 get() = Yellow1
val yellow2 get() = Yellow2
val yellow3 get() = Yellow3
val yellow4 get() = Yellow4
val yellow5 get() = Yellow5
val yellow6 get() = Yellow6
val yellow7 get() = Yellow7
val yellow8 get() = Yellow8
val yellow9 get() = Yellow9
val yellow10 get() = Yellow10
val blue5 get() = Blue5
val gray1 get() = Gray1
val gray2 get() = Gray2
val gray3 get() = Gray3
val gray4 get() = Gray4
val gray5 get() = Gray5
val gray6 get() = Gray6
val gray7 get() = Gray7
val gray8 get() = Gray8
val green2 get() = Green2
val green5 get() = Green5
val green6 get() = Green6
val green7 get() = Green7
val amber1 get() = Amber1
val amber2 get() = Amber2
val amber3 get() = Amber3
val amber4 get() = Amber4
val amber5 get() = Amber5
val red1 get() = Red1
val red3 get() = Red3
val red4 get() = Red4
val red5 get() = Red5
val red6 get() = Red6
val red7 get() = Red7
val unlmtdPurple1 get() = UnlmtdPurple1
val unlmtdPurple2 get() = UnlmtdPurple2
val unlmtdPurple3 get() = UnlmtdPurple3
val unlmtdPurple4 get() = UnlmtdPurple4
val unlmtdPurple7 get() = UnlmtdPurple7
val unlmtdPurple9 get() = UnlmtdPurple9
val unlmtdBlue1 get() = UnlmtdBlue1
val unlmtdBlue2 get() = UnlmtdBlue2
val unlmtdBlue5 get() = UnlmtdBlue5
val unlmtdBlue6 get() = UnlmtdBlue6
val unlmtdGreen2 get() = UnlmtdGreen2
val unlmtdGreen3 get() = UnlmtdGreen3
val unlmtdGrayPurple1 get() = UnlmtdGrayPurple1
val unlmtdGrayPurple2 get() = UnlmtdGrayPurple2
val unlmtdPrimaryPurple get() = UnlmtdPrimaryPurple
val genericColorScheme get() = GenericColorScheme
val buyNewColorScheme get() = BuyNewColorScheme
val buyRefurbColorScheme get() = BuyRefurbColorScheme
val rentColorScheme get() = RentColorScheme
val unlmtdColorScheme get() = UnlmtdColorScheme
val localAgoraColors get() = LocalAgoraColors
val shapes get() = Shapes
