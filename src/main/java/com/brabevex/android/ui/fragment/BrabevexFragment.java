/*
 * Base fragment for the app's screens: gives subclasses a log tag and a context getter that falls
 * back to the host activity on older Android releases.
 */
package com.brabevex.android.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class BrabevexFragment extends Fragment {

    protected String logTag = "Fragment";

    @Override
    public Context getContext() {
        // Below API 23 the host activity is returned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getContext();
        } else {
            return getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
