/*
 * Assigns SplashActivity's logoView and logoText from the layout by id, throwing if either view is
 * missing or of the wrong type. unbind only drops the target, because this binding attaches no
 * listeners.
 */
package com.brabevex.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
        target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_motto, "field 'logoText'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
