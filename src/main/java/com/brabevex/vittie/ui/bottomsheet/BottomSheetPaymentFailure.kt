/*
 * Shows a payment-failure bottom sheet. It inflates the failure layout, puts a caller-supplied
 * message in the subtitle, shows or hides the retry button, styles every view through ThemeUtil,
 * and sends button taps back to a FailureClickListener. The constructor values live only in
 * fields, so an instance the system restores from saved state is dismissed at once in onCreate.
 * Setup runs in order: onCreate sets the theme, onCreateView inflates, and onViewCreated binds and
 * styles the views.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A null or empty message keeps the subtitle text the layout already has, shouldShowRetry defaults
 * to true, and a null listener makes the retry and other-option buttons do nothing.
 */
class BottomSheetPaymentFailure(
    private val message: String? = null,
    private val shouldShowRetry: Boolean = true,
    private val listener: FailureClickListener? = null,

    ) : BottomSheetDialogFragment() {

    private lateinit var bottomView: View

    /**
     * Both callbacks receive the sheet itself, because these taps never dismiss it; the caller
     * decides whether to close it.
     */
    interface FailureClickListener {
        fun onRetryClick(popup: BottomSheetPaymentFailure)
        fun onOtherOptionClick(popup: BottomSheetPaymentFailure)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog theme has to be set before the dialog is built, which is why this happens in
        // onCreate rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A sheet the system re-creates has lost its listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view itself.
        bottomView =
            inflater.inflate(R.layout.dialog_payment_failure, container, false)

        return bottomView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView: ConstraintLayout = view.findViewById(R.id.error_root_layout)
        val errorIconImageView: ImageView = view.findViewById(R.id.iv_sad)
        val errorTitleTextView: TextView = view.findViewById(R.id.tv_title)
        val errorSubTitleTextView: TextView = view.findViewById(R.id.tv_subtitle)
        val primaryButton: Button = view.findViewById(R.id.bt_retry)
        val secondaryButton: Button = view.findViewById(R.id.tv_retry_another_method)
        val questionTextView: TextView = view.findViewById(R.id.tv_question)
        val answerTextView: TextView = view.findViewById(R.id.tv_answer)
        val closeButton: ImageView = view.findViewById(R.id.popup_close_button)

        // For example, a message of "Card declined" replaces the subtitle, while "" or null leaves
        // the layout's default text.
        message?.takeIf { it.isNotEmpty() }?.let { errorSubTitleTextView.text = it }

        // GONE rather than INVISIBLE, so the layout closes the gap where the button would be.
        if (shouldShowRetry) {
            primaryButton.visibility = View.VISIBLE
        } else {
            primaryButton.visibility = View.GONE
        }


        // Each view gets a colour call and then a font weight, in the same pairing that CreditCard
        // uses.
        ThemeUtil.setErrorPopUpBackground(rootView)
        ThemeUtil.setErrorPopUpImage(errorIconImageView)

        ThemeUtil.setTextColor1(errorTitleTextView)
        ThemeUtil.setFontFamily(errorTitleTextView, FontType.BOLD)

        ThemeUtil.setErrorPopUpSubtitleTextColor(errorSubTitleTextView)
        ThemeUtil.setFontFamily(errorSubTitleTextView, FontType.REGULAR)

        ThemeUtil.setPrimaryButtonColor(primaryButton)
        ThemeUtil.setFontFamily(primaryButton, FontType.BOLD)

        ThemeUtil.setPrimaryBorderButtonColor(secondaryButton)
        ThemeUtil.setFontFamily(secondaryButton, FontType.BOLD)

        ThemeUtil.setErrorQAndATextColor(questionTextView)
        ThemeUtil.setFontFamily(questionTextView, FontType.MEDIUM)

        ThemeUtil.setErrorQAndATextColor(answerTextView)
        ThemeUtil.setFontFamily(answerTextView, FontType.LIGHT)

        // With no listener the tap is ignored and the sheet stays open.
        primaryButton.setOnClickListener {
            listener?.onRetryClick(this)
        }
        secondaryButton.setOnClickListener {
            listener?.onOtherOptionClick(this)
        }

        // The close icon always dismisses, whether or not a listener was given.
        closeButton.setOnClickListener {
            dismiss()
        }
    }


}
