/*
 * Shows a Compose-based screen. onCreateView returns a ComposeView made with requireContext(),
 * which throws if the fragment is not attached. newInstance builds the fragment without arguments.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class PlpFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PlpFragment()
    }
}
