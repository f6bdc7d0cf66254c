/*
 * Fills a fixed layout from the launch intent's extras and closes when the done button is tapped.
 */
package com.brabevex.android.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevex.android.R;

/**
 * Shown once the checkout's payment is made: the amount paid, how, and the payment's id
 * (extras amount, payment_mode, payment_id).
 */
public class OrderConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        // A missing amount is passed to the R.string.rs format as an empty string, so the field
        // still shows that format's own text.
        String amount = getIntent().getStringExtra("amount");
        // payment_id is read as an int, so when it is absent the reference line shows 0.
        int paymentId = getIntent().getIntExtra("payment_id", 0);
        ((TextView) findViewById(R.id.order_confirmation_amount)).setText(getString(R.string.rs, amount == null ? "" : amount));
        ((TextView) findViewById(R.id.order_confirmation_mode)).setText(getIntent().getStringExtra("payment_mode"));
        ((TextView) findViewById(R.id.order_confirmation_payment_id)).setText(getString(R.string.older_pay_payment_reference, String.valueOf(paymentId)));
        // Done only finishes this screen, and whatever lies beneath it in the back stack comes
        // back.
        findViewById(R.id.order_confirmation_done).setOnClickListener(v -> finish());
    }
}
