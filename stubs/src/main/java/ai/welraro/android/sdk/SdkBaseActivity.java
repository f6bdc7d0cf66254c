// Stand-in for the chat SDK's base screen (ai.welraro.android.sdk.SdkBaseActivity), which the tree does not hold:
// the SDK's screens (details/*) extend it as an AppCompatActivity; a screen already finishing (its set-up refused)
// stops its onCreate.
package ai.welraro.android.sdk;

import androidx.appcompat.app.AppCompatActivity;

public class SdkBaseActivity extends AppCompatActivity {
    protected boolean shouldReturnFromOnCreate() {
        return isFinishing();
    }
}
