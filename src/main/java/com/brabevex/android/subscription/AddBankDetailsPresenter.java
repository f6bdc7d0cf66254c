/*
 * Sends the refund bank account to the subscription service asynchronously and reports the outcome
 * to the view. Each outcome hides the progress first. A successful HTTP answer then calls
 * onBankAdded, while a non-2xx status or a network failure both call onBankAddFailed. It does not
 * call showProgress itself.
 */
package com.brabevex.android.subscription;

import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.subscription.data.BankAccountRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Saves the bank account a termination refund goes to. */
public class AddBankDetailsPresenter implements BankDetailsContract.BankDetailsPresenter {

    private final BankDetailsContract.BankDetailsView view;

    public AddBankDetailsPresenter(BankDetailsContract.BankDetailsView view) {
        this.view = view;
    }

    @Override
    public void saveBankDetails(BankAccountRequest bankAccount) {
        SubscriptionService.getInstance().addBankAccount(bankAccount).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                view.hideProgress();
                // isSuccessful covers 2xx codes only; the response body is never read.
                if (response.isSuccessful()) {
                    view.onBankAdded();
                } else {
                    view.onBankAddFailed();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.hideProgress();
                view.onBankAddFailed();
            }
        });
    }
}
