/*
 * Shows an agreement page in a WebView and returns the user's choice to the launching screen.
 * Dagger injects the fields before the base onCreate runs. The layout is then inflated and the
 * page loaded. The cancel button closes the screen with no result set. The send-a-copy button
 * reports RESULT_OK and closes. A separate helper builds a dialog confirming that an email was
 * sent to a given address.
 */
package com.brabevex.android.onboarding.registration.econtract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.di.modules.ApplicationModule
import com.brabevex.android.di.modules.CIAServiceModule
import com.brabevex.android.di.modules.NetModule
import com.brabevex.android.onboarding.injector.DaggerOnboardingComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EcontractActivity : AppCompatActivity() {

  @Inject
  lateinit var ciaService: CiaService
  var isLoading: Boolean = false
  val disp = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so ciaService is assigned before any code reached from
    // the base class's onCreate.
    DaggerOnboardingComponent
        .builder()
        .applicationModule(ApplicationModule(application as AgoraApplication))
        .cIAServiceModule(CIAServiceModule())
        .netModule(NetModule())
        .build().inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_econtract)
    // The launching Intent must carry extras, because the !! throws NullPointerException when
    // there are none.
    val userEmailId = intent.extras!!.getString("email", "")
    val econtractUrl = "https://econsent.example/agreement-2.html"
    findViewById<WebView>(R.id.webView).loadUrl(econtractUrl)
    // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
    findViewById<Button>(R.id.cancel).setOnClickListener { finish() }
    findViewById<Button>(R.id.sendMeACopy).setOnClickListener {
      val data = Intent()
      // The returned Intent carries no extras, so the caller learns only that the result was
      // RESULT_OK.
      setResult(Activity.RESULT_OK, data)
      finish()
    }
  }

  private fun showEmailSentDialog(email: String) {
    // The second argument of customView is false, so the layout is not wrapped in a scroll view.
    val alert = MaterialDialog.Builder(this).theme(Theme.LIGHT).customView(R.layout.sent_email_dialog, false).show()

    // The ?. chains skip setting the text and the listener when the custom view or the child view
    // is absent.
    val dismissButton = alert.customView?.findViewById<Button>(R.id.dismissButton)
    alert.customView?.findViewById<TextView>(R.id.dgTxtMsg)?.text = "Rental agreement has been mailed to $email."
    dismissButton?.setOnClickListener { alert.dismiss() }

  }
}
