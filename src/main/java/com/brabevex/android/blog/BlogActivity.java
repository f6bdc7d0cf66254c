/*
 * Builds the page address from the remotely configured "blog_url" value plus the "permalink"
 * extra, and only then runs the inherited onCreate.
 */
package com.brabevex.android.blog;

import android.os.Bundle;

import com.brabevex.android.ui.activity.WebViewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BlogActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getExtras().containsKey("permalink")) {
            // The permalink is appended as is, so any separator has to be part of one of the two
            // strings.
            url = FirebaseRemoteConfig.getInstance().getString("blog_url") +
                    getIntent().getExtras().getString("permalink");
        }
        super.onCreate(savedInstanceState);
    }
}
