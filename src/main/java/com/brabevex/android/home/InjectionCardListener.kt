/*
 * Click callbacks for injection cards; only onCardClick must be implemented.
 */
package com.brabevex.android.home

interface InjectionCardListener {
    fun onCardClick(data: InjectionCardData)
    /**
     * Defaults to a no-op, so listeners may ignore action taps.
     */
    fun onCtaClick(data: InjectionCardData) = Unit
}
