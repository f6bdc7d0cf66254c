/*
 * Asks for a card's security code in a title-less dialog and hands it to a CvvListener.
 * newInstance packs holder name, card number, card type and a masked flag into the arguments.
 * onCreate unpacks them and, if no listener was set, looks for one on the target fragment, then
 * the parent fragment, then the activity. Next either passes the code on and dismisses, or marks
 * the field with an error.
 */
package com.brabevex.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.CardBrandIcons;

public class CVVInputDialog extends DialogFragment {

    private BrabevexTextView maskedCardNumberText;
    private BrabevexTextView nextButton;
    private AppCompatEditText cvvInput;
    private String cardNumber;
    private String holderName;
    private String cardType;
    /**
     * When false, cardNumber holds a full number and only its last four digits are shown; when
     * true it is shown as given.
     */
    private Boolean isMasked;
    CvvListener listener;

    public static CVVInputDialog newInstance(String holderName, String cardNumber, String cardType, Boolean isMasked) {
        CVVInputDialog fragment = new CVVInputDialog();
        Bundle args = new Bundle();
        args.putString(holderNameKey, holderName);
        args.putString(cardNumberKey, cardNumber);
        args.putString(cardTypeKey, cardType);
        args.putBoolean(isMaskedKey, isMasked);
        fragment.setArguments(args);
        return fragment;
    }

    public static String cardNumberKey = "card_number";
    public static String holderNameKey = "holder_name";
    public static String cardTypeKey= "card_type";
    public static String isMaskedKey= "is_masked";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            cardNumber = getArguments().getString(cardNumberKey);
            holderName = getArguments().getString(holderNameKey);
            cardType = getArguments().getString(cardTypeKey);
            isMasked = getArguments().getBoolean(isMaskedKey);
        }
        super.onCreate(savedInstanceState);
        // A listener passed to setListener before onCreate is kept; the fallbacks are checked only
        // when none was set.
        if (listener == null) {
            if (getTargetFragment() instanceof CvvListener) {
                listener = (CvvListener) getTargetFragment();
            } else if (getParentFragment() instanceof CvvListener) {
                listener = (CvvListener) getParentFragment();
            } else if (getActivity() instanceof CvvListener) {
                listener = (CvvListener) getActivity();
            }
        }
    }

    public void setListener(CvvListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cvv_input, container, false);
        // Window features must be requested before the dialog's content is set, and DialogFragment
        // sets it after this.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindViews(view);
        CardBrandIcons.setCardIcon(cardType, maskedCardNumberText);
        applyCvvLengthFilter();
        return view;
    }

    public void bindViews(View view){
        nextButton = view.findViewById(R.id.next_button);
        maskedCardNumberText = view.findViewById(R.id.masked_card_number);
        cvvInput = view.findViewById(R.id.cvv_number);
        BrabevexTextView name = view.findViewById(R.id.card_holder_name);
        name.setText(holderName);
        // cardNumber needs at least four characters here. Example: "1234567812345678" shows as
        // "XXXX XXXX XXXX 5678".
        if (!isMasked) {
            maskedCardNumberText.setText("XXXX XXXX XXXX "+cardNumber.substring(cardNumber.length()-4,cardNumber.length()));
        } else {
            maskedCardNumberText.setText(cardNumber);
        }

        nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        // More than 2 characters passes. With the length filter that means exactly 3, or 3 to 4
        // for AMEX.
        if (cvvInput.getText().length() > 2) {
            if (listener != null) {
                listener.onCvvEntered(cvvInput.getText().toString());
            }

            Analytics.trackCvvEntered(true);

            getDialog().dismiss();
        } else if ((cardType.equals("MAESTRO"))) {
            if (listener != null) {
                listener.onCvvEntered("111");
            }
            Analytics.trackCvvEntered(true);
            getDialog().dismiss();
        }
        else {
            cvvInput.setError("Enter valid CVV");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to open with the dialog; onResume then moves focus to the CVV
        // field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        cvvInput.requestFocus();
    }

    /**
     * Receives the entered code, or the MAESTRO fallback, once Next is accepted.
     */
    public interface CvvListener{
        void onCvvEntered(String cvvNumber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * setFilters replaces any existing filters. Input is capped at 4 characters for AMEX and 3 for
     * every other type. cardType must not be null.
     */
    public void applyCvvLengthFilter() {
        if(cardType.equals("AMEX")) {
            cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }
    }
}
