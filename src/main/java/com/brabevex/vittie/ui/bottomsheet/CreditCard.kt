/*
 * Shows a bottom sheet that reuses the payment-failure layout and gives its views the same
 * ThemeUtil colours and fonts. It sets no text, visibility or click handler, so the layout's own
 * content and defaults stay as they are. Setup runs in order: onCreate sets the theme,
 * onCreateView inflates, and onViewCreated styles. Unlike BottomSheetPaymentFailure, it takes no
 * arguments and does not dismiss itself when restored from saved state.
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

class CreditCard(

) : BottomSheetDialogFragment() {

    private lateinit var bottomView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before the dialog exists, so this stays in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the same layout as the failure sheet, so every id looked up below must exist in
        // dialog_payment_failure.
        bottomView =
            inflater.inflate(R.layout.dialog_payment_failure, container, false)

        return bottomView

    }


    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button is never looked up here, so tapping the close icon runs no handler from
        // this class.
        val rootView: ConstraintLayout = view.findViewById(R.id.error_root_layout)
        val errorIconImageView: ImageView = view.findViewById<ImageView>(R.id.iv_sad)
        val errorTitleTextView: TextView = view.findViewById(R.id.tv_title)
        val errorSubTitleTextView: TextView = view.findViewById(R.id.tv_subtitle)
        val primaryButton: Button = view.findViewById(R.id.bt_retry)
        val secondaryButton: Button = view.findViewById(R.id.tv_retry_another_method)
        val questionTextView: TextView = view.findViewById(R.id.tv_question)
        val answerTextView: TextView = view.findViewById(R.id.tv_answer)


        // The styling order and font weights match BottomSheetPaymentFailure, so both sheets look
        // the same.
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


    }

}
