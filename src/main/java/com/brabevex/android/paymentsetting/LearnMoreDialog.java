package com.brabevex.android.paymentsetting;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brabevex.android.R;

/**
 * Explains autopay. Opened from "learn more" (isOnClick) it only informs; opened by the payment
 * flow it asks whether to turn autopay on and reports the answer to the result listener.
 */
public class LearnMoreDialog extends AlertDialog {

    public interface OnResultListener {
        void onResult(boolean accepted);
    }

    private OnResultListener resultListener;

    public LearnMoreDialog(Context context, boolean isOnClick) {
        super(context);
        setTitle(R.string.older_pay_autopay_title);
        setMessage(context.getString(R.string.older_pay_autopay_learn_more));
        if (isOnClick) {
            setButton(BUTTON_POSITIVE, context.getString(R.string.older_pay_got_it), (dialog, which) -> dismiss());
        } else {
            setCancelable(false);
            setButton(BUTTON_POSITIVE, context.getString(R.string.older_pay_enable_autopay), (dialog, which) -> report(true));
            setButton(BUTTON_NEGATIVE, context.getString(R.string.older_pay_not_now), (dialog, which) -> report(false));
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    private void report(boolean accepted) {
        dismiss();
        if (resultListener != null) resultListener.onResult(accepted);
    }
}
