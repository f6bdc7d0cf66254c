/*
 * Hosts one of two home screens as child fragments and switches between them when the
 * activity-scoped HomeActivityViewModel posts a screen name to homeController. Each screen is
 * created on first request and then swapped in and out by hiding and showing, so it keeps its
 * state. clearAnyExistingFragment runs before the observer is registered, so switching starts from
 * an empty child fragment manager and a null current fragment.
 */
package com.brabevex.android.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.brabevex.android.R
import com.brabevex.android.home.dynamichome.DynamicHomeFragment
import com.brabevex.android.home.statichome.StaticHomeFragment

open class HomeControllerFragment : Fragment() {

    var baseViewModel: HomeActivityViewModel? = null
    private var currentFragment: Fragment? = null
    private var currentFragmentName: String? = null
    private var staticHomeFragment: StaticHomeFragment? = null
    private var dynamicHomeFragment: DynamicHomeFragment? = null

    /**
     * The two names serve both as the values homeController posts and as the child fragment tags.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeControllerFragment {
            return HomeControllerFragment()
        }

        @JvmField
        var FRAGMENT_DYNAMIC_HOME: String = "fragment_dynamic_home"
        @JvmField
        var FRAGMENT_STATIC_HOME: String = "fragment_static_home"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_controller, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cached screen fields start null in a new instance, so any restored child fragments
        // are removed and currentFragment reset. The next viewFragment then takes the plain add
        // path.
        clearAnyExistingFragment()
        // The host activity must be a HomeActivity, or the cast throws; sharing its view model
        // lets the activity drive this fragment.
        baseViewModel = ViewModelProviders.of(activity as HomeActivity).get(HomeActivityViewModel::class.java)
        baseViewModel?.homeController?.observe(viewLifecycleOwner, Observer {
            // A null value throws here, and names other than the two constants are ignored.
            when(it!!) {
                FRAGMENT_STATIC_HOME -> navigateToStaticHome()
                FRAGMENT_DYNAMIC_HOME -> navigateToDynamicHome()
            }
        })
    }

    private fun navigateToStaticHome() {
        // Created only once per fragment instance; later requests reuse it.
        if (staticHomeFragment == null) {
            staticHomeFragment = StaticHomeFragment.newInstance()
        }
        viewFragment(staticHomeFragment!!, FRAGMENT_STATIC_HOME)
    }

    private fun navigateToDynamicHome() {
        if (dynamicHomeFragment == null) {
            dynamicHomeFragment = DynamicHomeFragment.newInstance()
        }
        viewFragment(dynamicHomeFragment!!, FRAGMENT_DYNAMIC_HOME)
    }

    private fun viewFragment(fragment: Fragment, tag: String) {
        // Re-posting the name of the screen already shown does nothing.
        if (currentFragment == fragment) return
        val transaction = childFragmentManager.beginTransaction()
        if (currentFragment == null) {
            transaction.run {
                add(R.id.container, fragment, tag).commitAllowingStateLoss()}
        } else {
            // A tag that is not yet in the child manager means a first visit, so the screen is
            // added; otherwise it was hidden earlier and is only shown again.
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                transaction.run {
                    hide(currentFragment!!).add(R.id.container, fragment, tag).commitAllowingStateLoss()}
            } else {
                transaction.run {
                    hide(currentFragment!!).show(fragment).commitAllowingStateLoss()}
            }
        }
        // Updated as soon as the transaction is scheduled, so the next call hides this fragment.
        currentFragment = fragment
        currentFragmentName = tag
    }

    private fun clearAnyExistingFragment() {
        val fragments = childFragmentManager.fragments
        for (fragment: Fragment in fragments) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        currentFragment = null
        currentFragmentName = null
    }
}
