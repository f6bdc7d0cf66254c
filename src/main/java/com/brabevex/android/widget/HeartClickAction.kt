/*
 * Click handler that passes its stored wish-list flag to the heart callback.
 */
package com.brabevex.android.widget

internal class HeartClickAction(
    private val onHeartClicked: (Boolean) -> Unit,
    private val isWishListed: Boolean
) : () -> Unit {
    override fun invoke() {
        onHeartClicked.invoke(isWishListed)
    }
}
