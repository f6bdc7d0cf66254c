/*
 * Holds an optional image string and required details text for one offer.
 */
package com.brabevex.vittie.ui

data class BankOffer(val image: String?, val details: String)
