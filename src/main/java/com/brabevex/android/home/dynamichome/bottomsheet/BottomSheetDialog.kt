/*
 * Shows a bottom sheet of tappable options over HomeActivity. onCreateView inflates the layout.
 * onActivityCreated then wires the close icon and the RecyclerView to a Groupie adapter and fills
 * the adapter according to the fragment's tag. Each item logs an analytics event when tapped. Most
 * items then call a HomeActivity navigation method, while Contact Us opens a titled dialog
 * instead. The sheet closes itself whenever the fragment pauses.
 */
package com.brabevex.android.home.dynamichome.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.common.analytics.AnalyticsProperties
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.LocalCache
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose contents depend on the tag it was shown with. HELP_SECTION builds the support
 * items, LOYALTY_SECTION builds the Brabevex First items, and any other tag closes the sheet.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Lives as long as the fragment instance, so it keeps items across view recreation unless
     * cleared.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()
    /**
     * Callers must pass exactly this string as the show() tag. These are instance vals, so reading
     * them needs a BottomSheetDialog instance.
     */
    val HELP_SECTION = "HELP_SECTION"
    val LOYALTY_SECTION = "LOYALTY_SECTION"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Empties any items left from an earlier run of this method on the same instance, so the
        // section is not appended twice.
        groupAdapter.clear()
        // The click handlers below cast activity to HomeActivity, so the sheet is closed when it
        // is hosted by any other activity.
        if (activity !is HomeActivity)
            dismiss()
        // view is non-null here because onCreateView returned the inflated layout. The !! would
        // throw only if onCreateView returned null.
        view!!.findViewById<ImageView>(R.id.imageView6)
            .setOnClickListener {
                dismiss()
            }

        view!!.findViewById<RecyclerView>(
            R.id.bottomSheetList
        ).apply {
            adapter = groupAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        }
        when {
            // A null tag, or any string other than the two section names, falls through to the
            // else branch.
            tag == HELP_SECTION -> {
                makeHelpSection()
            }
            tag == LOYALTY_SECTION -> {
                makeLoyaltySection()
            }
            else -> {
                // Dismisses even if the state has already been saved, where a plain dismiss()
                // would throw IllegalStateException.
                dismissAllowingStateLoss()
            }
        }


    }


    private fun makeHelpSection() {
        // Sets the sheet heading; the loyalty section replaces the same TextView's text with its
        // own heading.
        view!!.findViewById<TextView>(R.id.heading)
            .apply { text = "Customer Support" }
        groupAdapter.apply {
            add(
                BottomSheetItem(
                    "FAQ",
                    null, R.drawable.ic_faq, null
                ) {
                    Analytics.logEvent("dynahome_faq_tapped ", Bundle(), AnalyticsProperties())
                    (activity as HomeActivity).navigateToFAQ()
                }
            )
            add(
                BottomSheetItem(
                    "Terms & Conditions",
                    null, R.drawable.ic_terms, null
                ) {
                    Analytics.logEvent(
                        "dynahome_tnc_tapped ",
                        Bundle(),
                        AnalyticsProperties()
                    )
                    (activity as HomeActivity).navigateToTOC()
                }
            )
            add(
                BottomSheetItem(
                    "Privacy",
                    null, R.drawable.ic_privacy, null
                ) {
                    Analytics.logEvent("dynahome_privacy_policy_tapped ", Bundle(), AnalyticsProperties())
                    (activity as HomeActivity).navigateToPrivacy()
                }
            )
            add(
                BottomSheetItem(
                    "Contact Us",
                    null, R.drawable.ic_contact, null

                ) {
                    Analytics.logEvent(
                        "dynahome_contactus_tapped ",
                        Bundle(),
                        AnalyticsProperties()
                    )

                    // The lambda records "Dynamic Home" as the screen name through LocalCache.
                    // When it runs is decided by showTitledDialog.
                    DimensionUtils.showTitledDialog(context, "Contact Us") {
                        LocalCache.setScreenName(activity, "Dynamic Home")
                    }
                }
            )
        }
    }

    private fun makeLoyaltySection() {
        view!!.findViewById<TextView>(R.id.heading)
            .apply { text = "Brabevex First" }
        groupAdapter.apply {
            add(
                BottomSheetItem(
                    "Brabevex First",
                    null, R.drawable.ic_brabevex_first, null
                ) {
                    Analytics.logEvent("dynahome_ff_landing_tapped ", Bundle(), AnalyticsProperties())
                    (activity as HomeActivity).navigateToRewardsHome()
                }
            )
            add(
                BottomSheetItem(
                    "Reward Store",
                    null, R.drawable.ic_reward_store, null
                ) {
                    Analytics.logEvent("dynahome_ff_listing_tapped ", Bundle(), AnalyticsProperties())
                    (activity as HomeActivity).navigateToRewardsStore()
                }
            )
            add(
                BottomSheetItem(
                    "Passbook Store",
                    null, R.drawable.ic_passbook, null
                ) {
                    Analytics.logEvent("dynahome_ff_ledger_tapped ", Bundle(), AnalyticsProperties())
                    (activity as HomeActivity).navigateToPassbook()
                }
            )
        }
    }

    /**
     * Closes the sheet whenever the fragment pauses, for example when the app goes to the
     * background or another activity opens on top. On return the sheet is gone and must be shown
     * again.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

}
