/*
 * Hosts the login and sign-up screens in a navigation container and moves between the phone, OTP,
 * email and sign-up fragments through the LoginNavigation callbacks. It observes LoginV2ViewModel
 * LiveData to react to OTP request states and errors. On login or sign-up success, the user is
 * pushed into app state, the Unlmtd listener and Events. Cart data is then requested. When that
 * cart data arrives, the activity either opens the post-login URI or returns RESULT_OK and
 * finishes.
 */
package com.brabevex.android.login.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.model.User
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.deeplink.AgoraDeepLinkModuleRegistry
import com.brabevex.android.deeplink.DeepLinkDelegate
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.login.LoginEvents
import com.brabevex.android.login.LoginNavigation
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.login.OtpDestination
import com.brabevex.android.login.OtpRequestStatus
import com.brabevex.android.login.OtpSubmitStatus
import com.brabevex.android.login.ui.fragment.EmailFragmentDirections
import com.brabevex.android.login.ui.fragment.OtpFragmentDirections
import com.brabevex.android.login.ui.fragment.PhoneNumberFragmentDirections
import com.brabevex.android.login.ui.fragment.SignUpFragmentDirections
import com.brabevex.android.network.Furlink
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.routing.ZenithDeepLinkModuleRegistry

/**
 * Intent extra key whose string value, if present, is parsed into forwardUri and opened after a
 * successful login.
 */
const val PAYLOAD_POST_LOGIN_URI = "post-login-uri"

class LoginV2Activity : AppCompatActivity(), LoginNavigation, LoginEvents {

    /**
     * Scoped to this activity by viewModels(), so the instance and its LiveData survive
     * configuration changes.
     */
    private val viewModel: LoginV2ViewModel by viewModels()

    private enum class Method {
        LOGIN,
        SIGNUP
    }

    /**
     * When non-null at the time cart data arrives, login ends by handling this URI as a deeplink
     * instead of returning to the caller.
     */
    internal var forwardUri: Uri? = null
    /**
     * When false, back presses are swallowed by onBackPressed.
     */
    private var shouldAllowBack = true
    private var otpResendCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_v2_activity)
        setLightStatusBarColor(this.window, this, R.color.white, R.color.white)
        // A stored user skips the login screens and goes straight to the success path. forwardUri
        // is assigned only below, but the cartData observer registered there reads it later:
        // LiveData delivers only once the activity is at least STARTED, which is after onCreate
        // returns.
        Preferences.loggedInUser?.let { user ->
            loginSuccess(user)
        }
        setupViewModelListeners()
        // Comparing with true handles both a null intent and a missing extra.
        if (intent?.hasExtra(PAYLOAD_POST_LOGIN_URI) == true) {
            forwardUri =
                Uri.parse(intent?.extras?.getString(PAYLOAD_POST_LOGIN_URI))
        }
    }

    private fun setupViewModelListeners() {
        viewModel.otpRequestState.observe(this) { otpRequestStatus ->
            when (otpRequestStatus) {
                // The state is cleared after navigating. Otherwise LiveData would replay
                // OTP_SENT_TO_PHONE to the observer when it becomes active again and navigate a
                // second time.
                OtpRequestStatus.OTP_SENT_TO_PHONE -> {
                    // Otp has been sent through phone, navigate forward.
                    navigateFromPhoneToOtp()
                    // Reset value.
                    viewModel.resetOtpState()
                }
                OtpRequestStatus.OTP_RESENT_TO_EMAIL,
                    OtpRequestStatus.OTP_RESENT_TO_PHONE -> {
                    // Otp has been resent, show snackbar.
                    viewModel.resetOtpState()
                    showSnackBar("OTP Resent", false)
                }
                else -> {}
            }
        }
        viewModel.errorMessage.observe(this) {
            // A null error is skipped, so clearing the message in the view model shows nothing.
            if(it == null) return@observe
            if(viewModel.otpRequestState.value == OtpRequestStatus.SENDING_OTP &&
                viewModel.otpDestinationType.value != OtpDestination.PHONE) {
                val otpDestination = viewModel.otpDestinationType.value ?: OtpDestination.EMAIL
            }
            if(viewModel.otpSubmitStatus.value == OtpSubmitStatus.USER_NOT_SIGNED_UP) {
                val phone = viewModel.phoneNumber.value
                val name = viewModel.enteredName.value
                if(phone!=null && name != null){
                    val email = viewModel.emailId.value
                }
            }
            showSnackBar(it, true)
        }
    }

    /**
     * Each navigate call uses a generated action tied to one source fragment. NavController throws
     * IllegalArgumentException if the current destination does not own that action, so these
     * methods must only be called from the matching screen.
     */
    override fun navigateFromPhoneToOtp() {
        findNavController(R.id.nav_host_container)
            .navigate(
                PhoneNumberFragmentDirections
                    .actionPhoneNumberFragmentToOtpFragment()
            )
    }

    override fun navigateBackFromOtpToPhone() {
        TODO("Not yet implemented")
    }

    override fun navigateFromOtpToSignUp() {
        findNavController(R.id.nav_host_container)
            .navigate(
                OtpFragmentDirections
                    .actionOtpFragmentToSignUpFragment()
            )
    }

    override fun navigateBackFromSignUpToPhone() {
        findNavController(R.id.nav_host_container)
            .navigate(
                SignUpFragmentDirections
                    .actionSignUpFragmentToPhoneNumberFragment()
            )
    }

    override fun navigateFromOtpToEmailLogin() {
        findNavController(R.id.nav_host_container)
            .navigate(
                OtpFragmentDirections
                    .actionOtpFragmentToEmailFragment()
            )
    }

    override fun navigateFromEmailLoginToPhoneLogin() {
        findNavController(R.id.nav_host_container)
            .navigate(
                EmailFragmentDirections
                    .actionEmailFragmentToPhoneNumberFragment()
            )
    }

    override fun navigateFromEmailToOtp() {
        findNavController(R.id.nav_host_container)
            .navigate(
                EmailFragmentDirections
                    .actionEmailFragmentToOtpFragment()
            )
    }

    override fun navigateFromSignUpToEmailLogin() {
        findNavController(R.id.nav_host_container)
            .navigate(
                SignUpFragmentDirections
                    .actionSignUpFragmentToEmailFragment()
            )
    }

    override fun navigateFromSignUpToOtp() {
        findNavController(R.id.nav_host_container)
            .navigate(
                SignUpFragmentDirections
                    .actionSignUpFragmentToOtpFragment()
            )
    }

    /**
     * Login and sign-up share the same completion path.
     */
    override fun loginSuccess(user: User) {
        handleLoginSuccess(user)
        updateUserEvent()
    }

    override fun signupSuccess(user: User) {
        handleLoginSuccess(user)
        updateUserEvent()
    }

    /**
     * The caller receives RESULT_OK without any user being stored.
     */
    override fun guestCheckout() {
        returnToCallingActivity()
        finish()
    }

    private fun updateUserEvent() {
    }

    private fun setPanemToken(panemToken: String) {
    }

    private fun navigateToDeepLinkActivity() {
        val intent = Intent(this, RoutingActivity::class.java)
        intent.data = forwardUri
        val result = DeepLinkDelegate(
            AgoraDeepLinkModuleRegistry(),
            ZenithDeepLinkModuleRegistry()
        ).dispatchFrom(this, intent)
        if (result.isSuccessful && !TextUtils.isEmpty(result.uriString())) {
            finish()
        }
    }

    private fun navigateToHome(source: String) {

    }

    /**
     * Updates shared user state first, then requests cart data and user segments. The cartData
     * observer decides how the activity exits.
     */
    private fun handleLoginSuccess(user: User) {
        val appState = (application as? AgoraApplication)?.appState
        appState?.updateUser(user)
        Unlmtd.unlmtdStateListener?.onUserUpdate(user = user)
        // Missing user fields are sent as empty strings rather than null. For example, a user with
        // no emailId is reported with email "".
        Events.setUserAttributes(
            this,
            userId = user.id?.toString() ?: "",
            name = user.firstName ?: "",
            email = user.emailId?:"",
            phone = user.contactNo?:""
        )

        WelraroHelper.logout(baseContext.applicationContext)

        // Routing runs on every cartData emission, including null ones. Only non-null values
        // update the cart state.
        viewModel.cartData.observe(this, Observer { value ->
            value?.let {
                appState?.updateCartState(value)
            }
            when {
                forwardUri != null -> {
                    // This branch does not call finish here, so the activity stays in the back
                    // stack unless the deeplink handling closes it.
                    DeeplinkUtil.handleDeeplink(
                        forwardUri.toString(),
                        this
                    )
                }
                else -> {
                    returnToCallingActivity()
                    finish()
                }
            }
        })

        // The finally block sets the location whether or not reading cartNetworkDataSource throws.
        // An IllegalAccessException is printed and swallowed, while any other exception propagates
        // after setLocation runs.
        try {
            Furlink.cartNetworkDataSource
        }catch (e:IllegalAccessException){
            e.printStackTrace()
        }finally {
            Furlink.setLocation(
                pinCode= appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                cityId = appState?.cityId?.value ?: 1)
        }
        // Same defaults as setLocation, in string form. With no app state, the cart is requested
        // for city "1" and Const.DEFAULT_PIN_CODE.
        val cityId = appState?.cityId?.value?.toString() ?: "1"
        val pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        viewModel.getCartData(
            Furlink.cartNetworkDataSource,
            cityId, pinCode
        )
        // Segments are written to app state only when the callback delivers a non-null result.
        viewModel.getUserSegment(Furlink.metaNetworkDataSource, onSuccess = {
            if(it!=null){
                appState?.updateUserSegment(it.segments)
            }
        })
    }


    /**
     * Only sets RESULT_OK. Every caller shown follows it with finish().
     */
    internal fun returnToCallingActivity() {

        setResult(RESULT_OK)
    }

    private fun returnToCallingActivity(user: User) {

    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Deferring to super only when allowed keeps the default back-stack handling in that case.
     */
    override fun onBackPressed() {
        if (shouldAllowBack) {
            super.onBackPressed()
        }
    }

    private fun showSnackBar(text: String, isError: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
