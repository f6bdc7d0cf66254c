/*
 * Hosts the layout holding the ttoNavContainer navigation host and implements
 * TtoSummaryNavigation, so code holding this activity through that interface can move from the
 * cart screen to the summary screen for a given payment.
 */
package com.brabevex.android.tto

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.tto.fragment.TtoCartFragmentDirections
import com.brabevex.android.tto.model.TtoSummaryNavigation

@AppDeepLink("my/tto")
@WebDeepLink("my/tto")
class TtoActivity : AppCompatActivity(), TtoSummaryNavigation {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tto)
    }

    /**
     * The action belongs to the cart fragment, so the cart screen must be the current destination
     * or the navigation call will throw.
     */
    override fun navigateToTtoSummary(paymentId: String) {
        super.onPostResume()
        findNavController(R.id.ttoNavContainer).navigate(
            TtoCartFragmentDirections.actionTtoCartFragmentToTtoSummaryFragment(
                paymentId
            )
        )
    }
}
