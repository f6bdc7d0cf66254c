package com.brabevex.android.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The older screens' fragment steps. */
object FragmentTransactions {

    /** Puts the fragment into the container, over what is there; not on the back stack. */
    @JvmStatic
    fun addFragment(manager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        manager.beginTransaction().add(containerId, fragment, fragment.javaClass.simpleName).commit()
    }

    /** Shows the fragment in place of the container's one; back returns to it. */
    @JvmStatic
    fun replaceFragment(manager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        manager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }
}
