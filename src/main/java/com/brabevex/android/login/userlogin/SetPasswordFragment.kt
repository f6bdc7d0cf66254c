/*
 * Lets the user choose a new password using a reset token passed in its arguments. onViewCreated
 * wires the view to a dispatcher obtained through AttributeReader: the DispatcherBinder callback
 * renders loading and error state, while the submit clicks, the token and both password fields are
 * handed to the dispatcher. When the dispatcher's navigation emits TYPE_FORGOT_PASSWORD, a toast
 * is shown and LoginActivity is recreated.
 */
package com.brabevex.android.login.userlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import butterknife.ButterKnife
import butterknife.OnClick

import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.AttributeReader
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

class SetPasswordFragment : Fragment() {
    /**
     * Resolved lazily on first use in onViewCreated; the lookup class is SetPasswordDispatcher,
     * while the property is typed as LoginDispatcher.
     */
    val loginDispatcher: LoginDispatcher by lazy {
        AttributeReader.get(this, SetPasswordDispatcher::class.java)
    }

    private var resetToken: String? = null
    private val tag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetToken = arguments?.getString("reset_token")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_password, container, false).apply {
            // Binding to the inflated view connects the backButton click to onBackPressed.
            ButterKnife.bind(this@SetPasswordFragment, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call sits here because viewLifecycleOwner only exists once the view has been
        // created.
        observeResults()
        DispatcherBinder(lifecycle, loginDispatcher) { loginViewData ->
            val loadingBar = requireView().findViewById<SmoothProgressBar>(R.id.loadingBar)

            // Example: isLoading true with no error shows the bar and disables the button; false
            // with no error hides the bar and enables the button.
            loadingBar.visibility = when(loginViewData.isLoading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            val button = requireView().findViewById<Button>(R.id.setPassword)
            button.isEnabled = !loginViewData.isLoading
            // While an error is shown the button stays disabled. A state without an error enables
            // it again once loading has finished.
            when (loginViewData.error) {
                null -> {
                    val errorMessage = requireView().findViewById<BrabevexTextView>(R.id.errorMessage)
                    errorMessage.visibility = View.GONE
                    button.isEnabled = !loginViewData.isLoading
                }
                else -> {
                    showError(loginViewData.error)
                    button.isEnabled = false
                }
            }
        }

        val setPasswordBtn = requireView().findViewById<Button>(R.id.setPassword)
        loginDispatcher.onSubmitClicks(RxView.clicks(setPasswordBtn))
        // The !! throws when the fragment was created without a reset_token argument; newInstance
        // always supplies one.
        loginDispatcher.setResetToken(resetToken!!)

        val password = requireView().findViewById<AppCompatEditText>(R.id.password)
        val confirmPassword = requireView().findViewById<BrabevexCompatEditText>(R.id.confirmPassword)
        loginDispatcher.onPasswordChanged(
                RxTextView.textChanges(password),
                RxTextView.textChanges(confirmPassword)
        )
    }

    private fun observeResults() {
        // The observer is tied to this fragment's view lifecycle, and a null event throws.
        loginDispatcher.navigation().observe(viewLifecycleOwner, Observer { loginNavEvent ->
            when (loginNavEvent!!.type()) {
                "TYPE_FORGOT_PASSWORD" -> {
                    (activity as LoginActivity).showToast("Password set successfully!")
                    // Recreating rebuilds LoginActivity through onCreate with its original intent;
                    // the toast uses the application context, so it survives the restart.
                    activity?.recreate()
                }
            }
        })
    }

    fun showError(error: String) {
        val errorMessage = requireView().findViewById<BrabevexTextView>(R.id.errorMessage)
        errorMessage.text = error
        errorMessage.visibility = View.VISIBLE
    }

    @OnClick(R.id.backButton)
    fun onBackPressed() {
        // The back button is tracked under this class name and then handled like the system back
        // key, which pops the activity's back stack when it has entries.
        Analytics.trackBackPressed(tag)
        activity?.onBackPressed()
    }

    companion object {
        fun newInstance(resetToken: String): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            val args = Bundle()
            // The token is stored under reset_token, the key that onCreate reads back.
            args.putString("reset_token", resetToken)
            fragment.arguments = args
            return fragment
        }
    }
}
