/*
 * Builds the card row of a Groupie payment list: a header whose tap asks the
 * ExpansionStateListener to open or close it, and a form for number, name, expiry and CVV. bind
 * themes the views, fills the offer pager, disables Pay, and registers the item as TextWatcher on
 * all four fields, so each edit reruns validate(). It observes a card-BIN result from
 * PaymentViewModel that sets hasError, down-time, autopay eligibility and bankOfferId, which
 * validate() and Pay read later. Expanding adds watchers that format the number, send its first
 * digits to the CardDataListener and shape the expiry. Pay hands a CardDetails to the
 * CardPaymentListener.
 */
package com.brabevex.vittie.ui.items.payment

import androidx.viewpager.widget.ViewPager
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.ui.BankOffer
import com.brabevex.vittie.ui.OffersAdapter
import com.brabevex.vittie.ui.PaymentUtils
import com.brabevex.vittie.ui.WrapContentHeightViewPager
import com.brabevex.vittie.ui.listener.CardDataListener
import com.brabevex.vittie.ui.listener.CardPaymentListener
import com.brabevex.vittie.ui.model.Card
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.NewCreditCardValidator
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.vittie.ui.payment.PaymentViewModel
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

private const val CARD_DATE_TOTAL_DIGITS = 4
private const val CARD_DATE_DIVIDER_MODULO = 3
private const val CARD_DATE_DIVIDER = '/'
private const val CARD_DATE_DIVIDER_POSITION = 2
private const val CARD_DATE_TOTAL_SYMBOLS = 5

/**
 * Moves to the next page every interval and wraps after the last. With count 3, pages go 0, 1, 2,
 * 0. The ticks run on the pager's own queue, so they pause while it is off the window and go on
 * when it is back; a later call on the same pager (a rebind) replaces the earlier ticks and
 * listener.
 */
fun ViewPager.autoScroll(interval: Long) {
    (getTag(R.id.offerViewPager) as? Pair<*, *>)?.let { (runnable, listener) ->
        removeCallbacks(runnable as Runnable)
        removeOnPageChangeListener(listener as ViewPager.OnPageChangeListener)
    }
    // scrollPosition is the next page to show, not the current one.
    var scrollPosition = 0
    // count is read once here, so pages added to the adapter later are never reached by the ticks.
    val count = adapter?.count ?: 0

    val runnable = object : Runnable {
        override fun run() {
            // Each tick schedules the next one itself, so a single post keeps the loop going until
            // removeCallbacks.
            setCurrentItem(scrollPosition++ % count, true)
            postDelayed(this, interval)
        }
    }

    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // When a drag starts, the pending tick is dropped and posted again, so the next
            // automatic move comes a full interval later. setCurrentItem targets scrollPosition -
            // 1, the page selected last.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                removeCallbacks(runnable)
                setCurrentItem((scrollPosition - 1) % count, true)
                postDelayed(runnable, interval)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The next tick moves on from whatever page is now selected. A swipe to page 2 of 3
            // sets scrollPosition to 3, and the next tick shows 3 % 3 = 0.
            scrollPosition = position + 1
        }
    }
    addOnPageChangeListener(listener)
    setTag(R.id.offerViewPager, runnable to listener)

    // The first tick runs on the pager's queue with scrollPosition 0, so page 0 is shown first.
    post(runnable)
}

/**
 * context serves as the lifecycle owner for the LiveData, the owner of the offers adapter, and the
 * activity used to show and hide the keyboard.
 */
class CreditCardItem(private val context: PaymentActivity, private val listener: CardDataListener,
                     private val paymentListener: CardPaymentListener, private val detailsItem: DetailsItem,
                     private val paymentDetails: PaymentDetails?, private val hideDivider: Boolean,
                     private val expansionStateListener: ExpansionStateListener,
                     private val viewModel: PaymentViewModel, private val isAutopayPayment: Boolean? = false) :
        Item<ViewHolder>(), TextWatcher, CollapsibleItem {

    /**
     * Header label used when detailsItem.uiConfig has no label.
     */
    private val title = "Credit Card/Debit Card"

    private lateinit var paymentOptionIcon: ImageView
    private lateinit var paymentOptionText: TextView
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var paymentOptionRecycler: RecyclerView
    private lateinit var paymentOptionDivider: View
    private lateinit var paymentOptionArrow: ImageView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var creditCardLayout: ConstraintLayout
    private lateinit var creditMaterialCard: MaterialCardView
    private lateinit var cardCardLayout: ConstraintLayout

    @NotEmpty(message = "Card number is required")
    private lateinit var cardNumber: EditText

    @NotEmpty(message = "Card holder name is required")
    private lateinit var cardHolderName: EditText
    private val newCreditCardValidator = NewCreditCardValidator()
    private lateinit var cardHolderNameLayout: TextInputLayout
    private lateinit var cardNumberLayout: TextInputLayout
    private lateinit var cardDateLayout: TextInputLayout
    private lateinit var cardDate: EditText
    private lateinit var cardCvvLayout: TextInputLayout
    private lateinit var cardCVV: EditText
    private lateinit var autoPayLearnMore: TextView
    private lateinit var autopayCheckbox: CheckBox
    private lateinit var saveCard: CheckBox
    private lateinit var payNow: Button
    private var card: Card? = null
    /**
     * Starts true and changes only when the save-card checkbox is toggled. Pay passes this value
     * on.
     */
    private var shouldSave = true
    /**
     * Expiry text as it was before the current edit. The expiry watcher compares its length with
     * the new text to tell typing from deleting.
     */
    private var datePreviousTest = ""
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    private var viewContext: Context? = null
    /**
     * Card-number text before the current edit. CardFormatWatcher reads it to spot when the number
     * grows past six digits or is filled into an empty field.
     */
    private var cardPreviousText = ""
    private lateinit var cardDownTimeTextView: TextView
    private lateinit var cardOfferTextView: TextView
    private var isEligibleForAutopay: Boolean = false
    /**
     * Scheme found on the last number edit. formatNumber groups "AMEX" as 4-6-5 and every other
     * value, null included, in fours.
     */
    private var cardScheme: String? = null

    /**
     * Null until the first BIN result arrives. validate() treats anything but false as blocking,
     * so Pay stays disabled until a result without an error has come in.
     */
    private var hasError: Boolean? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // initUI must run first, because every later step uses the lateinit views it assigns.
        initUI(viewHolder)
        inFlateUI(viewHolder)
        setClickListnerner(viewHolder)
        enablePayNowButton(false)

        cardNumber.addTextChangedListener(this)
        cardHolderName.addTextChangedListener(this)
        cardDate.addTextChangedListener(this)
        cardCVV.addTextChangedListener(this)

        if (hideDivider) {
            paymentOptionDivider.visibility = View.GONE
        } else {
            // Even with hideDivider false, the TENANT_UNLMTD tenant hides the divider.
            // animationSlideUp applies the same rule when the form closes.
            if (PaymentModule.tenantId == Constant.TENANT_UNLMTD) {
                paymentOptionDivider.visibility = View.GONE
            } else {
                paymentOptionDivider.visibility = View.VISIBLE
            }
        }

            // Autopay payments watch cardBinCheckAutopay and also read autopay eligibility. Other
            // payments watch cardBinCheck and read the bank offer instead.
            if (isAutopayPayment==true){
                viewModel.cardBinCheckAutopay.observe(context, {
                    // Neither observer calls validate(), so new hasError, isDownTimeSevere or
                    // eligibility values reach the Pay button only at the next text edit.
                    var hasErrorValue = it?.hasError

                    // An error hides the save-card box; otherwise canSave decides. A null result
                    // sets hasError to false and hides the box.
                    if (hasErrorValue==true){
                        saveCard.visibility = View.GONE
                        hasError = true
                    } else {
                        hasError = false
                        if (it?.canSave==true){
                            saveCard.visibility = View.VISIBLE
                        } else {
                            saveCard.visibility = View.GONE
                        }
                    }

                    val cardDownTime = Util.getCardDownTimeSeverityText(detailsItem.data, it?.bankCode, it?.brand, it?.type)
                    val cardDownTimeColor = Util.getCardDownTimeSeverityTextColor(detailsItem.data, it?.bankCode, it?.brand, it?.type)

                    // The severity is looked up for the card's bank, brand and type. A severe
                    // level makes validate() keep Pay disabled.
                    isDownTimeSevere = Util.shouldDisableCardPaymentOption(Util.getCardPaymentDownTimeSeverity(detailsItem.data, it?.bankCode, it?.brand, it?.type))
                    isEligibleForAutopay = it?.autoPay?.eligible == true

                    // An ineligible autopay card shows the bank's message, or a generic one, as
                    // the card-number error. validateCard and the format watcher leave that error
                    // in place while the card stays ineligible.
                    if (isAutopayPayment==true && !isEligibleForAutopay){
                        val bankMessage = it?.autoPay?.message?: "Something went wrong"
                        cardNumberLayout.error = bankMessage
                    }

                    if (!cardDownTime.isNullOrEmpty()) {
                        cardDownTimeTextView.visibility = View.VISIBLE
                        cardDownTimeTextView.text = cardDownTime

                        // A colour of 0 means there is no colour resource, so the text keeps its
                        // current colour.
                        if (cardDownTimeColor != 0) {
                            viewHolder.itemView.context?.let { resContext ->
                                cardDownTimeTextView.setTextColor(ContextCompat.getColor(resContext, cardDownTimeColor))
                            }
                        }
                    } else cardDownTimeTextView.visibility = View.GONE
                })
            }
            else {
                viewModel.cardBinCheck.observe(context, {
                    var hasErrorValue = it?.hasError

                    if (hasErrorValue==true){
                        saveCard.visibility = View.GONE
                        hasError = true
                    } else {
                        hasError = false
                        if (it?.canSave==true){
                            saveCard.visibility = View.VISIBLE
                        } else {
                            saveCard.visibility = View.GONE
                        }
                    }

                val cardDownTime = Util.getCardDownTimeSeverityText(detailsItem.data, it?.bankCode, it?.brand, it?.type)
                val cardDownTimeColor = Util.getCardDownTimeSeverityTextColor(detailsItem.data, it?.bankCode, it?.brand, it?.type)

                isDownTimeSevere = Util.shouldDisableCardPaymentOption(Util.getCardPaymentDownTimeSeverity(detailsItem.data, it?.bankCode, it?.brand, it?.type))

              // Any exception while applying the offer is printed and skipped, so the down-time
              // update below still runs.
              try {
                  var applicableBankOffer = it?.applicableBankOffer
                  // No applicable offer clears the offer text and the offer id that Pay sends.
                  if(applicableBankOffer==null){
                      cardOfferTextView.text = ""
                      cardOfferTextView.visibility = View.GONE
                      bankOfferId = null
                  } else {
                      // An offer with an empty message still stores its id but leaves the text
                      // view unchanged.
                      if(!applicableBankOffer.message.isNullOrEmpty()){
                          cardOfferTextView.text = applicableBankOffer.message
                          cardOfferTextView.visibility = View.VISIBLE
                          viewHolder.itemView.context?.let { resContext ->
                              cardOfferTextView.setTextColor(ContextCompat.getColor(resContext, Util.getCardOfferTextColor(applicableBankOffer.messageType)))
                          }
                      }
                      bankOfferId = applicableBankOffer.offerId
                  }
              } catch (e: Exception){
                  e.printStackTrace()
              }

                if (!cardDownTime.isNullOrEmpty()) {
                    cardDownTimeTextView.visibility = View.VISIBLE
                    cardDownTimeTextView.text = cardDownTime

                    if (cardDownTimeColor != 0) {
                        viewHolder.itemView.context?.let { resContext ->
                            cardDownTimeTextView.setTextColor(ContextCompat.getColor(resContext, cardDownTimeColor))
                        }
                    }
                } else cardDownTimeTextView.visibility = View.GONE
            })
        }
    }

    /**
     * Sent with Pay. It is set from the BIN result and cleared when no offer applies, when the
     * option has no card offers, or while the typed number is still short (see CardFormatWatcher).
     */
    private var bankOfferId: String? = null

    /**
     * A disabled Pay button is drawn at half opacity.
     */
    private fun enablePayNowButton(value: Boolean) {
        if (!value) {
            payNow.alpha = 0.5f
            payNow.isEnabled = false
        } else {
            payNow.alpha = 1f
            payNow.isEnabled = true
        }
    }

    private fun initUI(viewHolder: ViewHolder) {
        paymentOptionIcon = viewHolder.itemView.findViewById(R.id.paymentOptionIcon)
        paymentOptionText = viewHolder.itemView.findViewById(R.id.paymentOptionText)
        paymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.paymentOptionRootLayout)
        paymentOptionRecycler = viewHolder.itemView.findViewById(R.id.paymentOptionRecycler)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentOptionDivider)
        paymentOptionArrow = viewHolder.itemView.findViewById(R.id.paymentOptionArrow)
        paymentOptionCard = viewHolder.itemView.findViewById(R.id.paymentOptionCard)
        creditCardLayout = viewHolder.itemView.findViewById(R.id.credit_card_layout)
        creditMaterialCard = viewHolder.itemView.findViewById(R.id.card_details_card)
        cardCardLayout = viewHolder.itemView.findViewById(R.id.card_card_layout)
        cardNumberLayout = viewHolder.itemView.findViewById(R.id.card_number_layout)
        cardNumber = viewHolder.itemView.findViewById(R.id.card_number)
        cardHolderNameLayout = viewHolder.itemView.findViewById(R.id.card_holder_name_layout)
        cardHolderName = viewHolder.itemView.findViewById(R.id.card_holder_name)
        cardDateLayout = viewHolder.itemView.findViewById(R.id.card_date_layout)
        cardDate = viewHolder.itemView.findViewById(R.id.card_date)
        cardCvvLayout = viewHolder.itemView.findViewById(R.id.card_cvv_layout)
        cardCVV = viewHolder.itemView.findViewById(R.id.card_cvv)
        autoPayLearnMore = viewHolder.itemView.findViewById(R.id.auto_pay_learn_more)
        saveCard = viewHolder.itemView.findViewById(R.id.save_card_checkbox)
        payNow = viewHolder.itemView.findViewById(R.id.pay_now_button)
        topDivider = viewHolder.itemView.findViewById(R.id.paymentOptionTopDivider)
        bottomDivider = viewHolder.itemView.findViewById(R.id.paymentOptionBottomDivider)
        autopayCheckbox = viewHolder.itemView.findViewById(R.id.autopay_checkbox)
        cardDownTimeTextView = viewHolder.itemView.findViewById(R.id.card_down_time_text_view)
        cardOfferTextView = viewHolder.itemView.findViewById(R.id.card_offer_text_view)
        offerViewPager = viewHolder.itemView.findViewById(R.id.offerViewPager)
        offerViewPagerIndicator = viewHolder.itemView.findViewById(R.id.offerPagerIndicator)
        offersCountText = viewHolder.itemView.findViewById(R.id.paymentOptionOfferCount)
        // Offers show only for the CARD payment method. A null long description becomes an empty
        // string.
        var list = detailsItem.bankOffers?.map { BankOffer(it?.image,it?.longDescription?: "") }
        if(!list.isNullOrEmpty() && detailsItem.paymentMethod == PaymentMethod.CARD.value){
            // A single offer hides the indicator. With two or more offers, each detail gets a
            // trailing newline.
            if(list.size<2){
                offerViewPagerIndicator.visibility = View.GONE
            } else {
                offerViewPagerIndicator.visibility = View.VISIBLE
                list = list.map { BankOffer(it.image,"${it.details}\n") }
            }
            offerViewPager.adapter = OffersAdapter(context, list)
            offerViewPager.visibility = View.VISIBLE
            // Pages advance every 5000 ms.
            offerViewPager.autoScroll(5000)
            // A count of 1 gives "1 offer" and 3 gives "3 offers".
            if(list.size==1){
                offersCountText.text = "1 offer"
            } else {
                offersCountText.text = "${list.size} offers"
            }
            offersCountText.visibility = View.VISIBLE
        } else {
            offerViewPager.visibility = View.GONE
            offersCountText.visibility = View.GONE
            bankOfferId = null
        }

        ThemeUtil.decorateTextView(paymentOptionText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setBackground2(paymentOptionRootLayout)
        ThemeUtil.removeCardBorder(paymentOptionCard)
        ThemeUtil.setTextColor1(paymentOptionText)
        ThemeUtil.setRightChevronDrawable(paymentOptionArrow)

        ThemeUtil.setBackground2(creditCardLayout)
        ThemeUtil.setCreditCardBackground(creditMaterialCard)
        ThemeUtil.setPrimaryButtonColor(payNow)
        ThemeUtil.setFontFamily(payNow, FontType.MEDIUM)
        ThemeUtil.setTextColor1(cardNumber)
        ThemeUtil.setEmiCardHintTextColor(cardNumber)
        ThemeUtil.setFontFamily(cardNumber, FontType.REGULAR)
        ThemeUtil.setTextColor1(cardHolderName)
        ThemeUtil.setEmiCardHintTextColor(cardHolderName)
        ThemeUtil.setFontFamily(cardHolderName, FontType.REGULAR)
        ThemeUtil.setTextColor1(cardDate)
        ThemeUtil.setEmiCardHintTextColor(cardDate)
        ThemeUtil.setFontFamily(cardDate, FontType.REGULAR)
        ThemeUtil.setTextColor1(cardCVV)
        ThemeUtil.setEmiCardHintTextColor(cardCVV)
        ThemeUtil.setFontFamily(cardCVV, FontType.REGULAR)
        ThemeUtil.setCheckboxTextColor(saveCard)
        ThemeUtil.setCheckBoxColor(saveCard)
        ThemeUtil.setFontFamily(saveCard, FontType.REGULAR)
        ThemeUtil.setCheckboxTextColor(autopayCheckbox)
        ThemeUtil.setCheckBoxColor(autopayCheckbox)
        ThemeUtil.setFontFamily(autopayCheckbox, FontType.REGULAR)
        viewContext = viewHolder.root.context
    }

    private lateinit var offerViewPager: WrapContentHeightViewPager
    private lateinit var offerViewPagerIndicator: TabLayout
    private lateinit var offersCountText: TextView
    lateinit var viewPagerAdapter: OffersAdapter

    private fun inFlateUI(viewHolder: ViewHolder) {
        paymentOptionIcon.background = ContextCompat.getDrawable(viewHolder.itemView.context, ThemeUtil.getOptionImageDrawable(PaymentMethod.CARD))
        val label = detailsItem.uiConfig?.label ?: title
        paymentOptionText.text = label
        // All three header views are set fully opaque on each bind.
        paymentOptionText.alpha = 1f
        paymentOptionIcon.alpha = 1f
        paymentOptionArrow.alpha = 1f
    }

    private fun setClickListnerner(viewHolder: ViewHolder) {


        saveCard.setOnCheckedChangeListener { buttonView, isChecked -> shouldSave = isChecked }

        paymentOptionRootLayout.setOnClickListener {
            when {
                // Taps toggle by the form's current visibility: a hidden form asks for expansion
                // and a shown form asks for collapse. The item does not change its own views here.
                creditCardLayout.visibility == View.GONE                                -> {
                    expansionStateListener.onStateChange(true, this);
                }

                else                                                                    -> expansionStateListener.onStateChange(false, this)
            }
        }

        // Pay reads the fields at tap time and does nothing when paymentDetails is null.
        payNow.setOnClickListener {
            Util.hideSoftKeyboard(context)
            viewHolder.root.clearFocus()
            val cardExpiryInfo = getCardExpiryInfo()
            // "08/27" gives month "08" and year "27". Text without a slash goes entirely into the
            // month and leaves the year empty. Split always returns at least one element, so index
            // 0 exists even for empty text.
            val expiryMonth = cardExpiryInfo[0]
            val expiryYear = cardExpiryInfo.getOrElse(1) { "" }
            val name = cardHolderName.text.toString()
            // The formatter's spaces are stripped, so "4111 1111 1111 1111" becomes
            // "4111111111111111".
            val number = removeSpaces(cardNumber.text)
            val cvv = cardCVV.text.toString()
            val shoulSave = shouldSave
            val card = CardDetails(name, number, expiryMonth, expiryYear, cvv, shoulSave)
            paymentDetails?.let {
                paymentListener.onCardPaymentInitiated(detailsItem, it, card, bankOfferId)
            }
        }

        // Setting a listener makes the form clickable, so taps on its empty areas are consumed
        // here and do not reach its parents.
        creditCardLayout.setOnClickListener {
        }

    }

    private fun getCardExpiryInfo(): Array<String> {
        // trim drops spaces and control characters (everything up to ' ') from both ends before
        // the split.
        val string = cardDate.text.toString().trim { it <= ' ' }
        val pattern = Regex("/")
        return pattern.split(string).toTypedArray()
    }

    override fun getLayout(): Int {
        return R.layout.item_payment_option
    }

    private fun validate() {
        // This cheap gate runs before the full checks. The 16 counts the formatter's spaces: "4111
        // 1111 1111 1" has 16 characters but only 13 digits. A null hasError, meaning no BIN
        // result yet, also blocks.
        if (cardNumber.text.length < 16 || cardCVV.text.length < 3 || cardDate.text?.length == 0 || hasError != false) {
            enablePayNowButton(false)
            return
        }

        // All four checks run before their results are combined, so each field shows or clears its
        // own error in one pass.
        var isExpiryDateValid = validateExpiryDate()
        var isCardNumberValid = validateCard()
        var isCvvValid = validateCVV()
        var isNameValid = validateName(cardHolderName.text.toString())

        if (isExpiryDateValid && isCardNumberValid && isCvvValid && isNameValid && !isDownTimeSevere) setupCardDetail()
        else {
            enablePayNowButton(false)
            return
        }
        // Autopay also needs eligibility from the BIN result, on top of valid fields.
        if(isAutopayPayment == true){
            enablePayNowButton(isEligibleForAutopay)
        } else {
            enablePayNowButton(true)
        }
    }

    private fun setupViewsForCardDetails() {
        cardCVV.setText("")
        // Caps the formatted number at 23 characters, the length at which the format watcher moves
        // focus to the name field.
        cardNumber.filters = arrayOf<InputFilter>(android.text.InputFilter.LengthFilter(16 + 7))
        val formatWatcher = CardFormatWatcher(cardNumber)
        cardNumber.addTextChangedListener(formatWatcher)
        cardNumber.requestFocus()

        cardDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                datePreviousTest = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > 0) {
                    cardDateLayout.setError(null)
                }

                editable?.let {
                    // Deleting from a three-character text such as "12/" removes the slash and the
                    // digit before it, leaving "1". The replace re-runs this watcher, and return
                    // skips the rest of this pass.
                    if (datePreviousTest.length > editable.length && datePreviousTest.length == 3) {
                        val length: Int = editable.length
                        editable.replace(0, length, editable.toString().substring(0, editable.toString().length - 1))
                        return
                    }
                    // Typing rebuilds the text from its first four digits, so "12" becomes "12/"
                    // and "123" becomes "12/3".
                    if (!isInputCorrect(it)) {
                        val length = it.length
                        val digit: CharArray = getDigitArray(it)
                        val st = "${concatString(digit)}"
                        it.replace(0, length, st)
                    }
                    //if last number then go to CVV
                    if (editable.length == 5) cardCVV.requestFocus()
                }
            }

        })

    }

    /**
     * Removes every whitespace character, not only the formatter's spaces.
     */
    fun removeSpaces(s: Editable): String {
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(s)
        return matcher.replaceAll("")
    }

    /**
     * AMEX numbers are grouped 4-6-5, so "378282246310005" becomes "3782 822463 10005". Other
     * numbers get a space after every four characters except at the end, so "4111111111111111"
     * becomes "4111 1111 1111 1111". A null cardScheme compares unequal to "AMEX".
     */
    private fun formatNumber(cardNumber: String): String {
        var fstring = ""
        fstring = if (!cardScheme.equals("AMEX", ignoreCase = true))
            cardNumber.replace("(.{4})(?!$)".toRegex(), "$1 ")
        else
            cardNumber.replace("^(.{4})(?!$)".toRegex(), "$1 ").replace("^(.{4}\\s.{6})(?!$)".toRegex(), "$1 ")
        return fstring
    }

    private fun validateExpiryDate(): Boolean {
        var formatname: Pattern = Pattern.compile("\\s")
        var matcher = formatname.matcher(cardNumber.text.toString())
        var cardNumberWithoutSpace = matcher.replaceAll("")
        val cardType: String = this.newCreditCardValidator.quickCardType(cardNumberWithoutSpace)
        // MAESTRO cards skip the expiry check entirely.
        if (cardType == "MAESTRO") {
            return true
        }

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the + 1.
        val month = calendar.get(Calendar.MONTH) + 1

        val string = cardDate.text.toString().trim { it <= ' ' }
        val pattern = Regex("/")
        val split = pattern.split(string)
        if (split.size < 2) {
            cardDateLayout.setError("Not in MM/YY format")
            return false
        }

        if (split[0].length != 2 || split[1].length != 2) {
            cardDateLayout.setError("Not in MM/YY format")
            return false
        }
        if (!(split[0].toInt() >= 1 && split[0].toInt() <= 12)) {
            cardDateLayout.setError("Not a valid month")
            return false
        }

        // Gives the two-digit current year; for example, 2025 gives 25.
        val substring = year % 2000

        if (substring > split[1].toInt()) {
            cardDateLayout.setError("Card expired")
            return false
        }

        // The expiry month itself still counts as valid: in June 2025, "06/25" passes and "05/25"
        // is expired.
        if (substring == split[1].toInt() && split[0].toInt() < month) {
            cardDateLayout.setError("Card expired")
            return false
        }

        // Two-digit years above 69 are rejected, so "12/70" shows "Enter a valid year".
        if (split[1].toInt() > 69) {
            cardDateLayout.setError("Enter a valid year")
            return false
        }


        cardDateLayout.setError(null)
        return true

    }

    private fun validateCard(): Boolean {
        var formatname: Pattern = Pattern.compile("\\s")
        var matcher = formatname.matcher(cardNumber.text.toString())
        var cardNumberWithoutSpace = matcher.replaceAll("")
        var validation: Boolean = this.newCreditCardValidator.isValid(cardNumberWithoutSpace)

        if (validation) {
            // Unless isAutopayPayment is false or the card is eligible, the existing error, such
            // as the bank message from the BIN observer, is kept even for a valid number.
            if (isAutopayPayment == false || isEligibleForAutopay){
                cardNumberLayout.setError(null) }
            return true
        }
        cardNumberLayout.setError("Please Enter a Valid Card Number")
        return false

    }

    private fun validateCVV(): Boolean {
        var formatname: Pattern = Pattern.compile("\\s")
        var matcher = formatname.matcher(cardNumber.text.toString())
        var cardNumberWithoutSpace = matcher.replaceAll("")
        var cardType: String = this.newCreditCardValidator.quickCardType(cardNumberWithoutSpace)
        // MAESTRO cards pass this check with any CVV, but the length gate in validate() still
        // applies.
        if (cardType == "MAESTRO") {
            cardCvvLayout.setError(null)
            return true
        }

        var cvvWhitespace: Pattern = Pattern.compile("\\s")
        var cvvMatcher = cvvWhitespace.matcher(cardCVV.text.toString())
        // Whitespace in the CVV is ignored before the length check.
        var cvv = cvvMatcher.replaceAll("")
        if (cvv.length < 3) {
            cardCvvLayout.setError("Invalid CVV")
            return false
        }
        cardCvvLayout.error = ""
        return true
    }

    /**
     * Fills card from the current fields on each fully valid validate().
     */
    private fun setupCardDetail() {

        card = Card()
        var pattern: Pattern = Pattern.compile("\\s")
        var matcher: Matcher = pattern.matcher(cardNumber.text.toString())
        card?.cardNumber = matcher.replaceAll("")
        card?.name = cardHolderName.text.toString()
        card?.cvv = cardCVV.text.toString()
        val string = cardDate.text.toString().trim { it <= ' ' }
        val dateSeparator = Regex("/")
        var split = dateSeparator.split(string)
        // Fallback expiry used when the entered date is not a valid MM/YY
        var month = "12"
        var year = "49"
        // Only MAESTRO cards reach this point with an unchecked date, since validate() calls this
        // only after validateExpiryDate passes. For example, "13/25" fails the month bound and
        // takes the fallback.
        if (split.size == 2 && split[0].length == 2 && split[0].toInt() <= 12 && split[0].toInt() > 0 && split[1].length == 2) {
            month = split[0]
            year = split[1]
        }
        var formatname: Pattern = Pattern.compile("\\s")
        var cardNumberMatcher = formatname.matcher(cardNumber.text.toString())
        var cardNumberWithoutSpace = cardNumberMatcher.replaceAll("")
        var cardType: String = this.newCreditCardValidator.quickCardType(cardNumberWithoutSpace)
        if (cardType == "MAESTRO") {
            card?.expiryMonth = month.toInt()
            card?.expiryYear = year.toInt()
        } else {
            card?.expiryMonth = month.toInt()
            card?.expiryYear = year.toInt()
        }

        card?.shouldSave = saveCard.isChecked

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Every edit in any of the four fields re-runs validate().
     */
    override fun afterTextChanged(p0: Editable?) {
        validate()
    }

    /**
     * Keeps the number grouped, updates the scheme image, and sends digits to CardDataListener
     * when the first six become known or change.
     */
    inner class CardFormatWatcher(private val cardNumberView: EditText) : TextWatcher {
        private var initialCardNumber: String? = null

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // An insertion at position 0 that replaces nothing and has fewer than 19 characters is
            // left to afterTextChanged.
            if (count < 19 && start == 0 && before == 0) {
                return
            }
            // An insertion of more than six characters that replaces fewer, such as a paste,
            // reports the first six non-space characters at once.
            if (count > 6 && before < count) {
                val stringBuilder = StringBuilder()
                for (i in 0 until s.length) {
                    val c = s[i]
                    if (!c.isWhitespace()) {
                        stringBuilder.append(c)
                    }
                }
                listener.first6digits(stringBuilder.subSequence(0,6).toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            cardPreviousText = s.toString()
        }

        override fun afterTextChanged(s: Editable) {

            // An empty field resets the scheme image and stops.
            if (s.isEmpty()) {
                PaymentUtils.setCardTypeImage("NONE", cardNumberView)
                return
            }
            if (s.isNotEmpty() && (isAutopayPayment == false || isEligibleForAutopay)) {
                cardNumberLayout.setError(null)
            }
            var cardDigits: String = removeSpaces(s)
            cardScheme = newCreditCardValidator.quickCardType(cardDigits)

            PaymentUtils.setCardTypeImage(cardScheme, cardNumberView)

            // The sixth typed digit grows the text from six to seven characters ("4111 1" to "4111
            // 11"), which sends those six digits. A number of 18 or more characters filled into an
            // empty field sends cardDigits as well.
            if ((s.length == 7 && cardPreviousText.length == 6) || (s.length >= 6 + 12 && cardPreviousText.length == 0)) {
                listener.first6digits(cardDigits)
            } else {
                // While the number is still short, the error, down-time text and offer text from
                // an earlier number are cleared and the offer id is dropped.
                if (s.length < 7 && cardPreviousText.length < 6) {
                    cardNumberLayout.setError(null)
                    cardDownTimeTextView.text = ""
                    cardDownTimeTextView.visibility = View.GONE
                    cardOfferTextView.text = ""
                    cardOfferTextView.visibility = View.GONE
                    bankOfferId = null
                }
            }

            var formattedNumber = formatNumber(cardDigits)

            // Rewriting the text re-enters this watcher. The equality check ends that loop once
            // the text is already formatted.
            if (s.toString() != formattedNumber) {
                s.clear()
                s.insert(0, formattedNumber)
            }
            // A longer number whose first six digits changed (a leading digit edited, or the whole
            // number replaced) is looked up again.
            if (s.length == 7) initialCardNumber = cardDigits
            else if (s.length > 7) {
                cardDigits = cardDigits.substring(0, 6)
                if (cardDigits != initialCardNumber) {
                    initialCardNumber = cardDigits.substring(0, 6)
                    listener.first6digits(cardDigits)
                }
            }

            //if last number then go to cardHolder
            if (s.length == 23) cardHolderName.requestFocus()

        }
    }

    /**
     * Set by the BIN observer. While it is true, validate() keeps Pay disabled.
     */
    private var isDownTimeSevere : Boolean = false

    /**
     * Accepts at most five characters, and index 2 is never checked. Every other index must be a
     * digit, except that while the text grows, index 1 is judged by whether index 2 holds '/'. So
     * "12/3" passes, while "123" fails and is rebuilt.
     */
    private fun isInputCorrect(editable: Editable): Boolean {
        var isCorrect = editable.length <= 2 + 3

        val length = editable.length
        for (i in 0 until length) {
            isCorrect = isCorrect and if (i > 0 && i == 1 && editable.toString().length > datePreviousTest.length) {
                editable.length > 2 && '/' == editable[2]
            } else if (i != 2) {
                Character.isDigit(editable[i])
            } else {
                continue
            }
        }

        return isCorrect


    }

    /**
     * Collects at most the first four digits. Unused slots keep the zero character, which
     * concatString skips.
     */
    private fun getDigitArray(editable: Editable): CharArray {
        val digits = CharArray(4)
        var index = 0
        var i = 0
        while (i < editable.length && index < 4) {
            val current = editable[i]
            if (Character.isDigit(current)) {
                digits[index] = current
                index += 1
            }
            i += 1
        }
        return digits
    }

    /**
     * Joins the filled digits and puts '/' after the second one, so digits 1, 2, 3 give "12/3" and
     * digits 1, 2 give "12/".
     */
    private fun concatString(digits: CharArray): String {
        val datePlaceHolderBuilder = StringBuilder()
        for (i in digits.indices) {
            if (digits[i].toInt() != 0) {
                datePlaceHolderBuilder.append(digits[i])
                if (i > 0 && i < digits.size - 1 && i == 1) {
                    datePlaceHolderBuilder.append('/')
                }
            }
        }
        return datePlaceHolderBuilder.toString()
    }

    override fun collapseItem() {
        animationSlideUp(context)
    }

    override fun expandItem() {
        animationSlideDown(context)
    }

    /**
     * Views switch at once and nothing is animated. Each expansion runs setupViewsForCardDetails,
     * which also clears the CVV.
     */
    private fun animationSlideDown(context: Activity) {
        creditCardLayout.visibility = View.VISIBLE
        paymentOptionArrow.rotation = 90f
        paymentOptionDivider.visibility = View.GONE
        setupViewsForCardDetails()
        Util.showKeyboard(cardNumber, context)
    }

    private fun animationSlideUp(context: Activity) {
        // 360 degrees draws the arrow as at rest, undoing the 90 set on expand.
        paymentOptionArrow.rotation = 360f
        if (hideDivider || PaymentModule.tenantId == Constant.TENANT_UNLMTD){
            paymentOptionDivider.visibility = View.GONE
        } else {
            paymentOptionDivider.visibility = View.VISIBLE
        }
        creditCardLayout.visibility = View.GONE
        Util.hideSoftKeyboard(context)
    }

    /**
     * Any non-empty text passes, even a single space.
     */
    private fun validateName(name: String): Boolean {
        if (name.length > 0) {
            cardHolderNameLayout.error = ""
            return true
        } else {
            cardHolderNameLayout.error = "Name cannot be empty"
            return false
        }
    }


}
