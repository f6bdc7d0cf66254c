package com.brabevex.android.renewals.fragment

import com.brabevex.android.pdp.component.TenureCardData

/**
 * The list handles selection through onSelectTenure and onCheckClick, so this callback does
 * nothing.
 */
internal object TenureNoOpAction : kotlin.jvm.functions.Function1<TenureCardData?, kotlin.Unit> {
    override fun invoke(data: TenureCardData?) {
        // no-op
    }
}
