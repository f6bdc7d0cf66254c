package com.brabevex.android.subscription;

/**
 * The screen that hosts the request form: the form hands its confirmed request to it (see
 * TerminationContract).
 */
public interface SubscriptionScreen extends TerminationContract {
}
