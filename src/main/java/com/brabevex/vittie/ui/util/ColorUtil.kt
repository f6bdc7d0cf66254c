/*
 * Picks the primary colour resource for the tenant reported by PaymentModule. The unlmtd tenant
 * gets its own colour, while the rental tenant and any unrecognised tenant share the default
 * primary.
 */
package com.brabevex.vittie.ui.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.util.Constant

object ColorUtil {
    fun getPrimaryColor(context: Context): Int {
        return when(PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> ContextCompat.getColor(context, R.color.primary)
            Constant.TENANT_UNLMTD -> ContextCompat.getColor(context, R.color.unlmtd_primary)
            else -> ContextCompat.getColor(context, R.color.primary)
        }
    }

}
