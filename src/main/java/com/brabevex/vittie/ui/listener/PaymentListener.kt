/*
 * Declares no members, so it serves only as a common supertype for listeners.
 */
package com.brabevex.vittie.ui.listener

interface PaymentListener
