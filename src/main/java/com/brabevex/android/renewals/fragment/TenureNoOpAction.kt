/*
 * A shared callback that ignores tenure value changes, including null cards.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.pdp.component.TenureCardData

internal object TenureNoOpAction : (TenureCardData?) -> Unit {
    override fun invoke(data: TenureCardData?) {
        // no-op
    }
}
