/*
 * Empty-bodied composable that can be called only within a LazyItemScope item.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.RenewalsVasStickyHeader() {
    // Renders nothing.
}
