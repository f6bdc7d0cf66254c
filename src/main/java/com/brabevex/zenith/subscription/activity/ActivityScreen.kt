/*
 * Names the two screens the activity route can show: list and details.
 */
package com.brabevex.zenith.subscription.activity

enum class ActivityScreen {
    LIST, DETAILS
}
