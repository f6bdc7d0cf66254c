/*
 * The fragment is built through newInstance, which stores the user in its arguments. The view
 * greets that user, and the button checks the typed number before starting OtpActivity with the
 * bare digits and the user's id under request code VERIFY_PHONE. Only an OK result for that code
 * finishes the hosting activity. Any other result leaves this screen open for another try.
 */
package com.brabevex.android.login.userlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brabevex.android.R
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.model.User

/**
 * After a Google or Facebook sign-in of a user with no phone number: greets the user and asks for
 * the number, verified by OTP (TYPE_VERIFY_PHONE), then closes the login.
 */
class UserFragment : Fragment() {

    companion object {
        /**
         * The request code that onActivityResult matches against the OTP screen's answer.
         */
        private const val VERIFY_PHONE = 7

        @JvmStatic
        fun newInstance(user: User): UserFragment = UserFragment().apply {
            arguments = Bundle().apply { putParcelable("user", user) }
        }
    }

    /**
     * Read from the arguments on each use, so it is still there after recreation. It is null for a
     * fragment not made by newInstance, and then user_id goes out as null.
     */
    private val user: User? get() = arguments?.getParcelable("user")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the full name when firstName is null.
        view.findViewById<TextView>(R.id.userName).text = user?.firstName ?: user?.name
        view.findViewById<Button>(R.id.verifyPhone).setOnClickListener {
            // Spaces, dashes and a leading +91 are stripped before both the check and the extra,
            // so "+91 98765 43210" is sent as "9876543210".
            val phone = LoginChecks.phoneDigits(view.findViewById<EditText>(R.id.userPhone).text.toString())
            val error = view.findViewById<TextView>(R.id.phoneErrorMessage)
            if (!LoginChecks.isPhone(phone)) {
                error.text = "Please enter a valid 10 digit phone number"
                error.visibility = View.VISIBLE
                // An invalid number leaves the error shown and starts nothing.
                return@setOnClickListener
            }
            error.visibility = View.GONE
            startActivityForResult(Intent(activity, OtpActivity::class.java)
                .putExtra("type", "TYPE_VERIFY_PHONE")
                .putExtra("account", phone)
                .putExtra("user_id", user?.id?.toString()), VERIFY_PHONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VERIFY_PHONE && resultCode == Activity.RESULT_OK) activity?.finish()
    }
}
