/*
 * Drives the OTP entry screen. It inflates the binding, fetches the activity-scoped
 * LoginV2ViewModel in onActivityCreated, then attaches one shared listener to both the 4-digit and
 * 6-digit OTP views and observes the countdown and the submit status. Typing clears the view
 * model's error and enables submit only when the active view holds a full code. A completed code
 * goes to setOtp, and the submit button calls submitOtp with two callbacks that send analytics
 * events. Each submit status updates the views or asks the activity to navigate, then the status
 * is reset and the OTP cleared; binding must exist before onActivityCreated uses it.
 */
package com.brabevex.android.login.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.android.R
import com.brabevex.android.common.otpview.OtpViewListener
import com.brabevex.android.databinding.FragmentOtpBinding
import com.brabevex.android.events.Events
import com.brabevex.android.login.LoginEvents
import com.brabevex.android.login.LoginNavigation
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.login.OtpDestination
import com.brabevex.android.login.OtpSubmitStatus

private const val PHONE = "Phone"

private const val EMAIL = "Email"

class OtpFragment : Fragment() {
    private lateinit var binding: FragmentOtpBinding

    private var viewModel: LoginV2ViewModel? = null

    /**
     * Both OTP views share this listener, and otpLength picks which view is read. With any other
     * length, or a null view model, the button is neither enabled nor disabled and no view is
     * reset.
     */
    private val otpListener = object : OtpViewListener {
        override fun onInteractionListener() {
            viewModel?.resetErrorMessage()
            when (viewModel?.otpLength?.value) {
                4 -> {
                    // Enables submit only for a complete code: 3 digits typed into the 4-digit
                    // view leave it disabled.
                    binding.submitOtpButton.isEnabled =
                        binding.otpView4Digit.otp?.length == 4
                    binding.otpView4Digit.resetState()
                }

                6 -> {
                    binding.submitOtpButton.isEnabled =
                        binding.otpView6Digit.otp?.length == 6
                    binding.otpView6Digit.resetState()
                }
            }
        }

        override fun onOTPComplete(otp: String) {
            viewModel?.setOtp(otp)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtpBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the activity as the provider owner means this fragment gets the same view model
        // instance as other fragments of that activity.
        viewModel = activity?.let { ViewModelProvider(it).get(LoginV2ViewModel::class.java) }
        binding.viewModel = viewModel
        binding.fragment = this

        binding.submitOtpButton.setOnClickListener {
            viewModel?.submitOtp(logEvent = {
                context?.let { ctx -> Events.sendEvent(ctx,
                    "Login OTP",
                    "Login Completed",
                    attributes = hashMapOf("login_type" to "otp")
                ) }
            }, logOtpSubmitEvent = { type, status, failureReason ->
                context?.let { sendOtpSubmitEvent(context = it, type, status, failureReason) }
            })
        }
        // Submit starts disabled; the OTP listener enables it once a full-length code is present.
        binding.submitOtpButton.isEnabled = false

        binding.lifecycleOwner = viewLifecycleOwner
        setupListeners()
        // Show the software keyboard
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any value other than 4, including null, focuses the 6-digit view and opens the keyboard
        // for it.
        if (viewModel?.otpLength?.value == 4) {
            binding.otpView4Digit.requestFocusOTP()
            inputManager.showSoftInput(binding.otpView4Digit, 0)
        } else {
            binding.otpView6Digit.requestFocusOTP()
            inputManager.showSoftInput(binding.otpView6Digit, 0)
        }
    }

    private fun setupListeners() {
        binding.otpView4Digit.setOtpListener(otpListener)
        binding.otpView6Digit.setOtpListener(otpListener)
        viewModel?.currentTime?.observe(viewLifecycleOwner) {
            // Any value other than the view model's DONE marker is treated as remaining seconds
            // and shown, for example "in 30 sec", with the resend text greyed out.
            if (it != viewModel?.DONE) {
                // Show countdown remaining time
                binding.timeToResend.visibility = View.VISIBLE
                binding.timeToResend.text = "in ${viewModel?.currentTime?.value} sec"
                activity?.let {
                    ContextCompat.getColor(it, R.color.gray_5).also { color ->
                        binding.resendOtp.setTextColor(color)
                    }
                }
            } else {
                // Hide the countdown
                binding.timeToResend.visibility = View.GONE
                activity?.let {
                    ContextCompat.getColor(it, R.color.minty_8).also { color ->
                        binding.resendOtp.setTextColor(color)
                    }
                }
            }
        }

        viewModel?.otpSubmitStatus?.observe(viewLifecycleOwner) {
            when (it) {
                // Both views receive the same success or error state regardless of otpLength.
                OtpSubmitStatus.LOGIN_SUCCESS -> {
                    binding.otpView4Digit.showSuccess()
                    binding.otpView6Digit.showSuccess()
                }
                OtpSubmitStatus.OTP_VERIFIED -> {
                    // Login is reported only when userData already holds a value; otherwise this
                    // status has no effect.
                    viewModel?.userData?.value?.let {
                        (activity as? LoginEvents)?.loginSuccess(it)
                    }
                }
                OtpSubmitStatus.USER_NOT_SIGNED_UP -> {
                    (activity as? LoginNavigation)?.navigateFromOtpToSignUp()
                }
                OtpSubmitStatus.VERIFYING_OTP -> binding.submitOtpButton.isEnabled = false

                OtpSubmitStatus.INCORRECT_OTP -> {
                    binding.otpView4Digit.showError()
                    binding.otpView6Digit.showError()
                    binding.submitOtpButton.isEnabled = false
                }
                OtpSubmitStatus.UNKNOWN_ERROR -> binding.submitOtpButton.isEnabled = false
                else -> {}
            }
            // Only non-null statuses are reset, while the OTP is cleared on every emission,
            // including null.
            if (it != null) {
                viewModel?.resetOtpSubmitStatus()
            }
            viewModel?.resetOtp()
        }
    }

    fun emailLogin() {
        (activity as? LoginNavigation)?.navigateFromOtpToEmailLogin()
    }

    fun backClick() {
        activity?.onBackPressed()
        viewModel?.resetErrorMessage()
    }

    /**
     * Status is always put in the attributes, even when it is null. Type and Failure Reason are
     * added only when non-null, and Type is mapped from the destination to the Phone or Email
     * labels defined at the top of the file.
     */
    fun sendOtpSubmitEvent(context: Context, type: OtpDestination?, status: String?, failureReason: String? = null) {
        Events.sendEvent(context,
            "Login OTP",
            "OTP Submit Clicked",
            attributes = hashMapOf<String, Any?>("Status" to status).apply {
                type?.let {
                    this["Type"] = when (type) {
                        OtpDestination.PHONE -> PHONE
                        OtpDestination.EMAIL -> EMAIL
                    }
                }
                failureReason?.let {
                    this["Failure Reason"] = failureReason
                }
            }
        )
    }


    companion object {

        /**
         * Takes no arguments; the fragment reads all its state from the shared view model.
         */
        fun newInstance() = OtpFragment()
    }
}
