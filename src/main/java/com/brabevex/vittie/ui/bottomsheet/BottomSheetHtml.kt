/*
 * Bottom sheet that shows a heading and body text, themed through ThemeUtil, with a button that
 * dismisses it. Both texts come from constructor arguments. When the heading is null or blank,
 * fixed placeholder texts replace the heading and the body. The sheet dismisses itself whenever it
 * pauses, so it closes when its host leaves the foreground.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brabevex.vittie.databinding.BottomSheetHtmlBinding
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetHtml(
    private val headingText: String? = null,
    private val bodyText: String? = null
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; every later use goes through a safe call, so a missing binding makes
     * those steps do nothing.
     */
    private var binding: BottomSheetHtmlBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetHtmlBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.rootLayout?.apply {
            ThemeUtil.setBackground1(this)
            ThemeUtil.setErrorPopUpBackground(this)
        }

        binding?.heading?.apply {
            ThemeUtil.setTextColor1(this)
            ThemeUtil.setFontFamily(this, FontType.BOLD)
        }

        binding?.body?.apply {
            ThemeUtil.setTAndCTextConditionsColor(this)
            ThemeUtil.setFontFamily(this, FontType.REGULAR)
        }

        binding?.dismissButton?.apply {
            ThemeUtil.setPrimaryBorderButtonColor(this)
            ThemeUtil.setFontFamily(this, FontType.BOLD)

            setOnClickListener {
                dismiss()
            }
        }

        // Only the heading is checked: a heading of "  " with a real body still shows both
        // placeholder texts, while a real heading with a null body shows the heading over an empty
        // body.
        if (headingText.isNullOrBlank()) {
            binding?.heading?.setText("Hello there!")
            binding?.body?.setText("You can dismiss this dialog at your will. It will not serve you any other information")
        } else {
            binding?.heading?.setText(headingText)
            binding?.body?.setText(bodyText)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing closes the sheet, so a user who switches apps returns without it.
        this.dismiss()
    }
}
