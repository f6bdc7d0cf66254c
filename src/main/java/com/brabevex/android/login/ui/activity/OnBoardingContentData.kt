/*
 * Holds the image resource, title and description for one onboarding page.
 */
package com.brabevex.android.login.ui.activity

import androidx.annotation.DrawableRes

data class OnBoardingContentData(
    @DrawableRes val imageId: Int,
    val title: String,
    val description: String
)
