/*
 * Carries the refund bank account as a write-only form object: the screen fills it through setters
 * and Gson serialises the private fields under their snake_case names. Any setter that is never
 * called leaves its field null, which Gson by default leaves out of the JSON.
 */
package com.brabevex.android.subscription.data;

import com.google.gson.annotations.SerializedName;

/** A bank account the termination refund is paid into. */
public class BankAccountRequest {
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("branch_address")
    private String branchAddress;
    /**
     * Serialised as ifsc_code; no format check happens here.
     */
    @SerializedName("ifsc_code")
    private String ifscCode;
    @SerializedName("account_holder_name")
    private String accountHolderName;
    @SerializedName("user_identifier")
    private String userIdentifier;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
