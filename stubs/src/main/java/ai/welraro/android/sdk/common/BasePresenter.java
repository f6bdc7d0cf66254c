// Stand-in for the chat SDK's presenter base (ai.welraro.android.sdk.common.BasePresenter), which the tree does not
// hold: the parent of the SDK's presenter contracts (MessagingPresenter); no caller uses a member of its own.
package ai.welraro.android.sdk.common;

public interface BasePresenter {
}
