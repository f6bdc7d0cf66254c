/*
 * Drives a combined login and signup screen: one inflated view tree is animated between the login
 * arrangement and the signup arrangement using constraint sets captured when the view is created.
 * User input leaves as RxBinding click, focus and text streams handed to loginDispatcher, and each
 * new state comes back through DispatcherBinder, which redraws buttons, the progress bar and the
 * error labels. Navigation, hint and transition events arrive as LiveData observed with the view
 * lifecycle. Google sign-in, Facebook login and the credential hint pickers are started here.
 * Their results return through onActivityResult, which routes by request code and passes
 * successful social logins to the dispatcher.
 */
package com.brabevex.android.login.userlogin

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.login.LoginRequestCodes
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.model.User
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.DispatcherProviders
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.BaseFragment
import com.brabevex.android.util.DimensionUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import java.util.Arrays

class LoginFragment : BaseFragment() {
    companion object {
        /**
         * Stores the flags and message in the arguments Bundle under string keys. onCreate,
         * onViewCreated, the navigation observer and the Facebook callbacks read them back by the
         * same literal keys, so any key change must be made in every place.
         */
        fun newInstance(skippable: Boolean, infoMessage: String?, isGoogleClick: Boolean, isFacbookClick: Boolean): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean("skippable", skippable)
            args.putString("info_msg", infoMessage)
            args.putBoolean("google_social_login", isGoogleClick)
            args.putBoolean("fb_social_login", isFacbookClick)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The three lateinit layouts are assigned in onCreateView. The transition observer and the
     * show/hide error methods touch them, so those must not run before the view exists.
     */
    private lateinit var constraintLayout : ConstraintLayout
    private lateinit var constraintemailOrPhoneEditTextLayout : ConstraintLayout
    private lateinit var constraintLayoutInner : ConstraintLayout
    private var googleApiClient: GoogleApiClient? = null
    private var callbackManager: CallbackManager? = null
    private var skippable: Boolean = false
    private var infoMessage: String? = null
    /**
     * Used both to start Google sign-in and to match its result. onActivityResult tests the hint
     * codes first, so if a hint code were also 0, the hint branch would take that result.
     */
    private var googleRequestCode: Int = 0
    val logTag = "LoginFragment"
    /**
     * Lazy, so DispatcherProviders.of runs on first use, which is the observeEvents call in
     * onViewCreated.
     */
    private val loginDispatcher: LoginDispatcher by lazy { DispatcherProviders.of(this, LoginDispatcherImpl::class.java) }
    /**
     * These six sets hold the login constraints (outer, inner and email field) and the signup
     * constraints for the same three levels. They are filled in onCreateView and applied in pairs
     * of three by observeTransitionState.
     */
    private val constraintSetLogin = ConstraintSet()
    private val constraintSetInner = ConstraintSet()
    private val constraintSetSignup = ConstraintSet()
    private val constraintSetSignupInner = ConstraintSet()
    private val constraintSetSignupEmail = ConstraintSet()
    private val constraintSetEmailOrPhone = ConstraintSet()
    /**
     * Holds only the text-change subscriptions made in onStart. It is cleared in onStop and in
     * onDestroyView, and the subscriptions are rebuilt on the next onStart.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Emits true from the email-hint result when the credential carries both an id and a name. It
     * is handed to the dispatcher together with the phone field's focus changes.
     */
    private val focusRelay = PublishRelay.create<Boolean>()
    /**
     * Compared with requestCode in onActivityResult so that the Facebook result is passed on to
     * callbackManager.
     */
    private val facebookRequestCode = 64206

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment was created without arguments. newInstance
        // always sets them.
        skippable = arguments!!.getBoolean("skippable")
        infoMessage = arguments?.getString("info_msg")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val loginView = inflater.inflate(R.layout.fragment_login_const, container, false)

        constraintLayout = loginView.findViewById(R.id.login_const)
        constraintLayoutInner = loginView.findViewById(R.id.innerMainView)
        constraintemailOrPhoneEditTextLayout = loginView.findViewById(R.id.emailOrPhoneEditTextLayout)
        // clone copies the inflated login layout's current constraints, so a later Login
        // transition restores exactly this starting arrangement.
        constraintSetLogin.clone(constraintLayout)
        constraintSetInner.clone(constraintLayoutInner)
        constraintSetEmailOrPhone.clone(constraintemailOrPhoneEditTextLayout)

        // The signup layout is inflated with attachToRoot false only to read its constraints, and
        // it is never returned. applyTo matches children by view id, so the signup layout's ids
        // must exist in the login layout.
        val signupView = inflater.inflate(R.layout.fragment_signup_const, container, false)
        constraintSetSignup.clone(context, R.layout.fragment_signup_const)
        constraintSetSignupInner.clone(signupView.findViewById<View>(R.id.innerMainView) as ConstraintLayout)
        constraintSetSignupEmail.clone(signupView.findViewById<View>(R.id.emailOrPhoneEditTextLayout) as ConstraintLayout)
        // Binds the @OnClick methods below to views inside loginView, including the social buttons
        // and the skip button.
        ButterKnife.bind(this, loginView)
        // Needs the host activity. If the fragment is detached, googleApiClient stays null and the
        // hint and Google calls later hit a non-null assertion.
        initGoogleClient()

        return loginView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        observeNavigation()
        observeTransitionState()

        // The lambda runs for each emitted state and rewrites every view it touches. What is shown
        // therefore depends only on the latest state, not on earlier ones.
        DispatcherBinder(lifecycle, loginDispatcher) { state ->
            requireView().findViewById<SmoothProgressBar>(R.id.loadingBar).visibility = if (state.isLoading) View.VISIBLE else View.GONE
            val loginButton = requireView().findViewById<Button>(R.id.loginButton)
            loginButton.isEnabled = !state.isLoading
            loginButton.isEnabled = state.isLoginEnabled
            loginButton.setText(if (state.isLoggingIn) "Logging in…" else "Next")
            val signupButton = requireView().findViewById<Button>(R.id.signupButton)
            signupButton.setText(if (state.isSigningUp) "Signing up…" else "Sign Up")

            val errorEmailOrPhone = requireView().findViewById<AppCompatTextView>(R.id.emailOrPhoneErrorMessage) as AppCompatTextView
            errorEmailOrPhone.text = state.emailOrPhoneError

            // INVISIBLE keeps the label's space in the layout, unlike the GONE used for the other
            // error labels, so the field does not shift when the error toggles.
            errorEmailOrPhone.visibility = if (state.emailOrPhoneError == null) View.INVISIBLE else View.VISIBLE

            val skipButton = requireView().findViewById<Button>(R.id.skipButton)
            skipButton.visibility = if (skippable) View.VISIBLE else View.GONE

            // The text is replaced only when there is a message. On null the old text stays, but
            // the next line hides the label.
            state.errorMessage?.let {
                val errorMessage = requireView().findViewById<BrabevexTextView>(R.id.errorMessage) as BrabevexTextView
                errorMessage.text = it
            }
            requireView().findViewById<BrabevexTextView>(R.id.errorMessage).visibility = if (state.errorMessage == null) View.GONE else View.VISIBLE


            // Runs only when showPhoneIcon is set. A null isPhone shows the error message in place
            // of the icon. True or false picks the phone or email drawable and hides the error.
            // Each of these paths re-applies the constraint set on every such state.
            if (state.showPhoneIcon) {
                val isPhone = state.isPhone
                if (isPhone == null) {
                    showEmailOrPhoneError()
                } else if (isPhone) {
                    val imageView = requireView().findViewById<ImageView>(R.id.isPhoneIcon) as ImageView
                    imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, R.drawable.ic_phone))
                    hideEmailOrPhoneError()
                } else {
                    val imageView = requireView().findViewById<ImageView>(R.id.isPhoneIcon) as ImageView
                    imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, R.drawable.ic_email_s))
                    hideEmailOrPhoneError()
                }
            }

            state.signUpNameError?.let {
                val errorName = requireView().findViewById<AppCompatTextView>(R.id.signUpNameFieldError) as AppCompatTextView
                errorName.text = it
            }
            requireView().findViewById<AppCompatTextView>(R.id.signUpNameFieldError).visibility = if (state.signUpNameError == null) View.GONE else View.VISIBLE

            signupButton.isEnabled = state.isSignupEnabled

            state.signUpPhoneError?.let {
                val errorPhone = requireView().findViewById<AppCompatTextView>(R.id.signUpPhoneFieldError) as AppCompatTextView
                errorPhone.text = it
            }
            requireView().findViewById<AppCompatTextView>(R.id.signUpPhoneFieldError).visibility = if (state.signUpPhoneError == null) View.GONE else View.VISIBLE

            state.signUpEmailError?.let {
                val errorEmail = requireView().findViewById<AppCompatTextView>(R.id.signUpEmailFieldError) as AppCompatTextView
                errorEmail.text = it
            }
            requireView().findViewById<AppCompatTextView>(R.id.signUpEmailFieldError).visibility = if (state.signUpEmailError != null) View.VISIBLE else View.GONE
        }

        // These click and focus streams are registered once per view creation. The text streams,
        // by contrast, are subscribed in each onStart.
        loginDispatcher.loginClicks(RxView.clicks(requireView().findViewById<Button>(R.id.loginButton)))
        loginDispatcher.signupClicks(RxView.clicks(requireView().findViewById<Button>(R.id.signupButton)))
        loginDispatcher.loginToggleClicks(RxView.clicks(requireView().findViewById<Button>(R.id.loginToggle)))
        loginDispatcher.signUpToggleClicks(RxView.clicks(requireView().findViewById<Button>(R.id.signUpToggle)))
        loginDispatcher.nameFieldClicks(RxView.clicks(requireView().findViewById<BrabevexCompatEditText>(R.id.nameField)))
        // focusRelay is passed in the same call as the real focus changes, so a complete email
        // hint reaches the dispatcher through this path.
        loginDispatcher.phoneFocusChanges(RxView.focusChanges(requireView().findViewById<BrabevexCompatEditText>(R.id.phoneField)), focusRelay)
        loginDispatcher.emailOrPhoneClicks(RxView.clicks(requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText)))

        if (!TextUtils.isEmpty(infoMessage)) {
            requireView().findViewById<TextView>(R.id.bottomInformation).text = infoMessage
        }

        // performClick runs the ButterKnife-bound handler for that button, so a social flow starts
        // as soon as the view is created when the argument flag is set.
        if (arguments!!.getBoolean("fb_social_login", false)) {
            requireView().findViewById<FloatingActionButton>(R.id.buttonGoogle).performClick()
        }

        if (arguments!!.getBoolean("google_social_login", false)) {
            requireView().findViewById<FloatingActionButton>(R.id.buttonFb).performClick()
        }
    }

    override fun onStart() {
        super.onStart()

        // RxBinding's textChanges emits the current text on subscription, so each onStart sends
        // the fields' existing contents to the dispatcher again.
        val emailOrPhoneChanges = RxTextView.textChanges(requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText))
        disposables.add(loginDispatcher.emailOrPhoneTextChanges(emailOrPhoneChanges))

        val nameChanges = RxTextView.textChanges(requireView().findViewById<BrabevexCompatEditText>(R.id.nameField))
        val emailChanges = RxTextView.textChanges(requireView().findViewById<BrabevexCompatEditText>(R.id.emailField))
        val phoneChanges = RxTextView.textChanges(requireView().findViewById<BrabevexCompatEditText>(R.id.phoneField))
        disposables.add(loginDispatcher.signupTextChanges(nameChanges, emailChanges, phoneChanges))
    }

    override fun onStop() {
        // The text-change subscriptions are made again in onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        Log.d(javaClass.simpleName, "onDestroyViewCalled")
        // Clears again here in case the view is destroyed without a matching onStop clear, for
        // example during a configuration change.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Observed with viewLifecycleOwner, so the observer goes away with the view.
     * beginDelayedTransition comes before applyTo so the constraint change is animated. Any state
     * other than Login or Signup leaves the layout as it is.
     */
    private fun observeTransitionState() = loginDispatcher.transitionStates().observe(viewLifecycleOwner, Observer<TransitionState> { transition ->
        if (transition == TransitionState.Login) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(constraintLayout)
            }
            constraintSetLogin.applyTo(constraintLayout)
            constraintSetInner.applyTo(constraintLayoutInner)
            constraintSetEmailOrPhone.applyTo(constraintemailOrPhoneEditTextLayout)
            Analytics.trackLoginShown()
        } else if (transition == TransitionState.Signup) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(constraintLayout)
            }
            constraintSetSignup.applyTo(constraintLayout)
            constraintSetSignupInner.applyTo(constraintLayoutInner)
            constraintSetSignupEmail.applyTo(constraintemailOrPhoneEditTextLayout)
            Analytics.trackSignupShown()
        }
    })

    /**
     * Dispatches on the event's string type, and unmatched types are ignored. The casts to
     * LoginActivity throw if the fragment is hosted by another activity.
     */
    private fun observeNavigation() = loginDispatcher.navigationEvents().observe(viewLifecycleOwner, Observer<LoginNavigation.NavigationEvent> {
        when (it!!.type) {

            "PASSWORD_LOGIN" -> (activity as LoginActivity).showEmailLogin(it.payload!!.getString("account"))

            "TYPE_LOGIN" -> {
                // Started from the activity with request code 4, so the OTP result goes to the
                // activity's onActivityResult, not to this fragment's.
                val intent = Intent(activity, OtpActivity::class.java)
                intent.putExtras(it.payload)
                activity?.startActivityForResult(intent, 4)
            }

            "TYPE_SIGNUP" -> {
                val intent = Intent(activity, OtpActivity::class.java)
                intent.putExtras(it.payload)
                // Reads the user back from the extras just copied from the payload. onLoginSuccess
                // runs before the OTP screen starts, with request code 6.
                val user = intent.getParcelableExtra<User>("user")
                (activity as LoginActivity).onLoginSuccess(user, "email")
                activity?.startActivityForResult(intent, 6)
            }


            "SOCIAL_LOGIN" -> {
                // The non-null assertion on payload requires every SOCIAL_LOGIN event to carry a
                // bundle.
                val user = it.payload!!.getParcelable<User>("user")
                (activity as LoginActivity).onLoginSuccess(user, it.payload!!.getString("type"))
                (activity as LoginActivity).setLoginResult(user)
                // The activity finishes when the user has a non-empty phone number, or when either
                // social flag was passed. Only a user without a phone who came in without a flag
                // is sent to showUserFragment.
                if (user.telephoneNumber != null && user.telephoneNumber!!.isNotEmpty()) {
                    activity?.finish()
                } else if (arguments!!.getBoolean("google_social_login", false)) {
                    activity?.finish()
                } else if (arguments!!.getBoolean("fb_social_login", false)) {
                    activity?.finish()
                } else {
                    (activity as LoginActivity).showUserFragment(user)
                }
            }
        }
    })

    /**
     * Maps each hint event to the matching picker request.
     */
    private fun observeEvents() = loginDispatcher.hintEvents().observe(viewLifecycleOwner, Observer<HintEvent> {
        when (it) {
            HintEvent.Email -> requestEmailHint()
            HintEvent.Phone -> requestPhoneHint()
        }
    })

    /**
     * Any exception, including the one thrown when googleApiClient is null, is logged and
     * swallowed, so no picker appears and the field is left for typing.
     */
    private fun requestPhoneHint() {
        try {
            val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient!!, hintRequest)
            // Calling startIntentSenderForResult on the fragment delivers the picker's result to
            // this fragment's onActivityResult under the phoneHint code.
            startIntentSenderForResult(intent.intentSender, LoginRequestCodes.RequestCodes.phoneHint(), null, 0, 0, 0, null)
        } catch (e: Exception) {
            Log.e(logTag, e.toString())

        }
    }

    private fun requestEmailHint() {
        try {
            val hintRequest = HintRequest.Builder().setEmailAddressIdentifierSupported(true).build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient!!, hintRequest)
            startIntentSenderForResult(intent.intentSender, LoginRequestCodes.RequestCodes.emailHint(), null, 0, 0, 0, null)
        } catch (e: Exception) {
            Log.e(logTag, e.toString())
        }
    }

    fun initGoogleClient() {
        // Returns null when there is no activity. Otherwise it takes the shared client from the
        // application's helper.
        googleApiClient = activity?.let { (it.application as AgoraApplication).googleApiHelperInstance.getClient() }
    }

    @OnClick(R.id.buttonGoogle)
    fun googleLoginIntent() {
        // The result comes back under googleRequestCode, which is 0.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient!!), googleRequestCode)
        Analytics.trackSocialLoginStarted("google")
    }

    @OnClick(R.id.buttonFb)
    fun facebookLogin() {
        // A new CallbackManager is made on each click. Its result reaches the callbacks only
        // because onActivityResult passes facebookRequestCode results into it.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"))
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.d(logTag, loginResult.toString())
                // The graph callback passes only the access token to socialLogin with the
                // "facebook" type. The requested fields are not read here.
                val request = GraphRequest.newMeRequest(loginResult.accessToken, GraphRequest.GraphJSONObjectCallback { `object`, response -> loginDispatcher.socialLogin(loginResult.accessToken, "facebook") })

                val parameters = Bundle()
                parameters.putString("fields", "id,name,email,gender")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                // When the google flag was passed, a cancelled Facebook login closes the activity
                // instead of leaving the screen open.
                if (arguments!!.getBoolean("google_social_login", false)) {
                    activity?.finish()
                }

                Log.d(logTag, "User cancelled facebook login")
            }

            override fun onError(exception: FacebookException) {
                if (arguments!!.getBoolean("google_social_login", false)) {
                    activity?.finish()
                }
                Log.d(logTag, exception.message)
            }
        })
        Analytics.trackSocialLoginStarted("facebook")

    }

    @OnClick(R.id.skipButton)
    fun skipLogin() {
        // The result is set before finish so that the caller receives RESULT_OK for a skipped
        // login.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        Analytics.trackSkipLogin()

    }

    /**
     * Routes by request code in this order: phone hint, email hint, Google, Facebook. Codes that
     * match none of these are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(logTag, "onActivityResult:$requestCode:$resultCode:$data")
        if (requestCode == LoginRequestCodes.RequestCodes.phoneHint()) {
            if (resultCode == Activity.RESULT_OK) {
                // The credential id is the phone number. It is formatted once for each field and
                // written to both the signup phone field and the login email-or-phone field.
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                if (credential != null) {
                    val phoneNumber = credential.id
                    if (phoneNumber != null) {
                        requireView().findViewById<BrabevexCompatEditText>(R.id.phoneField).setText(DimensionUtils.formatPhoneNumber(phoneNumber))
                        requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText).setText(DimensionUtils.formatPhoneNumber(phoneNumber))
                        Analytics.trackPhoneHintSelected()
                    }
                }
            }
            // Either of these two result codes focuses the email-or-phone field and opens the
            // keyboard. Other non-OK codes do nothing.
            if (resultCode == 1002) {
                requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText).requestFocus()
                DimensionUtils.showKeyboard(requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText), activity)
            }
            if (resultCode == 1001) {
                requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText).requestFocus()
                DimensionUtils.showKeyboard(requireView().findViewById<BrabevexCompatEditText>(R.id.emailOrPhoneEditText), activity)
            }
        } else if (requestCode == LoginRequestCodes.RequestCodes.emailHint()) {
            if (resultCode == Activity.RESULT_OK) {
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)

                // The email and the name are applied independently, so a credential with only one
                // of them fills only that field.
                val emailId = credential?.id
                if (emailId != null) {
                    requireView().findViewById<BrabevexCompatEditText>(R.id.emailField).setText(emailId)
                    Analytics.trackEmailHintSelected()

                }

                val name = credential?.name
                if (name != null) {
                    requireView().findViewById<BrabevexCompatEditText>(R.id.nameField).setText(name)
                    Analytics.trackNameHintSelected()
                }

                // Only when both id and name were filled does focusRelay emit, moving the flow on
                // through the dispatcher.
                if (credential != null && credential.id != null && credential.name != null) {
                    Log.d(logTag, "Force open triggered")
                    focusRelay.accept(true)
                }
            }
            if (resultCode == 1002) {
                requireView().findViewById<BrabevexCompatEditText>(R.id.nameField).requestFocus()
                DimensionUtils.showKeyboard(requireView().findViewById<BrabevexCompatEditText>(R.id.nameField), context)
            }
            if (resultCode == 1001) {
                requireView().findViewById<BrabevexCompatEditText>(R.id.nameField).requestFocus()
                DimensionUtils.showKeyboard(requireView().findViewById<BrabevexCompatEditText>(R.id.nameField), context)
            }
        } else if (requestCode == googleRequestCode) {
            // Null data gives a null result, which takes the failure branch.
            val googleSignInResult = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            if (googleSignInResult?.isSuccess == true) {
                loginDispatcher.socialLogin(googleSignInResult.signInAccount, "google")
                // Clears the default Google account after handing over the signed-in account, so
                // the next sign-in is not tied to this one.
                googleApiClient!!.clearDefaultAccountAndReconnect()
            } else {
                if (arguments!!.getBoolean("fb_social_login", false)) {
                    activity?.finish()
                }
            }
        } else if (requestCode == facebookRequestCode) {
            // callbackManager is set in facebookLogin, which must run before a result with this
            // code arrives, or the assertion throws.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
            // A cancelled result closes the activity only when the google flag was passed,
            // matching the onCancel handling.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (arguments!!.getBoolean("google_social_login", false)) {
                    activity?.finish()
                }
            }
        }
    }

    fun showEmailOrPhoneError() {
        // This changes the shared constraintSetEmailOrPhone itself, so the hidden icon and visible
        // error carry over into later Login transitions until hideEmailOrPhoneError resets them.
        TransitionManager.beginDelayedTransition(constraintemailOrPhoneEditTextLayout)
        constraintSetEmailOrPhone.setVisibility(R.id.isPhoneIcon, View.GONE)
        constraintSetEmailOrPhone.setVisibility(R.id.emailOrPhoneErrorMessage, View.VISIBLE)
        constraintSetEmailOrPhone.applyTo(constraintemailOrPhoneEditTextLayout)
    }

    fun hideEmailOrPhoneError() {
        // This is the mirror of showEmailOrPhoneError: it restores the icon and hides the error in
        // the same shared set before applying it with an animation.
        TransitionManager.beginDelayedTransition(constraintemailOrPhoneEditTextLayout)
        constraintSetEmailOrPhone.setVisibility(R.id.isPhoneIcon, View.VISIBLE)
        constraintSetEmailOrPhone.setVisibility(R.id.emailOrPhoneErrorMessage, View.GONE)
        constraintSetEmailOrPhone.applyTo(constraintemailOrPhoneEditTextLayout)
    }

}
