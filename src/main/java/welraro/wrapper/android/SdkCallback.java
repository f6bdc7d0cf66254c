/*
 * Callbacks for an SDK operation's messages, JSON data, result and finish, plus an activity check.
 */
package welraro.wrapper.android;

import ai.welraro.android.wrapper.sdk.SdkResult;
import org.json.JSONObject;

public interface SdkCallback {
  void onFinish();

  void onResult(SdkResult sdkResult);

  void onMessage(String message);

  void onData(JSONObject jsonData);

  boolean isActive();
}
