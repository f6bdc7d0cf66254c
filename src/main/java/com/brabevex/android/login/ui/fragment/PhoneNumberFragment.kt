/*
 * Runs the phone-number step of login: it shows the number field, keeps the submit button's state
 * in step with the number and the OTP request state, shows errors, sends analytics events, and
 * hands navigation to the host activity. The LoginV2ViewModel is fetched from the activity, so
 * this screen shares its state with the other login screens in that activity. onCreateView builds
 * the binding, then onActivityCreated fetches the view model and registers observers tied to
 * viewLifecycleOwner, so they need the view to exist first.
 */
package com.brabevex.android.login.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.brabevex.android.databinding.PhoneNumberFragmentBinding
import com.brabevex.android.events.Events
import com.brabevex.android.login.LoginEvents
import com.brabevex.android.login.LoginNavigation
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.login.OtpRequestStatus

class PhoneNumberFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before that throws.
     */
    private lateinit var binding: PhoneNumberFragmentBinding
    /**
     * Stays null when there is no activity, so every use goes through a safe call.
     */
    private var viewModel: LoginV2ViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhoneNumberFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, so returning to this screen logs another open.
        Events.sendEvent(requireContext(), "Login with Phone Number", "Login Page Opened", hashMapOf())
        binding.phoneTil.error = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity returns the same instance that other fragments of this activity
        // get.
        viewModel = activity?.let {
            ViewModelProvider(it).get(LoginV2ViewModel::class.java)
        }
        binding.viewModel = viewModel
        registerObservers()
        //Show Keyboard
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.phoneEditText.requestFocus()
        imm.showSoftInput(binding.phoneEditText, InputMethodManager.SHOW_IMPLICIT)

        binding.backButton.setOnClickListener {
            activity?.finish()
        }
    }

    private fun registerObservers() {
        viewModel?.phoneNumber?.observe(viewLifecycleOwner) {
            // Enabled only for exactly 10 characters; 9 or 11 digits, or null, give false.
            binding.submitPhoneButton.isEnabled = it?.length == 10
        }
        viewModel?.phoneNumberInputStatus?.observe(viewLifecycleOwner) {
            // Null or empty statuses send nothing; any other value becomes the Status attribute.
            if (!it.isNullOrEmpty()) {
                context?.let { context -> sendNumberSubmittedEvent(context, it) }
            }
        }
        viewModel?.otpRequestState?.observe(viewLifecycleOwner) { status ->
            viewModel?.emailId?.value = null
            viewModel?.enteredName?.value = null
            when (status) {
                OtpRequestStatus.OTP_SENT_TO_PHONE -> {
                    (activity as? LoginNavigation)?.navigateFromPhoneToOtp()
                    // Clears the sent state after navigating so this branch does not run again for
                    // the same request.
                    viewModel?.resetOtpState()
                }
                OtpRequestStatus.SENDING_OTP -> {
                    // Disabled while the request is in progress to block repeat submits.
                    binding.submitPhoneButton.isEnabled = false
                }
                else -> {
                    // Any other state, null included, enables the button without checking the
                    // number length.
                    binding.submitPhoneButton.isEnabled = true
                }
            }
        }
        viewModel?.errorMessage?.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.phoneNumberErrorTv.visibility = View.GONE
                binding.phoneTil.error = null
            } else {
                binding.phoneNumberErrorTv.visibility = View.VISIBLE
                binding.phoneNumberErrorTv.text = it
                // A single-space error puts the field in its error style, while the message text
                // appears in phoneNumberErrorTv.
                binding.phoneTil.error = " "
            }
        }
        viewModel?.guestCheckoutAttempt?.observe(viewLifecycleOwner) {
            // Comparing with true treats null as false.
            if (it == true) {
                (activity as? LoginEvents)?.guestCheckout()
                viewModel?.resetGuestCheckoutState()
            }
        }
    }

    private fun sendNumberSubmittedEvent(context: Context, status: String) {
        Events.sendEvent(
            context,
            "Login with Phone Number", "Login Mobile Number Submitted",
            hashMapOf("Status" to status)
        )
    }

    companion object {
    fun newInstance() = PhoneNumberFragment()
    }

}
