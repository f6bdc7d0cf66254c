package com.brabevex.android.ui.fragment;

import android.content.Intent;

import com.brabevex.android.ui.activity.SplashActivity;
import com.brabevex.android.util.SessionManager;

/**
 * Base of the older screens' fragments: a log tag a subclass may set, and the city check their
 * activities also run (no city chosen: back to splash, which asks for one).
 */
public class BaseFragment extends BrabevexFragment {

    public String TAG = getClass().getSimpleName();

    /**
     * Returns true when no city is set and splash was started. The caller decides whether to stop.
     */
    public boolean checkCityForNull() {
        if (SessionManager.getInstance().getCity() == null) {
            SessionManager.getInstance().setCitySelected(false);
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }
}
