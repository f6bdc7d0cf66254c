/*
 * Binds the web view and toolbar of WebViewActivity from a root view in the constructor and clears
 * them in unbind. Both views are required, so a missing id fails at bind time.
 */
package com.brabevex.android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class WebViewActivity_ViewBinding implements Unbinder {

    /**
     * target- WebViewActivity
     */
    private WebViewActivity target;

    /**
     * @param webViewActivity -activity whose views are bound
     * @param view            -root view to look the views up in
     */
    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        this.target = webViewActivity;
        webViewActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.activity_webview, "field 'mWebView'", WebView.class);
        webViewActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.web_view_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebView = null;
        target.mToolbar = null;
    }
}
