package com.brabevex.android.listener;

/**
 * Asks the host to explain autopay (the learn-more dialog). isOnClick is true when the user tapped
 * "learn more", false when the payment flow itself prompts for autopay. callback.LearnMoreListener
 * is this interface.
 */
public interface LearnMoreListener {
    void onLearnMoreClicked(boolean isOnClick);
}
