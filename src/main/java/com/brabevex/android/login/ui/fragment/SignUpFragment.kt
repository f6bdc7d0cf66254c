/*
 * Runs the sign-up screen of the login flow: it inflates a data-bound layout, adds an optional
 * remote-config message and a WhatsApp consent box drawn with Compose, and then reacts to LiveData
 * from the activity-scoped LoginV2ViewModel. The create-account button starts registerUser, and
 * name and email observers enable it only for a name longer than three characters and an email
 * that matches Patterns.EMAIL_ADDRESS. When registration reaches SUCCESS, the user goes into the
 * app state. If consent was ticked, a consent request goes out first and signupSuccess waits for
 * its outcome; otherwise signupSuccess is called at once. A true emailExists flag opens a bottom
 * sheet that offers the OTP path instead.
 */
package com.brabevex.android.login.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.model.toUser
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.databinding.FragmentSignUpBinding
import com.brabevex.android.events.Events
import com.brabevex.android.login.LoginEvents
import com.brabevex.android.login.LoginNavigation
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.login.OtpSubmitStatus
import com.brabevex.android.login.RegisterUserStatus
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentUserConsent
import com.brabevex.android.ui.UiState
import com.brabevex.android.whatsapp_consent.component.WhatsappConsentWidget
import com.brabevex.zenith.network.Unlmtd
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * SignUp fragment.
 */
class SignUpFragment : Fragment() {

    /**
     * Set in onActivityCreated; every use goes through a safe call, so nothing happens when there
     * is no activity to scope it to.
     */
    private var viewModel: LoginV2ViewModel? = null
    private lateinit var binding: FragmentSignUpBinding
    /**
     * Mirrors the consent box and is read once registration succeeds to choose the signupSuccess
     * path; it is kept only in this instance, not in the saved state.
     */
    private var whatsappConsentGranted: Boolean = false

    companion object {

        /**
         * Creates a new instance of this fragment
         */
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater)

        // With no message or blank text, signupText gets no content. A null or missing color falls
        // back to Gray7, and long text is cut at two lines with an ellipsis.
        RemoteConfig.getSignupMessage()?.let { signupMessage ->
            val text = signupMessage.text
            if (!text.isNullOrBlank()) {
                binding.signupText.setContent {
                    AgoraTheme {
                        Text(
                            text = text,
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, signupMessage.color?.toAgoraColor() ?: Gray7),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
            }
        }

        // The consent box; a ticked box sends the consent once the account is made.
        binding.whatsappComposeView.setContent {
            // Seeded from the field so a recreated composition shows the last choice. Each toggle
            // updates both: the Compose state to redraw and the field for the success handler.
            var granted by remember { mutableStateOf(whatsappConsentGranted) }
            AgoraTheme {
                WhatsappConsentWidget(isConsentGranted = granted) {
                    granted = it
                    whatsappConsentGranted = it
                }
            }
        }

        return binding.root
    }

    // Resolved on each access: the fragment has no activity yet while it is being constructed
    private val appState: AgoraAppState?
        get() = (activity?.application as? AgoraApplication)?.appState

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment shares one view model instance with the other
        // login screens of the same activity.
        viewModel = (activity)?.let { ViewModelProvider(it).get(LoginV2ViewModel::class.java) }
        binding.viewModel = viewModel
        // Hands the view model and this fragment to the layout so its binding expressions can
        // reach them.
        binding.fragment = this

        context?.let { sendPageLoadedEvent(it) }

        // Sends the submit event before registering; the "Login Completed" event with login_type
        // "new" is sent from the callback given to registerUser.
        binding.createAccountButton.setOnClickListener {
            Events.sendEvent(requireContext(), "New Signup", "New Signup Details Submitted", HashMap())
            viewModel?.registerUser {
                Events.sendEvent(
                    requireContext(),
                    "New Signup",
                    "Login Completed",
                    hashMapOf("login_type" to "new"),
                )
            }
        }
        // Must run after viewModel is assigned, because the safe calls in setupListeners would
        // otherwise skip attaching every observer.
        setupListeners()
    }

    private fun setupListeners() {
        // REGISTERING and SUCCESS disable the button. Other states hide the progress indicator
        // and enable the button again when the name and email are valid.
        viewModel?.registerUserState?.observe(viewLifecycleOwner) { state ->
            if (state == RegisterUserStatus.REGISTERING || state == RegisterUserStatus.SUCCESS) {
                binding.createAccountButton.isEnabled = false
                binding.emailOtpProgress.visibility = View.VISIBLE
            } else {
                binding.emailOtpProgress.visibility = View.GONE
                val name = viewModel?.enteredName?.value
                binding.createAccountButton.isEnabled = name != null && name.length > 3 &&
                    Patterns.EMAIL_ADDRESS.matcher(viewModel?.emailId?.value ?: "").matches()
            }
            // The user is pushed to the app state and the Unlmtd listener before any navigation,
            // whichever consent branch follows.
            if (state == RegisterUserStatus.SUCCESS) {
                viewModel?.userData?.value?.also {
                    appState?.updateUser(it)
                    Unlmtd.unlmtdStateListener?.onUserUpdate(it)
                }

                // signupSuccess is not called here; it is deferred to the whatsappConsentLiveData
                // observer, which calls it on both success and error.
                if (whatsappConsentGranted) {
                    viewModel?.updateWhatsappConsent(
                        WhatsappConsentRequestBody(WhatsappConsentUserConsent(true)),
                        Furlink.cartNetworkDataSource,
                    )
                } else {
                    viewModel?.userData?.value?.also {
                        (activity as? LoginEvents)?.signupSuccess(it)
                    }
                }
            }
        }

        // Loading keeps the button disabled with the progress indicator shown. Success prefers the
        // user returned in the consent response and otherwise falls back to userData. Error also
        // falls back to userData, so a failed consent request does not stop the sign-up from
        // finishing.
        viewModel?.whatsappConsentLiveData?.observe(viewLifecycleOwner) { state: UiState<WhatsappConsentResponseDto?>? ->
            state?.let { uiState ->
                when (uiState) {
                    is UiState.Success -> {
                        binding.emailOtpProgress.visibility = View.GONE
                        uiState.data?.user?.also {
                            // The consent box is hidden only when the response carries a user.
                            binding.whatsappComposeView.visibility = View.GONE
                            (activity as? LoginEvents)?.signupSuccess(it.toUser())
                        } ?: run {
                            viewModel?.userData?.value?.also {
                                (activity as? LoginEvents)?.signupSuccess(it)
                            }
                        }
                    }
                    is UiState.Loading -> {
                        binding.createAccountButton.isEnabled = false
                        binding.emailOtpProgress.visibility = View.VISIBLE
                    }
                    is UiState.Error -> {
                        binding.emailOtpProgress.visibility = View.GONE
                        viewModel?.userData?.value?.also {
                            (activity as? LoginEvents)?.signupSuccess(it)
                        }
                    }
                }
            }
        }

        viewModel?.enteredName?.observe(viewLifecycleOwner) {
            // A null email counts as "", which fails the pattern, and a null name disables the
            // button.
            val emailId = viewModel?.emailId?.value ?: ""
            binding.createAccountButton.isEnabled =
                it != null && it.length > 3 && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()
        }
        viewModel?.emailId?.observe(viewLifecycleOwner) {
            val enteredName = viewModel?.enteredName?.value
            // Unlike the name observer, a null email or name leaves the button state unchanged.
            if (it != null && enteredName != null) {
                binding.createAccountButton.isEnabled =
                    Patterns.EMAIL_ADDRESS.matcher(it).matches() && enteredName.length > 3
            }
        }

        viewModel?.otpSubmitStatus?.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Every branch of this when is empty, so the only effect of the observer is
                // clearing any non-null status through resetOtpSubmitStatus.
                OtpSubmitStatus.LOGIN_SUCCESS,
                OtpSubmitStatus.USER_NOT_SIGNED_UP,
                OtpSubmitStatus.UNKNOWN_ERROR,
                OtpSubmitStatus.INCORRECT_OTP -> {
                }
                else -> {
                }
            }
            if (status != null) {
                viewModel?.resetOtpSubmitStatus()
            }
        }

        // LiveData hands its last value to each new observer, so the flag is reset right after the
        // sheet is shown; without the reset, the sheet would open again when the view is
        // recreated.
        viewModel?.emailExists?.observe(viewLifecycleOwner) { emailExists ->
            if (emailExists == true) {
                val dialog =
                    activity?.let { BottomSheetDialog(it, R.style.CustomBottomSheetDialogTheme) }
                val view =
                    this.requireActivity().layoutInflater.inflate(R.layout.dialog_bottom_email, null)
                dialog?.setContentView(view)
                val emailTV = view.findViewById<TextView>(R.id.emailTV)
                // Shows the email the user typed, which is the one found to exist.
                emailTV.text = viewModel?.emailId?.value
                val contFrame = view.findViewById<ConstraintLayout>(R.id.continueAsFrame)
                // Continuing goes to the OTP screen and calls freshOtpRequest(false) before the
                // sheet closes.
                contFrame.setOnClickListener {
                    val loginActivity = activity as? LoginNavigation
                    loginActivity?.navigateFromSignUpToOtp()
                    viewModel?.freshOtpRequest(false)
                    dialog?.dismiss()
                }
                val newAccTV = view.findViewById<TextView>(R.id.newAccountTV)
                // Dismisses the sheet and leaves the user on the sign-up form to change the email.
                newAccTV.setOnClickListener {
                    dialog?.dismiss()
                }
                dialog?.show()
                viewModel?.resetEmailExists()
            }
        }
    }

    /**
     * A back button click
     */
    fun backClick() {
        // Leaves for the phone screen and clears the shared error message, so it does not carry
        // over to that screen.
        val loginActivity = activity as? LoginNavigation
        loginActivity?.navigateBackFromSignUpToPhone()
        viewModel?.resetErrorMessage()
    }

    /**
     * Called once from each onActivityCreated, and only when a context is attached.
     */
    private fun sendPageLoadedEvent(context: Context) {
        Events.sendEvent(
            context,
            "New Signup",
            "New Signup Page Opened",
            HashMap(),
        )
    }
}
