package com.brabevex.android.common

/**
 * The registration milestones tracked for marketing (e-contract signed, rental terms mailed, a
 * foreign national or business customer registering), sent through [Analytics].
 */
object EnhancedTracking {
    @JvmStatic fun trackEContract() = Analytics.send("EContract Signed")
    @JvmStatic fun trackRentalTocEmail() = Analytics.send("Rental TOC Email Sent")
    @JvmStatic fun trackForeignUser() = Analytics.send("Foreign User Registration")
    @JvmStatic fun trackBusinessUser() = Analytics.send("Business User Registration")
}
