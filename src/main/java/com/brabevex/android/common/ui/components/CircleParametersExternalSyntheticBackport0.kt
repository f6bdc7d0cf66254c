/*
 * Declares an empty class with no members or behavior.
 */
package com.brabevex.android.common.ui.components

class `CircleParameters$$ExternalSyntheticBackport0`
