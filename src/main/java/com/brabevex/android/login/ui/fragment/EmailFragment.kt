/*
 * Email step of the OTP login. It shares an activity-scoped LoginV2ViewModel with the hosting
 * activity and exposes that model and this fragment to the data-binding layout. The view model is
 * fetched and bound before setupListeners runs, because the observers read it. The email observer
 * enables submit only for a well-formed address. The OTP-state observer shows or hides progress
 * and moves to the OTP screen when the code is sent.
 */
package com.brabevex.android.login.ui.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.android.databinding.FragmentEmailBinding
import com.brabevex.android.login.LoginNavigation
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.login.OtpRequestStatus

class EmailFragment : Fragment() {

    private lateinit var binding: FragmentEmailBinding
    private var viewModel: LoginV2ViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailBinding.inflate(inflater)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so sibling login fragments get the same instance. If the
        // fragment is detached, viewModel stays null and every later ?. call is skipped.
        viewModel = activity?.let { ViewModelProvider(it).get(LoginV2ViewModel::class.java) }
        binding.viewModel = viewModel
        binding.fragment = this
        setupListeners()
    }

    private fun setupListeners() {

        viewModel?.emailId?.observe(viewLifecycleOwner) { loginEmailId ->
            viewModel?.enteredName?.value
            if (loginEmailId != null)
                binding.submitEmailForOtp.isEnabled = Patterns.EMAIL_ADDRESS.matcher(loginEmailId).matches()
        }
        viewModel?.otpRequestState?.observe(viewLifecycleOwner) {
            when (it) {
                // Navigation goes through the activity's LoginNavigation interface. If the host
                // does not implement it, the cast gives null and nothing happens, but the state is
                // still reset and the progress indicator hidden.
                OtpRequestStatus.OTP_SENT_TO_EMAIL -> {
                    (activity as? LoginNavigation)?.navigateFromEmailToOtp()
                    viewModel?.resetOtpState()
                    binding.emailProgress.visibility = View.GONE
                }
                OtpRequestStatus.SENDING_OTP -> {
                    binding.emailProgress.visibility = View.VISIBLE
                }
                else -> {
                    // Every state other than sending or sent hides the progress indicator.
                    binding.emailProgress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing if the host activity does not implement LoginNavigation.
     */
    fun phoneLogin() {
        (activity as? LoginNavigation)?.navigateFromEmailLoginToPhoneLogin()
    }

    companion object {
        @JvmStatic
        fun newInstance() = EmailFragment()
    }
}
