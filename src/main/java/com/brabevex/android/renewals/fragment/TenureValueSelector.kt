/*
 * Maps a tenure card to its tenure value. For example, a null card gives 0.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.pdp.component.TenureCardData

internal object TenureValueSelector : kotlin.jvm.functions.Function1<TenureCardData?, Any> {
    override fun invoke(data: TenureCardData?): Any {
        return data?.tenure ?: 0
    }
}
