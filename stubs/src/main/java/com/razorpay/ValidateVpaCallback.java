// Stand-in for the Razorpay Custom UI SDK's com.razorpay.ValidateVpaCallback (not served by the registry): the answer
// of Razorpay.isValidVpa. Written from the caller (payment/PaymentActivity.java).
package com.razorpay;

public interface ValidateVpaCallback {
    void onResponse(boolean isValid);

    void onFailure();
}
