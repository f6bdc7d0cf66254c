/*
 * Gives the navigation action from the bank options screen to the EMI options screen as a
 * NavDirections with no arguments.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.vittie.R

/**
 * Navigation actions leaving the bankOptionsFragment destination of nce_nav_graph.
 */
class BankOptionsFragmentPmDirections private constructor() {
    companion object {
        /**
         * The action id alone decides the destination.
         */
        fun actionBankOptionsFragmentToEmiOptionsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bankOptionsFragment_to_emiOptionsFragment)
    }
}
