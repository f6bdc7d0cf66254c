/*
 * Holds a no-op () -> Unit handler for preview spec-click callbacks.
 */
package com.brabevex.android.widget

internal val productConfigSelectorPreviewSpecClick: () -> Unit = {}
