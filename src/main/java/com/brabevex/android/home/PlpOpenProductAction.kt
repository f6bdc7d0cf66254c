/*
 * Opens the product detail screen for a tapped product, passing its permalink and the currently
 * selected filter options as intent extras.
 */
package com.brabevex.android.home

import android.content.Intent
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.pdp.PdpActivity
import kotlin.jvm.internal.Ref

class PlpOpenProductAction(private val activity: PlpActivity,
                        private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
                        ) : (PlpProductsDto) -> Unit {

    override fun invoke(product: PlpProductsDto) {
        val intent = Intent(activity.baseContext, PdpActivity::class.java)
        intent.putExtra("permaLink", product.permalink)
        // Copying into a HashMap gives putExtra a Serializable value and fixes the filters as they
        // were at tap time.
        val hashmap = hashMapOf<String,List<String>>()
        for ((key, value) in userSelectedFilterOptions.element) {
            hashmap[key] = value
        }
        intent.putExtra("sub_categories", hashmap)
        activity.startActivity(intent)
    }

}
