// Stand-in for the chat SDK's chat id check (ai.welraro.android.sdk.internal.ChatIdValidator), which the tree does
// not hold: the chat server's ids are positive (a message not yet sent has a negative local one).
package ai.welraro.android.sdk.internal;

public final class ChatIdValidator {
    private ChatIdValidator() {
    }

    public static boolean isValid(long chatId) {
        return chatId > 0;
    }
}
