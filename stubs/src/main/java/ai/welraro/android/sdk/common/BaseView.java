// Stand-in for the chat SDK's view base (ai.welraro.android.sdk.common.BaseView), which the tree does not hold: the
// parent of the SDK's view contracts (MessagingPresenter.View); no caller uses a member of its own.
package ai.welraro.android.sdk.common;

public interface BaseView {
}
