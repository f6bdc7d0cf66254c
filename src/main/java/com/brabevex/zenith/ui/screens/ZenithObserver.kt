/*
 * Adapts a plain function into a LiveData Observer, passing every changed value straight to it.
 */
package com.brabevex.zenith.ui.screens

import androidx.lifecycle.Observer

private class ZenithObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
