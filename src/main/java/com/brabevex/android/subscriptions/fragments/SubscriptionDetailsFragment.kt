/*
 * Fragment that hosts a Compose screen for one subscription. It passes the screen the app state,
 * itself, its own ComposeView and two date formats: one parses year-month-day strings and the
 * other renders them as day, short month and year. The subscription itself arrives through the
 * navigation-backed args property, while the bundle-based param pair is read in onCreate.
 */
package com.brabevex.android.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SubscriptionDetailsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both formats use the device locale, so the month abbreviation in the output follows the
        // user's language. A date parsed here and passed to the second format prints the day
        // without a leading zero.
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )
        val dateToDisplayFormat = SimpleDateFormat(
            "d MMM, yyyy",
            Locale.getDefault()
        )
        // Null when the activity is detached or its application is not an AgoraApplication, and
        // the screen receives that nullable value.
        val appState = (activity?.application as? AgoraApplication)?.appState

        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionDetailsThemeScreen(
                    appState = appState,
                    fragment = this@SubscriptionDetailsFragment,
                    composeView = this@apply,
                    inputDateFormat = dateFormat,
                    outputDateFormat = dateToDisplayFormat
                )
            }
        }
    }

    /**
     * Calendar.add carries overflow into the year and clamps the day to the target month's length.
     * So 14 months moves one year and two months ahead, and the 31st of a month can land on the
     * 30th or earlier. Negative values move back, and the default time zone is used.
     */
    fun addMonths(date: Date, months: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, months)
        return calendar.time
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SubscriptionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
    /**
     * Lazily built from the fragment's arguments on first access through fromBundle, which throws
     * if subscriptionDetails is missing or null.
     */
    internal val args: SubscriptionDetailsFragmentArgs by navArgs()
}
