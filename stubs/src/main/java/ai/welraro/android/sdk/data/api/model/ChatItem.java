// Stand-in for the chat SDK's chat list row (ai.welraro.android.sdk.data.api.model.ChatItem), which the tree does
// not hold: the element type of the chat list MessagingPresenter pages; no caller reads a member.
package ai.welraro.android.sdk.data.api.model;

public class ChatItem {
}
