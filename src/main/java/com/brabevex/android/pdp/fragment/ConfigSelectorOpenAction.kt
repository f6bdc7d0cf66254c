/*
 * Click handler that opens config selection, reading the shared Ref's current data only at click
 * time.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.ProductConfigSelectorData

internal class ConfigSelectorOpenAction(
    private val configData: kotlin.jvm.internal.Ref.ObjectRef<ProductConfigSelectorData>,
    private val fragment: PdpMainFragment,
) : () -> Unit {
    override fun invoke() {
        // Throws if the Ref is still empty; a missing or non-PdpActivity host does nothing.
        if (configData.element!!.variantId != null) {
            (fragment.activity as? PdpActivity)?.navigateToConfigSelection()
        }
    }
}
