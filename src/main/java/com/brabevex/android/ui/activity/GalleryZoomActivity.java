/*
 * Shows the images from the "LIST_IMPO" extra in a ViewPager, starting at the "POSITION" extra.
 * onCreate reads the extras in turn, configures the toolbar from "IS_PACKAGE_INCLUSION", then
 * attaches a ZoomPagerAdapter and sets the current page. Without any extras the list and position
 * are null, and onCreate throws at the position check once the adapter is attached.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brabevex.android.R;
import com.brabevex.android.adapter.ZoomPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryZoomActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ZoomPagerAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setStatusBarColor(-1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decor = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decor, "window.decorView");
            // Dark status bar icons on the white status bar
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        this.setContentView(R.layout.activity_gallery_zoom);
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        ArrayList imageList;
        if (extras != null) {
            imageList = extras.getParcelableArrayList("LIST_IMPO");
        } else {
            imageList = null;
        }

        Integer imagePosition;
        intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        extras = intent.getExtras();
        if (extras != null) {
            // A missing key defaults to 0, so the position is null only when the intent has no
            // extras at all.
            imagePosition = extras.getInt("POSITION", 0);
        } else {
            imagePosition = null;
        }

        Boolean inclusionFlag;
        Intent flagIntent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(flagIntent, "intent");
        extras = flagIntent.getExtras();
        if (extras != null) {
            // getBoolean defaults to false, so the flag is null only without extras; an absent key
            // gives the same result as false.
            inclusionFlag = extras.getBoolean("IS_PACKAGE_INCLUSION");
        } else {
            inclusionFlag = null;
        }

        Boolean isIncluded = inclusionFlag;
        // Without extras the toolbar is never installed as the support action bar.
        if (isIncluded != null) {
            this.configureToolbar(isIncluded);
        }

        View pagerView = this.findViewById(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(pagerView, "findViewById(R.id.view_pager)");
        this.viewPager = (ViewPager) pagerView;
        this.galleryAdapter = new ZoomPagerAdapter(imageList);
        ViewPager pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        ZoomPagerAdapter adapter = this.galleryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
        }

        pager.setAdapter((PagerAdapter) adapter);
        pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }

        // This check throws a NullPointerException when the intent had no extras, before
        // setCurrentItem would unbox a null Integer.
        if (imagePosition == null) {
            Intrinsics.throwNpe();
        }

        // Runs after setAdapter because ViewPager ignores current-item changes while it has no
        // adapter.
        pager.setCurrentItem(imagePosition);
    }

    /**
     * Must run after setContentView, since it looks up R.id.ZoomImageToolBar in the inflated
     * layout. True gives an empty title and false gives "Back to Gallery"; the up button is
     * enabled either way.
     */
    private void configureToolbar(boolean isIncluded) {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.ZoomImageToolBar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            String title;
            if (isIncluded) {
                title = "";
            } else {
                title = "Back to Gallery";
            }

            actionBar.setTitle((CharSequence) title);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Items with any other id go to the superclass; the matching one triggers back navigation
        // and returns true.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            this.onBackPressed();
            return true;
        }
    }

}
