/*
 * Gives the navigation action from the EMI summary screen to the EMI card screen as a
 * NavDirections with no arguments.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.vittie.R

/**
 * Navigation actions leaving the emiSummaryFragment destination of nce_nav_graph.
 */
class EmiSummaryFragmentDirections private constructor() {
    companion object {
        /**
         * The action id alone decides the destination.
         */
        fun actionEmiSummaryFragmentToEmiCardFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_emiSummaryFragment_to_emiCardFragment)
    }
}
