// Stand-in for the chat SDK's set-up callback (ai.welraro.android.sdk.InitDataCallback), which the tree does not
// hold: a host Application that implements it gives its own set-up data.
package ai.welraro.android.sdk;

public interface InitDataCallback {
    InitData getClientSetupData();
}
