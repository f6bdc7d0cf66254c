/*
 * Builds a plain-text share intent for the current product and opens the system chooser. The
 * shared link uses a rent path segment for rental products and buy for all others, followed by the
 * permalink held by the host PdpActivity.
 */
package com.brabevex.android.pdp.fragment

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.getProductGroupEnum
import com.brabevex.android.util.Const

class ShareProductHandler constructor(
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>,
) : () -> Unit {
    override fun invoke() {
        var action = "buy"
        val lop = getProductGroupEnum(pdpData.value?.lineOfProduct)
        // Every product group other than RENT keeps the default buy.
        when (lop) {
            Const.ProductGroup.RENT -> action = "rent"
            else -> {
                /*Do Nothing*/
            }
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        // If the activity is not a PdpActivity, the safe call yields null, and string
        // concatenation appends the text null.
        val shareUrl: String = ("https://www.homeware.example/" + action + "/products/"
                + (fragment.activity as? PdpActivity)?.permalink)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Homeware")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        fragment.startActivity(Intent.createChooser(shareIntent, "Share product"))
    }
}
