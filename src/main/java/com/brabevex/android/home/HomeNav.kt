/*
 * Callbacks for moving between the rent, buy and fur sections, one per direction.
 */
package com.brabevex.android.home

interface HomeNav {
    fun navigateFromRentToFur(): Unit
    fun navigateFromBuyToFur(): Unit
    fun navigateFromRentToBuy(): Unit
    fun navigateFromBuyToRent(): Unit
    fun navigateFromFurToRent(): Unit
    fun navigateFromFurToBuy(): Unit
}
