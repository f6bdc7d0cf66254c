package com.brabevex.android.listeners;

/**
 * Told when an offer code is chosen in a list of offers (the voucher list and its fragment).
 */
public interface CodeSelectionListener {

    void onCodeSelected(String code);
}
