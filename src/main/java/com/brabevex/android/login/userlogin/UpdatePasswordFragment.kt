/*
 * Runs a password-setting screen whose widgets are redrawn from each LoginState the login
 * dispatcher emits. The view is inflated and bound by ButterKnife, and then onViewCreated starts
 * three things: a navigation observer, a lifecycle-scoped DispatcherBinder that re-renders the
 * loading bar, buttons and error texts, and two input streams (button clicks and password edits)
 * fed into the dispatcher. The host activity is finished either by a navigation action or by the
 * "later" button, which skips the dispatcher entirely.
 */
package com.brabevex.android.login.userlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import butterknife.ButterKnife
import butterknife.OnClick

import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.extensions.provideDispatcher
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

class UpdatePasswordFragment : Fragment() {
  private val simpleName = javaClass.simpleName

  /**
   * Created on first access, which is in onViewCreated, so the fragment must be attached before
   * then.
   */
  private val loginDispatcher: LoginDispatcher by lazy { provideDispatcher(this, LoginDispatcherImpl::class.java) }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_update_password, container, false).apply {
    // Binding here is what makes the @OnClick handler on setPasswordLater fire, since that button
    // has no Rx stream.
    ButterKnife.bind(this@UpdatePasswordFragment, this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeNavigation()

    // The setPassword button is assigned several times per state, and only the last assignment in
    // this block counts. For example, with isLoading=true and passwordError=null, it is enabled
    // and then disabled again, so it ends disabled.
    DispatcherBinder(lifecycle, loginDispatcher as Dispatcher<LoginState, LoginState>) { state: LoginState ->
      view.findViewById<SmoothProgressBar>(R.id.loadingBar).let {
        it.visibility =
          if (state.isLoading) View.VISIBLE else View.GONE
      }

      view.findViewById<AppCompatTextView>(R.id.setPassword).run {
        isEnabled = !state.isLoading
      }

      view.findViewById<AppCompatTextView>(R.id.setPasswordLater).run {
        isEnabled = !state.isLoading
      }

      // With a password error the message is shown and submission is blocked. Otherwise the
      // message is hidden.
      state.passwordError?.let {
        view.findViewById<AppCompatTextView>(R.id.passwordErrorMessage).run {
          visibility = View.VISIBLE
          text = it
        }
        view.findViewById<AppCompatTextView>(R.id.setPassword).run {
          isEnabled = false
        }
      } ?: run {
        view.findViewById<AppCompatTextView>(R.id.passwordErrorMessage).run {
          visibility = View.GONE
        }
        view.findViewById<AppCompatTextView>(R.id.setPassword).run {
          isEnabled = true
        }
      }

      // A general error overrides everything above and keeps the button off. Without one, the
      // button is enabled only when the state is neither loading nor carrying a password error.
      state.error?.let {
        showErrorMessage(it)
        view.findViewById<AppCompatTextView>(R.id.setPassword).run {
          isEnabled = false
        }
      } ?: run {
        view.findViewById<BrabevexTextView>(R.id.errorMessage).run {
          visibility = View.GONE
        }
        view.findViewById<AppCompatTextView>(R.id.setPassword).run {
          isEnabled = !state.isLoading && state.passwordError == null
        }
      }
    }
    // These are bound after the state binder so that clicks and typing reach the dispatcher only
    // once rendering is wired.
    loginDispatcher.bindSetPasswordClicks(RxView.clicks(view.findViewById<AppCompatTextView>(R.id.setPassword)))
    loginDispatcher.bindPasswordChanges(RxTextView.textChanges(view.findViewById<BrabevexCompatEditText>(R.id.password)))
  }

  private fun observeNavigation() {
    loginDispatcher.navigation.observe(
      viewLifecycleOwner,
      Observer { navigationBundle ->
        when (navigationBundle!!.action) {
          "TYPE_FORGOT_PASSWORD" -> {
            (activity as LoginActivity).showToast("Account Created Successfully!")
            (activity as LoginActivity).postLoginEvent()
            activity?.finish()
          }
        }
      }
    )
  }

  fun showErrorMessage(message: String) {
    // Throws if it is called before onCreateView or after the view is destroyed.
    view!!.findViewById<BrabevexTextView>(R.id.errorMessage).run {
      text = message
      visibility = View.VISIBLE
    }
  }

  @OnClick(R.id.setPasswordLater)
  fun finishLogin() {
    (activity as LoginActivity).showToast("Account Created Successfully!")
    Analytics.trackLoginFinished()
    activity?.finish()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun newInstance() = UpdatePasswordFragment()
  }
}
