// Stand-in for the chat SDK's text watcher (ai.welraro.android.sdk.common.WelraroTextWatcher), which the tree does
// not hold: a TextWatcher whose callbacks do nothing unless overridden.
package ai.welraro.android.sdk.common;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class WelraroTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
