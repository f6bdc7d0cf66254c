/*
 * Gives the navigation action from the EMI options screen to the EMI summary screen as a
 * NavDirections with no arguments.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.vittie.R

/**
 * Navigation actions leaving the emiOptionsFragment destination of nce_nav_graph.
 */
class EmiOptionsFragmentDirections private constructor() {
    companion object {
        /**
         * The action id alone decides the destination.
         */
        fun actionEmiOptionsFragmentToEmiSummaryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_emiOptionsFragment_to_emiSummaryFragment)
    }
}
