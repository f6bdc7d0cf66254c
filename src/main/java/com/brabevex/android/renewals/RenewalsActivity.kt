/*
 * Hosts the renewals navigation graph and moves to the renewal status screen from whichever
 * supported fragment is current. onCreate sets the layout and closes the screen when remote config
 * turns renewals off. navigateToRenewalStatus picks the generated navigation action that matches
 * both the current destination and the autopay variant string. onActivityResult passes successful
 * survey results to Survey.
 */
package com.brabevex.android.renewals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.renewals.fragment.AutoPayUpsellFragmentDirections
import com.brabevex.android.renewals.fragment.AutoPayUpsellFragmentV2Directions
import com.brabevex.android.renewals.fragment.RenewalSummaryFragmentDirections
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import com.brabevex.android.renewals.model.RenewalStatusNavigation
import com.brabevex.android.sparrow.Survey
import com.surveysparrow.ss_android_sdk.SurveySparrow

/**
 * Opens this activity for both in-app and web links on the my/renewals path.
 */
@AppDeepLink("my/renewals")
@WebDeepLink("my/renewals")
class RenewalsActivity :  AppCompatActivity(), RenewalStatusNavigation {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renewals)

        // Close the screen when renewals are disabled in remote config.
        if (RemoteConfig.diyEntryFlags?.renewals == false) {
            // Only an explicit false closes the screen; if diyEntryFlags or renewals is null, the
            // activity stays open.
            finish()
        }
    }

    override fun navigateToRenewalStatus(statusData: RenewalStatusFragmentData) {
        val navHostFragmentContainer = findNavController(R.id.renewalsNavContainer)


        // Each generated action is defined only from its own source destination, so the branch
        // must match currentDestination. If nothing matches, for example autoPayUpsellFragment is
        // shown while renewalsAutopay is not variantA_renewals_autopay, no navigation happens.
        if (navHostFragmentContainer.currentDestination?.id == R.id.renewalSummaryFragment) {
        val action = RenewalSummaryFragmentDirections.actionRenewalSummaryFragmentToRenewalStatusFragment(statusData)
        navHostFragmentContainer.navigate(action)
    } else if (navHostFragmentContainer.currentDestination?.id == R.id.autoPayUpsellFragment && RemoteConfig.renewalsAutopay=="variantA_renewals_autopay") {
        val action = AutoPayUpsellFragmentDirections.actionAutoPayUpsellFragmentToRenewalStatusFragment(statusData)
        navHostFragmentContainer.navigate(action)
    }   else if (navHostFragmentContainer.currentDestination?.id == R.id.autoPayUpsellFragmentV2 && RemoteConfig.renewalsAutopay=="variantB_renewals_autopay") {
            val action = AutoPayUpsellFragmentV2Directions.actionAutoPayUpsellFragmentV2ToRenewalStatusFragment(statusData)
            navHostFragmentContainer.navigate(action)
        }
    }
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A survey is successfully completed
        if (requestCode == 911 &&resultCode == Activity.RESULT_OK
        ) {
            // The result intent's data URI is converted to a string and then parsed by
            // SurveySparrow into JSON before being handed to Survey with this activity as context.
            val resultData =
                SurveySparrow.toJSON(data!!.data.toString())
            val ctx: Context = this@RenewalsActivity
            Survey.successfulSubmissionCallback(ctx, resultData)
        }
    }
}
