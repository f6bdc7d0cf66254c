/*
 * Shows one numeric EditText inside a FrameLayout and drives the listener from a TextWatcher: each
 * edit calls onInteractionListener, and text whose length equals the configured length also calls
 * onOTPComplete. A LengthFilter caps the text at that length. Setting otp also passes through the
 * watcher, so it can report completion.
 */
package com.brabevex.android.common.otpview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * A numeric OTP entry of a fixed number of digits, taken from android:maxLength in the layout
 * (4 when absent). The listener hears every edit and gets the code once all digits are typed;
 * showSuccess and showError colour the digits until resetState.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read raw from the android namespace, so maxLength=6 gives six digits. With no attrs the
     * default of 4 holds.
     */
    private val length: Int =
        attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH) ?: DEFAULT_LENGTH

    private var listener: OtpViewListener? = null

    private val input = AppCompatEditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(length))
        gravity = Gravity.CENTER
        letterSpacing = 1f
        isSingleLine = true
        setTextColor(NORMAL_COLOR)
    }

    var otp: String?
        get() = input.text?.toString()
        set(value) {
            // Moving the cursor to the end lets typing continue after a set value; a null text
            // puts it at 0.
            input.setText(value)
            input.setSelection(input.text?.length ?: 0)
        }

    /**
     * The listener is read at each edit, so one set later through setOtpListener still hears every
     * change.
     */
    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onInteractionListener()
                val code = s?.toString().orEmpty()
                // Only an exact match completes: with length 4, the text 123 reports an edit only,
                // while 1234 also calls onOTPComplete.
                if (code.length == length) {
                    listener?.onOTPComplete(code)
                }
            }
        })
    }

    fun setOtpListener(listener: OtpViewListener) {
        this.listener = listener
    }

    /**
     * The keyboard is requested only if the system service is an InputMethodManager; otherwise
     * only focus moves.
     */
    fun requestFocusOTP() {
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(input, 0)
    }

    fun showSuccess() {
        input.setTextColor(SUCCESS_COLOR)
    }

    fun showError() {
        input.setTextColor(ERROR_COLOR)
    }

    fun resetState() {
        input.setTextColor(NORMAL_COLOR)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val DEFAULT_LENGTH = 4
        val NORMAL_COLOR = Color.parseColor("#222222")
        val SUCCESS_COLOR = Color.parseColor("#1E8E3E")
        val ERROR_COLOR = Color.parseColor("#D93025")
    }
}
