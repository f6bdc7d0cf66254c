/*
 * Declares an empty interface that serves only as a shared type.
 */
package com.brabevex.vittie.ui.model

interface BreakupDetails {

}
