/*
 * Shows a bank-account form inside a SubscriptionActivity and submits it through a presenter.
 * Tapping the button runs the Saripaar Validator over the annotated fields. On success,
 * onValidationSucceeded shows progress, builds a BankAccountRequest from the fields and the
 * session user's identifier, and passes it to the presenter. The presenter reports back through
 * the BankDetailsView callbacks, and onBankAdded shows a success message and pops this fragment.
 * setPresenter must be called before a valid submission, because saveBankDetails dereferences the
 * presenter. The host activity is cast to SubscriptionActivity, so another host would fail with a
 * ClassCastException.
 */
package com.brabevex.android.subscription;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.subscription.data.BankAccountRequest;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.util.SessionManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class AddBankDetailsFragment extends BaseFragment implements BankDetailsContract.BankDetailsView,Validator.ValidationListener {

    /**
     * Supplied from outside through setPresenter, and never created here.
     */
    BankDetailsContract.BankDetailsPresenter presenter;

    @BindView(R.id.bank_name)
    @NotEmpty
    AppCompatEditText mBankName;

    @BindView(R.id.account_holder_name)
    @NotEmpty
    AppCompatEditText mAccountHolderName;

    @BindView(R.id.account_number)
    @NotEmpty
    @Pattern(regex = "^[0-9]*$", message = "Enter a valid account number")
    AppCompatEditText mBankAccountNumber;

    /**
     * The pattern requires exactly 11 characters: four letters, a literal 0, then six letters or
     * digits, so "ABCD0123456" matches and "ABCD1123456" does not.
     */
    @BindView(R.id.ifsc)
    @Pattern(regex = "^[A-Za-z]{4}0[A-Z0-9a-z]{6}$",message = "Enter a valid IFSC code")
    AppCompatEditText mIFSCCode;

    @BindView(R.id.bank_address)
    @NotEmpty
    AppCompatEditText mBranchAddress;

    @BindView(R.id.add_bank_detail)
    @NotEmpty
    BrabevexButton mAddBankDetail;

    ProgressDialog progressDialog;

    Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null) {
            ((SubscriptionActivity) getActivity()).setToolbarTitle("Add New Bank Account");
        }
        // The Validator reads the rule annotations on this fragment's fields, so those fields must
        // be bound (done in onCreateView) before validate is called.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_bank_details, container, false);
        ButterKnife.bind(this, view);
        // Submitting only triggers validation, and the result arrives in onValidationSucceeded or
        // onValidationFailed.
        mAddBankDetail.setOnClickListener((v)->onSubmitClicked(v));
        return view;
    }

    private void onSubmitClicked(View v) {
        validator.validate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused for later saves.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Saving...");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onBankAdded() {
        // Both checks skip the work when the fragment is no longer attached, which avoids
        // dereferencing a null activity or manager.
        if(getFragmentManager()!= null && getActivity() != null) {
            ((SubscriptionActivity)getActivity()).showSuccessMessage(getResources().getString(R.string.bank_added_message));
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBankAddFailed() {

    }

    public void saveBankDetails(BankAccountRequest bankAccount) {
        presenter.saveBankDetails(bankAccount);
    }
    @Override
    public void setPresenter(BankDetailsContract.BankDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValidationSucceeded() {
        showProgress();
        BankAccountRequest bankAccount = new BankAccountRequest();
        bankAccount.setBankName(mBankName.getText().toString());
        bankAccount.setAccountNumber(mBankAccountNumber.getText().toString());
        bankAccount.setBranchAddress(mBranchAddress.getText().toString());
        bankAccount.setIfscCode(mIFSCCode.getText().toString());
        bankAccount.setAccountHolderName(mAccountHolderName.getText().toString());
        // The identifier comes from the session's user profile rather than from the form.
        bankAccount.setUserIdentifier(SessionManager.getInstance().getUserProfile().getUserIdentifier());
        saveBankDetails(bankAccount);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Focus moves to the first failing field, so the user lands on the earliest error.
        if(errors.size()>0)
            errors.get(0).getView().requestFocus();

        // Each failing text field shows its collated message inline, while a failure on any other
        // view shows a generic toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages
            if (view instanceof AppCompatEditText) {
                ((AppCompatEditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), "Validation failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDetach() {
        // Restores the host's overlay and toolbar title before detaching, which reverses the title
        // set in onCreate.
        if(getActivity() != null) {
            ((SubscriptionActivity) getActivity()).hideOverlay();
            ((SubscriptionActivity)getActivity()).setToolbarTitle("My Subscription");
        }
        super.onDetach();
    }
}
