/*
 * A full-screen pager over the ugc list extra, starting at SELECTED_INDEX, with a scrolling page
 * indicator attached. Tapping the root or pressing back sets the current page index as the result
 * code and closes, so the caller learns the last page shown. Only the first page change logs a
 * swipe; userInteracted keeps later ones from logging. Views are fetched through
 * findCachedViewById, which keeps each lookup in a map keyed by id.
 */
package com.brabevex.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.pdp.ugc.UgcPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FullscreenUGCActivity extends AppCompatActivity {
    /**
     * Companion has no members and exists only as a static instance.
     */
    public static final FullscreenUgcCompanion Companion = new FullscreenUgcCompanion(null);
    private HashMap _$_findViewCache;
    private boolean userInteracted;

    public final void setUserInteracted(boolean userInteracted) {
        this.userInteracted = userInteracted;
    }

    public final boolean isUserInteracted() {
        return this.userInteracted;
    }

    /**
     * requestWindowFeature has to come before setContentView, which is why the window is
     * configured first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_ugc);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // Intrinsics.checkExpressionValueIsNotNull throws an exception naming the expression if
        // the ugc extra is missing.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("ugc");
        Intrinsics.checkExpressionValueIsNotNull(parcelableArrayListExtra, "intent.getParcelableArrayListExtra(\"ugc\")");
        UgcPagerAdapter ugcPagerAdapter = new UgcPagerAdapter(supportFragmentManager, true, parcelableArrayListExtra, false);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.ugcPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "ugcPager");
        viewPager.setAdapter(ugcPagerAdapter);
        ViewPager startPager = (ViewPager) findCachedViewById(R.id.ugcPager);
        Intrinsics.checkExpressionValueIsNotNull(startPager, "ugcPager");
        // With no SELECTED_INDEX extra, the pager starts at page 0.
        startPager.setCurrentItem(getIntent().getIntExtra("SELECTED_INDEX", 0));
        ((ScrollingPagerIndicator) findCachedViewById(R.id.reviewsIndicator)).attachToPager((ViewPager) findCachedViewById(R.id.ugcPager));
        ((ConstraintLayout) findCachedViewById(R.id.root)).setOnClickListener(
           new View.OnClickListener() {
                // The page index becomes the result code, so page 0 reads the same as
                // RESULT_CANCELED (0) to the caller. finishAfterTransition lets a shared element
                // transition play back on the way out.
                public final void onClick(View it) {
                    FullscreenUGCActivity fullscreenUGCActivity = FullscreenUGCActivity.this;
                    ViewPager viewPager = (ViewPager) fullscreenUGCActivity.findCachedViewById(R.id.ugcPager);
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "ugcPager");
                    fullscreenUGCActivity.setResult(viewPager.getCurrentItem());
                    FullscreenUGCActivity.this.finishAfterTransition();
                }
            });
        // Set before the listener is added. The earlier setCurrentItem ran with no listener
        // attached, so the starting page never counts as a swipe.
        this.userInteracted = false;
        ((ViewPager) findCachedViewById(R.id.ugcPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Logs with true only on the first selection after the flag was cleared, so each
            // opening of the screen logs at most one swipe.
            public void onPageSelected(int position) {
                if (!FullscreenUGCActivity.this.isUserInteracted()) {
                    FullscreenUGCActivity.this.setUserInteracted(true);
                    Analytics.logUgcSwipe(FullscreenUGCActivity.this.getIntent().getStringExtra("source"), true);
                }
            }
        });
    }

    public void onBackPressed() {
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.ugcPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "ugcPager");
        // Back gives the caller the same page-index result as tapping the root does.
        setResult(viewPager.getCurrentItem());

        super.onBackPressed();
    }

    /**
     * The map is created on first use. A null lookup is stored as well, but get then returns null,
     * so findViewById runs again for that id on every call.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class FullscreenUgcCompanion {
        private FullscreenUgcCompanion() {
        }

        /**
         * Ignores its argument and only delegates to the private constructor; Companion is created
         * with null.
         */
        public FullscreenUgcCompanion( DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
