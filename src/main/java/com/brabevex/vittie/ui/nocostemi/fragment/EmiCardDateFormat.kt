package com.brabevex.vittie.ui.nocostemi.fragment

private const val CARD_DATE_TOTAL_DIGITS = 4

private const val CARD_DATE_TOTAL_SYMBOLS = 5 // length of pattern "MM/YY"

private const val CARD_DATE_DIVIDER_MODULO = 3 // means divider position is every 3rd symbol beginning with 1

/**
 * Four digits and one divider make "MM/YY", with the divider at index 2, right after the month.
 */
private const val CARD_DATE_DIVIDER_POSITION = CARD_DATE_DIVIDER_MODULO - 1 // means divider position is every 2nd symbol beginning with 0

private const val CARD_DATE_DIVIDER = '/'
