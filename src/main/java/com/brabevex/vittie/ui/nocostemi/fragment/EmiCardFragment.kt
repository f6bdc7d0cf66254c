/*
 * Collects card details for a no-cost EMI payment and starts the Razorpay checkout for them.
 * Typing in the card-number and expiry fields is reformatted live. When the first six digits are
 * complete, a BIN check is requested from the activity-scoped NoCostEmiViewModelPm, and its result
 * decides whether the card is accepted, whether the save box shows, and which downtime message
 * appears. The continue button is enabled only when card, expiry, CVV and name all validate and
 * downtime is not severe. On continue, an observer on canProceedToPaymentGateway is registered
 * before callConditionalApis runs, so the payment starts as soon as that flag turns true. Fields
 * such as cardType, optionSource and method are filled across these steps and reused by the
 * analytics events and by the success and failure handlers.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.databinding.FragmentEmiCardPmBinding
import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems
import com.brabevex.vittie.domain.util.AutopayPaymentMethod
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.model.PaymentInitiatedEvent
import com.brabevex.vittie.ui.model.RazorpayEmi
import com.brabevex.vittie.ui.NewCreditCardValidator
import com.brabevex.vittie.ui.nocostemi.NoCostEmiNavigation
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener
import java.util.Calendar
import org.json.JSONObject

class EmiCardFragment : Fragment() {

    /**
     * The fields from city to cardScheme are written at different moments (page open, BIN result,
     * payment start) and read later by events and result handlers, so they hold the latest known
     * value rather than one snapshot.
     */
    private var city: String? = null
    private var tenantId: Int? = null
    private var optionSource: String? = null
    private var cardType: String? = null
    private var method: String? = null
    private var paymentGateway: String? = null
    private var bankCode: String? = null
    private var emiTenure: Int? = null
    private var emiInterest: Double? = null
    private var eventAttributes: List<EventAttributesItems>? = null
    /**
     * Set by CardFormatWatcher from quickCardType on every edit; formatNumber reads it to choose
     * the AMEX grouping.
     */
    private var cardScheme: String? = null

    companion object {
        @JvmStatic
        fun newInstance() = EmiCardFragment()
    }

    /**
     * Null until onActivityCreated; because it comes from the activity's ViewModelProvider, it is
     * the same instance that earlier screens filled with selectedBankEmiItem, paymentDetails and
     * detailsItem.
     */
    internal var viewModel: NoCostEmiViewModelPm? = null
    private var binding: FragmentEmiCardPmBinding? = null
    /**
     * Result of the latest BIN check only; validateCard fails while this is false, whatever the
     * Luhn-style check in creditCardValidator says.
     */
    private var isValidCard = false
    private val creditCardValidator = NewCreditCardValidator()
    /**
     * Expiry text captured before each edit, so afterTextChanged can tell a deletion (new text
     * shorter) from forward typing.
     */
    private var datePreviousTest: String? = ""
    /**
     * Card-number text captured before each edit; the watcher compares its length to spot the step
     * from 6 to 7 formatted characters.
     */
    private var cardPreviousText: String? = ""
    private var hasInteractedWithNumber = false
    private var hasInteractedWithName = false
    /**
     * Recomputed on every BIN result; while true, checkShowButtonVisibility keeps the continue
     * button disabled.
     */
    private var isDownTimeSevere=false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmiCardPmBinding.inflate(inflater)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts disabled; only checkShowButtonVisibility turns it on, once every check passes.
        binding?.cardButtonContinue?.isEnabled = false
        // Using the activity as the owner shares one view model across all fragments of the EMI
        // flow.
        viewModel = activity?.let { ViewModelProvider(it).get(NoCostEmiViewModelPm::class.java) }
        binding?.emiCardBack?.setOnClickListener {
            findNavController().popBackStack()
        }
        // Runs on each BIN-check result: it updates card acceptance, the error banner, the
        // save-card box and the downtime notice, then re-evaluates the continue button.
        viewModel?.cardBinCheck?.observe(viewLifecycleOwner) { binData ->
            if (PaymentModule.getTenantId() == Constant.TENANT_RENTAL) {
                binding?.saveCardSecurely?.isChecked = false
            }
            // Only emi == true together with hasError == false accepts the card; a null binData or
            // a null emi gives false.
            isValidCard = binData?.emi == true && binData?.hasError == false
            if (binData?.hasError == true) {
                binding?.errorView?.visibility = View.VISIBLE
                binding?.cardErrorMessage?.text = "This card is not supported for current transaction"
                if (PaymentModule.getTenantId() != Constant.TENANT_RENTAL) {
                    binding?.saveCardSecurely?.visibility = View.GONE
                }
            } else {
                // cardType and bankCode are replaced only on a successful result, so the BIN type
                // overrides the DEBIT or CREDIT set in sendPageOpenedEvent.
                cardType = binData?.type
                bankCode = binData?.bankCode
                binding?.errorView?.visibility = View.GONE
                if (PaymentModule.getTenantId() != Constant.TENANT_RENTAL) {
                    if (binData?.canSave == true) binding?.saveCardSecurely?.visibility =
                        View.VISIBLE
                    else  binding?.saveCardSecurely?.visibility =
                        View.GONE
                }
            }

            // Downtime text, colour and severity are derived even when the BIN check returned an
            // error, using the gateway details together with the bin's bank code, brand and type.
            val downData = viewModel?.detailsItem?.data
            val message = Util.getCardDownTimeSeverityText(
                downData,
                binData?.bankCode,
                binData?.brand,
                binData?.type
            )
            val color =
                Util.getCardDownTimeSeverityTextColor(
                    downData,
                    binData?.bankCode,
                    binData?.brand,
                    binData?.type
                )
            // Must be set before checkShowButtonVisibility on the next line, which reads it to
            // block the button.
            isDownTimeSevere = Util.shouldDisableCardPaymentOption(
                Util.getCardPaymentDownTimeSeverity(
                    downData,
                    binData?.bankCode,
                    binData?.brand,
                    binData?.type
                )
            )
            checkShowButtonVisibility()
            if (message.isNullOrEmpty()) {
                binding?.cardDownTime?.visibility = View.GONE
            } else {
                binding?.cardDownTime?.visibility = View.VISIBLE
                binding?.cardDownTime?.text = message
                // A colour of 0 means no resource was chosen, so the view keeps its current text
                // colour.
                if(color!=0) {
                    context?.let {
                        binding?.cardDownTime?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                color
                            )
                        )
                    }
                }
            }
        }

        // A non-blank error leaves the screen, shows a toast and then clears the error through
        // resetError, so the same message is not delivered again to a later observer.
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrBlank()) {
                activity?.onBackPressed()
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
                viewModel?.resetError()
            }
        }

        if (activity != null) {
            binding?.emiCardRootLayout?.let { ThemeUtil.setEmiOptionsBackgroundColor(it) }
        }
        binding?.emiCardLayout?.let { ThemeUtil.setTopCollapsibleBackground(it) }
        binding?.emiCardToolbar?.let { ThemeUtil.setBackground1(it) }
        binding?.emiCardBack?.let { ThemeUtil.setAppBarBackArrow(it) }
        binding?.emiCardTitle?.let { ThemeUtil.decorateTextView(it, ThemeUtil.TvProperty(false,true)) }
        binding?.addCardText?.let { ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR) }
        binding?.emiCardLayout?.let { ThemeUtil.setTopCollapsibleBackground(it) }
        binding?.emiCardBackground?.let { ThemeUtil.setEmiCardBackground(it) }
        binding?.cardEligibleMessage?.let {
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.etCardNumber?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setEmiCardHintTextColor(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.nameOnCardEC?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setEmiCardHintTextColor(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.cardDate?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setEmiCardHintTextColor(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.cvvNumber?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setEmiCardHintTextColor(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.saveCardSecurely?.let {
            ThemeUtil.setCheckboxTextColor(it)
            ThemeUtil.setCheckBoxColor(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.errorView?.let { ThemeUtil.setEmiCardErrorBackground(it) }
        binding?.cardErrorMessage?.let {
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.cardButtonContinue?.let {
            ThemeUtil.setPrimaryButtonColor(it)
            ThemeUtil.setFontFamily(it, FontType.MEDIUM)
        }
        // Watchers and focus listeners are attached after theming; sendPageOpenedEvent runs after
        // them and reads the selected EMI item from the shared view model.
        setupView()
        cardDetailsFocusListeners()
        binding?.cardButtonContinue?.setOnClickListener {
            proceedWithCardPayment()
        }

        sendPageOpenedEvent()

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While the
        // payment web view is visible, back only steps through web history, and it does nothing
        // when there is no history; otherwise it pops this screen.
        activity?.let { activity ->
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding?.paymentWebView?.let { webView ->
                        if (webView.visibility == View.VISIBLE) {
                            if (webView.canGoBack()) webView.goBack()
                        } else findNavController().popBackStack()
                    }
                }
            }
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
    }

    /**
     * Stores the bank code, tenure, interest and city into fields that later events and the result
     * handlers reuse. cardType is set from the selected method's display name and keeps its
     * earlier value for any other name. A null billingCity becomes the text "null" through
     * toString.
     */
    private fun sendPageOpenedEvent() {
        val tenant = PaymentModule.getTenantId()
        optionSource = viewModel?.selectedBankEmiItem?.bankCode
        emiTenure = viewModel?.selectedBankEmiItem?.tenure
        emiInterest = viewModel?.selectedBankEmiItem?.interest
        city = viewModel?.paymentDetails?.billingCity.toString()
        val attributes = viewModel?.paymentSummary?.eventAttributes
        if (viewModel?.selectedMethodType?.displayName == "Debit Card") cardType = "DEBIT"
        else if (viewModel?.selectedMethodType?.displayName == "Credit Card") cardType = "CREDIT"
        EventHelper.eMIInstrumentPageOpenedEvent(
            tenant,
            city,
            cardType,
            optionSource,
            emiTenure,
            emiInterest,
            viewModel?.paymentDetails?.amount,
            viewModel?.paymentDetails?.userActionType,
            attributes
        )
    }

    fun setupView() {
        // Clears the CVV each time the view is set up, so it is never carried over.
        binding?.cvvNumber?.setText("")
        // 23 characters is also the length at which the watcher moves focus to the name field;
        // with four-digit grouping it fits 19 digits and 4 spaces.
        binding?.etCardNumber?.filters = arrayOf(
            InputFilter.LengthFilter(23)
        )
        // Both touch listeners return false, so the touch still reaches the EditText and opens the
        // keyboard.
        binding?.nameOnCardEC?.setOnTouchListener { _, _ ->
            hasInteractedWithName = true
            false
        }
        binding?.etCardNumber?.setOnTouchListener { _, _ ->
            hasInteractedWithNumber = true
            false
        }
        // The watcher is given the field so it can set the card-scheme icon on it.
        val mCardNumberWatcher = CardFormatWatcher()
        mCardNumberWatcher.setmCardNumberView(binding?.etCardNumber)
        binding?.etCardNumber?.addTextChangedListener(mCardNumberWatcher)
        // Expiry watcher. After each edit it recalculates the button, clears the date error once
        // text exists, handles backspace over the slash, and reformats input typed forward into
        // MM/YY.
        binding?.cardDate?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                datePreviousTest = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                checkShowButtonVisibility()
                if (editable != null && editable.isNotEmpty()) binding?.cardDateLayout?.setError(null)
                // Deleting from a 3-character text drops one more character: "12/" with the slash
                // deleted becomes "12", which is cut to "1", so the slash and the month digit go
                // together. The early return skips reformatting for this pass.
                if (editable != null && datePreviousTest?.length!! > editable.length) {
                    if (datePreviousTest?.length == 3) {
                        editable.replace(
                            0,
                            editable.length,
                            editable.toString().substring(0, editable.toString().length - 1)
                        )
                        return
                    }
                }

                // Worked example of typing forward: "1" then "2" gives "12", which fails the check
                // because no slash follows, so it is rebuilt as "12/"; typing "3" gives "123",
                // which is rebuilt from the digits 1,2,3 as "12/3".
                if (editable != null && !isInputCorrect(editable)) {
                    editable.replace(0, editable.length, concatString(getDigitArray(editable)))
                }

                // Five characters means MM/YY is complete, so focus moves on to the CVV.
                if (editable != null && editable.length == 5) binding?.cvvNumber?.requestFocus()

            }
        })

        // Shared by CVV, expiry and name, so any edit in these fields re-evaluates the continue
        // button; the expiry field therefore runs two watchers per edit.
        val mValidationWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                checkShowButtonVisibility()

            }
        }
        binding?.cvvNumber?.addTextChangedListener(mValidationWatcher)
        binding?.cardDate?.addTextChangedListener(mValidationWatcher)
        binding?.nameOnCardEC?.addTextChangedListener(mValidationWatcher)
    }

    // Checks the MM/YY layout; while typing forward, the slash must follow the month digits
    private fun isInputCorrect(s: Editable): Boolean {
        var isCorrect = s.length <= 5
        for (i in s.indices) {
            isCorrect = isCorrect and if (i > 0 && i == 1 && s.toString().length > datePreviousTest!!.length) {
                s.length > 2 && s[2] == '/'
            } else if (i == 2) {
                true
            } else {
                Character.isDigit(s[i])
            }
        }
        return isCorrect
    }

    /**
     * Collects at most the first four digits in order and skips the slash and other characters;
     * unused slots stay as the zero char, which concatString skips.
     */
    private fun getDigitArray(s: Editable): CharArray {
        val mChar = CharArray(4)
        var index = 0
        for (i in s.indices) {
            if (index > 3) {
                break
            }
            val c = s[i]
            if (Character.isDigit(c)) {
                mChar[index] = c
                index++
            }
        }
        return mChar
    }

    /**
     * Rebuilds MM/YY from getDigitArray output. The slash is added right after the second digit,
     * and only when that digit exists: digits 0,5,2,7 give "05/27", and a lone 1 gives "1".
     */
    private fun concatString(digits: CharArray): String {
        val sb = StringBuilder()
        for (i in digits.indices) {
            if (digits[i].code == 0) {
                continue
            }
            sb.append(digits[i])
            if (i > 0 && i < digits.size - 1 && i == 1) {
                sb.append('/')
            }
        }
        return sb.toString()
    }

    /**
     * Card-number watcher. It strips spaces, updates the scheme icon, rewrites the text with
     * grouping spaces, and requests BIN checks on the first six digits.
     */
    inner class CardFormatWatcher : TextWatcher {
        private var mCardNumberView: EditText? = null
        var initialCardNumber:String? = null

        fun setmCardNumberView(editText: EditText?) {
            mCardNumberView = editText
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Saved into the fragment field rather than a local, because the nested passes caused
            // by s.clear and s.insert below also overwrite it.
            cardPreviousText = s.toString()
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            // Empty text returns at once, so clearing the field does not touch errors, the icon or
            // the button state.
            if (s.isEmpty()) return
            val working = removeSpaces(s)
            binding?.cardNumberLayout?.setError(null)
            checkShowButtonVisibility()
            // The scheme comes from the digits before formatting, so formatNumber below already
            // uses the grouping for the current scheme.
            cardScheme = creditCardValidator.quickCardType(working)
            mCardNumberView?.let { Util.setCardTypeImage(cardScheme, it) }

            // Replacing the text re-enters this watcher; the nested pass finds the text already
            // formatted and does not replace it again, so the recursion stops.
            val formatted = formatNumber(working)
            if (s.toString() != formatted) {
                s.clear()
                s.insert(0, formatted)
            }
            // Typing the sixth digit moves "1234 5" (length 6) to "1234 56" (length 7), which
            // triggers the BIN check with "123456".
            if (s.length == 7 && cardPreviousText!!.length == 6) {
                initialCardNumber = working
                viewModel?.checkCardForValidity(working)
            }
            else if(s.length>7){
                if(working.substring(0,6)!=initialCardNumber){
                    initialCardNumber = working.substring(0,6)
                    viewModel?.checkCardForValidity(working.substring(0,6))
                }
            }
            else if(s.length<7){
                binding?.errorView?.visibility = View.GONE
                binding?.cardDownTime?.text=""
                binding?.cardDownTime?.visibility = View.GONE
            }
            // At the 23-character limit focus moves to the name field's layout.
            if (s.length == 23) binding?.cardHolderNameLayout?.requestFocus()

        }
    }

    /**
     * AMEX numbers are grouped 4-6-5, so "378282246310005" becomes "3782 822463 10005". Other
     * schemes get a space after every four characters: "4111111111111111" becomes "4111 1111 1111
     * 1111". The (?!$) lookahead stops a space from being added at the end.
     */
    private fun formatNumber(cardNumber: String?): String? =
        when {
            cardScheme.equals("AMEX", true) -> cardNumber?.replace("\\s".toRegex(), "")
                ?.replace("^(.{4})(?!$)".toRegex(), "$1 ")
                ?.replace("^(.{4}\\s.{6})(?!$)".toRegex(), "$1 ")
            else -> cardNumber?.replace("\\s".toRegex(), "")
                ?.replace("(.{4})(?!$)".toRegex(), "$1 ")
        }

    private fun removeSpaces(s: Editable?): String {
        return s.toString().replace("\\s".toRegex(), "")
    }

    /**
     * Returns true without checking the date when the typed number's quick type is "MAESTRO".
     * Otherwise it trims surrounding whitespace and control characters, splits on "/", and
     * requires a two-digit month in 1..12 and a two-digit year.
     */
    fun validateExpiryDate(setError: Boolean): Boolean {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) + 1
        if (creditCardValidator.quickCardType(binding?.etCardNumber?.text.toString().replace("\\s".toRegex(),""))
            =="MAESTRO") return true

        val str = binding?.cardDate?.text.toString()
        var start = 0
        var end = str.length - 1
        var startSet = false

        while (start <= end) {
            val chStart = str[if (startSet) end else start]
            val startEmpty = chStart <= ' '

            if (!startSet) {
                if (startEmpty) ++start else startSet = true
            } else {
                if (startEmpty) --end else break
            }
        }

        val message = str.subSequence(start, end + 1).toString()
        val date =
            message.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // A trailing empty part is dropped by the split, so "12/" yields one part and fails here.
        if (date.size < 2) {
            if (setError) binding?.cardDateLayout?.setError("Invalid expiry date")
            return false
        }
        if (date[0].length == 2 && date[1].length == 2) {
            if (date[0].toInt() in 1..12) {
                // The year is compared with the current year % 2000: when that is 25 and month is
                // 6, "05/25" fails, "06/25" passes, "03/24" fails, and any year value above 69
                // fails.
                if (year % 2000 > date[1].toInt() || year % 2000 == date[1].toInt() && date[0].toInt() < month
                    || date[1].toInt() > 69
                ) {
                    if (setError) binding?.cardDateLayout?.setError("Invalid expiry date")
                    return false
                }
            } else {
                if (setError) binding?.cardDateLayout?.setError("Invalid expiry date")
                return false

            }
        } else {
            if (setError) binding?.cardDateLayout?.setError("Invalid expiry date")
            return false
        }
        // A valid date always clears the layout error, even when setError is false.
        binding?.cardDateLayout?.setError(null)
        return true
    }


    /**
     * Requires both an accepted BIN result (isValidCard) and creditCardValidator.isValid on the
     * digits; the error text is shown only when setError is true.
     */
    fun validateCard(setError: Boolean): Boolean {
        if (!isValidCard) {
            if (setError) binding?.cardNumberLayout?.setError("Enter a valid card number")
            return false
        } else {
            if (creditCardValidator.isValid(
                    binding?.etCardNumber?.text.toString().replace("\\s".toRegex(), "")
                )
            ) {
                return true
            } else {
                if (setError) binding?.cardNumberLayout?.setError("Enter a valid card number")
                return false
            }
        }
    }

    /**
     * MAESTRO cards pass without a CVV. Otherwise at least three non-space characters are needed,
     * with no upper bound checked here.
     */
    fun validateCVV(setError: Boolean): Boolean {
        if (creditCardValidator.quickCardType(binding?.etCardNumber?.text.toString().replace("\\s".toRegex(),""))
            =="MAESTRO") return true
        if (binding?.cvvNumber?.text.toString().replace("\\s".toRegex(), "")
                .length < 3
        ) {
            if (setError) binding?.cardCvvLayout?.setError("Invalid CVV number")
            return false
        }
        binding?.cardCvvLayout?.setError(null)
        return true
    }

    /**
     * A cheap length gate comes first. The card text is counted with its spaces, so 13 digits
     * formatted as "1234 5678 9012 3" already reach 16. Then all three validators run silently,
     * and a non-empty name and non-severe downtime are also required.
     */
    private fun checkShowButtonVisibility() {
        if (binding?.etCardNumber?.text?.length!! >= 16
            && binding?.cvvNumber?.text?.length!! >= 3
            && binding?.cardDate?.text?.length != 0
        ) {
            val validExp = validateExpiryDate(false)
            val validCard = validateCard(false)
            val validCvv = validateCVV(false)
            binding?.cardButtonContinue?.isEnabled = validExp && validCard && validCvv &&
                    binding?.nameOnCardEC?.text.toString().isNotEmpty()&&!isDownTimeSevere

        } else binding?.cardButtonContinue?.isEnabled = false
    }

    /**
     * Errors are shown only when a field loses focus, while the button check stays silent, so
     * users are not flagged mid-typing.
     */
    private fun cardDetailsFocusListeners() {
        binding?.etCardNumber?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateCard(true)
            }
        }
        // Leaving an empty name field shows an error, and any other focus change clears it.
        binding?.nameOnCardEC?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                if (binding?.nameOnCardEC?.text.toString().isEmpty())
                    binding?.cardHolderNameLayout?.setError("Enter your name")
                else
                    binding?.cardHolderNameLayout?.setError(null)
            else binding?.cardHolderNameLayout?.setError(null)
        }

        binding?.cvvNumber?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                validateCVV(true)
        }
        binding?.cardDate?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                validateExpiryDate(true)
        }

    }

    /**
     * Shows the loader, builds CardDetails from the fields and maps it with the order id and
     * finalEmiItem into Razorpay option data. It then waits on canProceedToPaymentGateway before
     * opening the payment, and finally triggers the order call that can set that flag.
     */
    private fun proceedWithCardPayment() {
        toggleLoading(true)
        val cardHolderName: String = binding?.nameOnCardEC?.text?.toString() ?: ""
        // The number is passed with its grouping spaces as shown in the field.
        val cardNumber: String = binding?.etCardNumber?.text?.toString() ?: ""
        val expiryMonth: String = binding?.cardDate?.text?.toString()?.take(2) ?: ""
        // For "07/29", take(2) gives month "07" and drop(3).take(2) gives year "29".
        val expiryYear: String = binding?.cardDate?.text?.toString()?.drop(3)?.take(2) ?: ""
        val cvv: String = binding?.cvvNumber?.text?.toString() ?: ""
        val isSaveCard: Boolean = binding?.saveCardSecurely?.isChecked ?: false

        val cardDetails = CardDetails(cardHolderName, cardNumber, expiryMonth, expiryYear, cvv, isSaveCard)

        var razorpayPaymentOptionData: JSONObject?=null
        // Stays null when paymentDetails or finalEmiItem is missing; the option data then stays
        // null and an empty JSONObject is sent to the gateway.
        val razorPayEmi: RazorpayEmi? = viewModel?.let {
            it.paymentDetails?.let { paymentDetails ->
                it.finalEmiItem?.let { emiItem ->
                    RazorpayHelper.mapToRazorpayEmi(
                        cardDetails,
                        paymentDetails,
                        it.detailsItem?.paymentGateway?.order?.orderId.orEmpty(),
                        emiItem
                    )
                }
            }
        }
        razorPayEmi?.let { emi ->
            val notes= NotesMeta(PaymentModule.gePaymentId(),
                moriarty = AuthInterceptor.moriartyHeader,
                vittieVersion = AuthInterceptor.paymentSdkVersionHeader,
                isDebug = false)
            razorpayPaymentOptionData = RazorpayHelper.getRazorpayEmiData(emi,notes)
        }

        binding?.paymentWebView?.let { paymentWebView ->
            viewModel?.canProceedToPaymentGateway?.removeObservers(viewLifecycleOwner)
            // Registered before callConditionalApis runs. If the flag is already true from an
            // earlier attempt, LiveData delivers it at once and the payment starts right away.
            viewModel?.canProceedToPaymentGateway?.observe(viewLifecycleOwner, Observer { canProceed ->
                if (canProceed != null && canProceed) {
                    toggleLoading(false)
                    RazorpayHelper.startRazorPayPayment(
                        requireActivity(),
                        paymentWebView,
                        razorpayPaymentOptionData ?: JSONObject(),
                        viewModel?.detailsItem?.paymentGateway?.config?.keyId ?: "",
                        object : PaymentResultListener {
                            override fun onPaymentSuccess(razorpayPaymentId: String?) {
                                handlePaymentSuccess(razorpayPaymentId)
                            }

                            override fun onPaymentError(code: Int, response: String?) {
                                handlePaymentFailure(code, response, null)
                            }
                        },
                        getCardPaymentInitiatedEventObject(
                            Util.getCardPaymentDownTimeSeverity(
                                viewModel?.detailsItem?.data,
                                viewModel?.cardBinCheck?.value?.bankCode,
                                viewModel?.cardBinCheck?.value?.brand,
                                viewModel?.cardBinCheck?.value?.type
                            ), razorpayPaymentOptionData
                        )
                    )
                }
            })
        }
        callConditionalApis()
    }

    /**
     * Besides building the event, it writes tenantId, city, optionSource, method, paymentGateway
     * and eventAttributes into fields that handlePaymentSuccess and handlePaymentFailure later
     * report. optionSource changes here from the selected bank code to the BIN bank code.
     * optString gives "" when "method" is absent.
     */
    private fun getCardPaymentInitiatedEventObject(
        severity: String?,
        razorpayEmiData: JSONObject?
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.getTenantId()
        city = viewModel?.paymentDetails?.billingCity.toString()
        optionSource = bankCode
        method = razorpayEmiData?.optString("method")
        paymentGateway = viewModel?.detailsItem?.paymentGateway?.gateway
        eventAttributes = viewModel?.paymentSummary?.eventAttributes
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = viewModel?.paymentDetails?.amount,
            userActionType = viewModel?.paymentDetails?.userActionType,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
            eventAttributes = eventAttributes
        )
    }

    /**
     * The keyboard is hidden only when the loader appears.
     */
    fun toggleLoading(showLoading: Boolean) {
        if (showLoading) {
            activity?.let { Util.hideSoftKeyboard(it) }
        }
        binding?.paymentProgressFrame?.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when the flag is already true, or when userActionType is null or empty. Each
     * order-creating branch passes a failure callback that hides the loader and shows a retry
     * toast.
     */
    fun callConditionalApis() {
        if (viewModel?.canProceedToPaymentGateway?.value == null ||
            viewModel?.canProceedToPaymentGateway?.value == false
        ) {
            if (!viewModel?.paymentDetails?.userActionType.isNullOrEmpty()) {
                when (viewModel?.paymentDetails?.userActionType) {
                    "CART_CHECKOUT" -> {
                        // The UNLMTD tenant uses its own order call; every other tenant uses
                        // createCheckoutOrder.
                        if (PaymentModule.getTenantId() == Constant.TENANT_UNLMTD) viewModel?.createUnlmtdOrder {
                            toggleLoading(false)
                            context?.let {
                                Toast.makeText(
                                    it,
                                    "We are unable to process this! Please try again later.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        else viewModel?.createCheckoutOrder {
                            toggleLoading(false)
                            context?.let {
                                Toast.makeText(
                                    it,
                                    "We are unable to process this! Please try again later.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        return
                    }
                    "RENEWAL_TRANSACTION" -> {
                        if (PaymentModule.getTenantId() == Constant.TENANT_UNLMTD) viewModel?.createUnlmtdRenewalTransaction {
                            toggleLoading(false)
                            context?.let {
                                Toast.makeText(
                                    it,
                                    "We are unable to process this! Please try again later.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else viewModel?.let { ntvm ->
                            ntvm.createRenewalTransaction(
                                isAutopayPayment = PaymentModule.getIsAutopayPayment(),
                                instrumentType = viewModel?.detailsItem?.paymentMethod
                                    ?.let {
                                        if (it == AutopayPaymentMethod.CARD_AUTOPAY.value) {
                                            "CARD"
                                        } else if (it == AutopayPaymentMethod.UPI_AUTOPAY.value || it == AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value) {
                                            "UPI"
                                        } else null
                                    },
                                instrumentProvider = if (PaymentModule.getIsAutopayPayment() == true) "RAZORPAY" else null
                            ) {
                                toggleLoading(false)
                                context?.let {
                                    Toast.makeText(
                                        it,
                                        "We are unable to process this! Please try again later.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        return
                    }
                    "RENT_TO_PURCHASE_ORDER" -> {
                        viewModel?.createTtoOrder {
                            toggleLoading(false)
                            context?.let {
                                Toast.makeText(
                                    it,
                                    "We are unable to process this! Please try again later.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        return
                    }
                    "OUTSTANDING_SETTLEMENT" -> {
                        // Settlement, like any unknown action type, needs no order call, so the
                        // flag is set directly; this fires the observer registered in
                        // proceedWithCardPayment.
                        viewModel?.setCanProceedToPaymentGatewayValue(true)
                        return
                    }
                    else -> {
                        viewModel?.setCanProceedToPaymentGatewayValue(true)
                    }
                }
            }
        }
    }

    /**
     * Records the EMI card details in PaymentModule, then hands success and the gateway payment id
     * to the host activity. Nothing navigates when the host does not implement
     * NoCostEmiNavigation.
     */
    internal fun handlePaymentSuccess(id: String?) {
        PaymentModule.setEmiCardDetails(
            true,
            cardType,
            optionSource,
            emiTenure,
            emiInterest,
            method,
            paymentGateway
        )
        (activity as? NoCostEmiNavigation)?.backToPayment(true, id)
    }

    /**
     * Records the same EMI card details as success, with the same true first argument, then
     * returns to the host with the error message. createCheckoutOrderSuccess is null when called
     * from the Razorpay listener.
     */
    internal fun handlePaymentFailure(
        code: Int,
        message: String?,
        createCheckoutOrderSuccess: Boolean?
    ) {
        PaymentModule.setEmiCardDetails(
            true,
            cardType,
            optionSource,
            emiTenure,
            emiInterest,
            method,
            paymentGateway
        )
        (activity as? NoCostEmiNavigation)?.backToPayment(
            false,
            message,
            createCheckoutOrderSuccess
        )
    }
}
