/*
 * onViewCreated finds the container and the status text. loadCities then fetches the cities in a
 * coroutine bound to the view's lifecycle, showCities adds one button per city, and choose saves
 * the tapped city and tells the host. The status text moves from loading to either the empty
 * message or the choose message.
 */
package com.brabevex.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brabevex.android.R
import com.brabevex.android.callbacks.OnboardingListener
import com.brabevex.android.model.City
import com.brabevex.android.network.meta.CityDto
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.MetaService
import com.brabevex.android.util.SessionManager
import kotlinx.coroutines.launch

/**
 * The last onboarding page: the user chooses a city among those the server serves. The choice is
 * kept (SessionManager) and the host (an OnboardingListener) is told onboarding is done.
 */
class FinalOnboardingFragment : BrabevexFragment() {

    companion object {
        private const val KEY_LAYOUT = "layout"
        private const val KEY_NO_LOOK_BACK = "noLookBack"

        @JvmStatic
        fun newInstance(layout: Int, noLookBack: Boolean): FinalOnboardingFragment =
            FinalOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_LAYOUT, layout)
                    putBoolean(KEY_NO_LOOK_BACK, noLookBack)
                }
            }
    }

    private var cityList: LinearLayout? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or zero layout argument falls back to fragment_final_onboarding.
        val layout = arguments?.getInt(KEY_LAYOUT)?.takeIf { it != 0 } ?: R.layout.fragment_final_onboarding
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cityList = view.findViewById(R.id.final_onboarding_cities)
        message = view.findViewById(R.id.final_onboarding_message)
        loadCities()
    }

    private fun loadCities() {
        val context = context ?: return
        message?.setText(R.string.older_base_loading_cities)
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from building the service or from the fetch is only logged, and the
            // result then counts as no cities.
            val answer = runCatching { MetaNetworkDataSource(MetaService.create(context)).getCities() }
                .onFailure { Log.d(logTag, "cities: $it") }.getOrNull()
            // Top and other cities are joined, entries without an id are dropped and repeated ids
            // are kept once; for example, top [1, 2] and other [2, 3] give 1, 2, 3.
            val cities = answer?.data?.let { (it.topCities.orEmpty() + it.otherCities.orEmpty()) }.orEmpty()
                .filter { it.id != null }.distinctBy { it.id }
            if (cities.isEmpty()) {
                message?.setText(R.string.older_base_no_cities)
            } else {
                message?.setText(R.string.older_base_choose_city)
                showCities(cities)
            }
        }
    }

    private fun showCities(cities: List<CityDto>) {
        val list = cityList ?: return
        // Clearing first keeps a repeated load from adding a second set of buttons.
        list.removeAllViews()
        for (city in cities) {
            list.addView(Button(list.context).apply {
                text = city.name
                setOnClickListener { choose(city) }
            })
        }
    }

    private fun choose(city: CityDto) {
        // The city is saved before the host is told, so a host that is not an OnboardingListener
        // gets no call but the choice is still kept.
        SessionManager.getInstance().setCity(City(city.id, city.name))
        (activity as? OnboardingListener)?.onOnboardingComplete()
    }
}
