/*
 * Shows a swipeable full-screen gallery of the MediaItem list passed in the intent, opened at the
 * image whose URL matches the imageurl extra, with a close button. onCreate sets a white status
 * bar, logs the screen view, binds views by id and then builds an ImagePagerAdapter over the list.
 */
package com.brabevex.android.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brabevex.android.R;
import com.brabevex.android.adapter.ImagePagerAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.MediaItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FullScreenImageActivity extends BrabevexBaseActivity {

    ViewPager viewPager;
    FloatingActionButton closeButton;
    ImagePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        // The try keeps a missing source extra, or any other failure here, from stopping the
        // setup. Dark status bar icons need API 23, hence the version check.
        try {
            getWindow().setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }


            Analytics.logScreenView("FullScreenImage", getIntent().getExtras().get("source").toString());
        } catch (Exception e) {
        }

        // bindViews must run before viewPager and closeButton are used.
        bindViews();
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("imageurl");
        ArrayList<MediaItem> list = bundle.getParcelableArrayList("imagelist");
        viewPager.setPageMargin(16);
        adapter = new ImagePagerAdapter(list, true, false, false);
        viewPager.setAdapter(adapter);
        // A MediaItem holding only the URL is the search key, so the match depends on
        // MediaItem.equals. If indexOf returns -1, ViewPager clamps the index and shows the first
        // page.
        MediaItem item = new MediaItem();
        item.setImageUrl(url);
        viewPager.setCurrentItem(list.indexOf(item));
        closeButton.setOnClickListener((View v) -> {
            onCloseClicked(v);
        });
    }

    /**
     * Finishes first and then logs; any failure in the logging call is ignored.
     */
    private void onCloseClicked(View v) {
        finish();
        try {
            Analytics.logCloseImage();
        } catch (Exception e) {

        }
    }


    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.fullscreen_image_pager);
        closeButton = (FloatingActionButton) findViewById(R.id.btnClose);
    }
}
