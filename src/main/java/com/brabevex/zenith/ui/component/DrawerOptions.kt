/*
 * Lists the fixed entries a drawer menu can offer, one per option.
 */
package com.brabevex.zenith.ui.component

enum class DrawerOptions {
    HOME,
    BROWSE_CATALOGUE,
    CHANGE_CITY,
    CART,
    NAVIGATE_TO_BRABEVEX,
    HELP_CENTER,
    LOGIN,
    LOGOUT,
    RENT_FROM_BRABEVEX,
    UNLMTD_HOME
}
