/*
 * The static start helpers put the url and a video flag into the intent. onCreate binds the views
 * and sets the WebView up from that flag, and back presses step through the page history before
 * they close the screen.
 */
package com.brabevex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brabevex.android.R;

/**
 * Shows a web page in the app: the url a subclass set before onCreate, else the WEB_URL extra.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final String WEB_URL = "WEB_URL";
    public static final String IS_VIDEO = "IS_VIDEO";

    WebView mWebView;
    Toolbar mToolbar;

    protected String url;

    public static void start(Context context, String url) {
        // The video flag is off here, so media on the page waits for a tap.
        start(context, url, false);
    }

    /** isVideo: the page plays a video, which starts without a tap. */
    public static void start(Context context, String url, boolean isVideo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(IS_VIDEO, isVideo);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        if (url == null) {
            url = getIntent().getStringExtra(WEB_URL);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The gesture rule is the inverse of IS_VIDEO: an IS_VIDEO of true sets it to false, so
        // media may start as soon as the page asks.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(!getIntent().getBooleanExtra(IS_VIDEO, false));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // With neither source set, the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops the WebView's own history, and the activity closes only when no page is
        // left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
