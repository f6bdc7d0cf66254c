package com.brabevex.android.subscription;

import com.brabevex.android.subscription.data.BankAccountRequest;

/** The bank account form of a termination refund and the presenter that saves it. */
public interface BankDetailsContract {

    interface BankDetailsView {
        void setPresenter(BankDetailsPresenter presenter);

        void showProgress();

        void hideProgress();

        void onBankAdded();

        void onBankAddFailed();
    }

    interface BankDetailsPresenter {
        void saveBankDetails(BankAccountRequest bankAccount);
    }
}
