/*
 * Runs onboarding as a ViewPager of fragments, with a skip button, a next button and a page
 * indicator. Normally five pages are shown and the last one is a FinalOnboardingFragment. When the
 * NO_LOOK_BACK extra is true, only that final page is shown and both buttons are hidden. The final
 * page reports back through onOnboardingComplete or onCitySelected, and completeOnboarding then
 * either just closes this screen and refreshes cart and repository data, or marks onboarding done
 * and opens home. pageCount, icons, titles and descriptions are shared by the adapter and the
 * listeners, so they must be set before the adapter is attached.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.callbacks.OnboardingListener;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.listener.SetupEventListener;
import com.brabevex.android.ui.fragment.FinalOnboardingFragment;
import com.brabevex.android.ui.fragment.OnboardingFragment;
import com.brabevex.android.ui.view.CirclePageIndicator;
import com.brabevex.android.util.SessionManager;

public class Setup extends BrabevexBaseActivity implements OnboardingListener, SetupEventListener {


    OnboardingPagerAdapter pagerAdapter;
    ViewPager pager;
    CirclePageIndicator indicator;

    @BindView(R.id.continueButton)
    TextView continueButton;
    String[] titles;
    String[] descriptions;
    /**
     * Holds the final page fragment that the adapter built most recently.
     */
    FinalOnboardingFragment lastFragment;
    @BindView(R.id.skipButton)
    TextView skipButton;
    int[] icons;
    int[] backgrounds;
    /**
     * Read from the intent in onCreate, before prepareOnboardingData and the adapter use it.
     */
    public boolean noLookBack = false;

    protected void bindViews() {

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pager = (ViewPager) findViewById(R.id.pager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A white status bar with the light-status-bar flag set, so its icons are drawn dark on
        // the white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Fields of the base activity: requiresSession is set before super.onCreate runs, and TAG
        // is set after it.
        requiresSession = false;
        super.onCreate(savedInstanceState);
        TAG = Setup.class.getSimpleName();
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);

        bindViews();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("NO_LOOK_BACK")) {


            noLookBack = getIntent().getBooleanExtra("NO_LOOK_BACK", false);
            // Single-page mode: pageCount drops from 5 to 1, so getItem(0) takes the pageCount - 1
            // branch and builds the final fragment from icons[0], which holds the final layout in
            // this mode.
            if (noLookBack) {
                pageCount = 1;
                skipButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);

            }
        }
        prepareOnboardingData();

        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), noLookBack);
        // A limit of 4 keeps up to four pages on each side of the current one created, which
        // covers all five pages.
        pager.setOffscreenPageLimit(4);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        indicator.setViewPager(pager);
        // A missing extras bundle throws on this line. The catch then also skips the first-screen
        // event.
        try {
            Analytics.logScreenView("OnBoarding", getIntent().getExtras().getString("source"));
            Analytics.logOnboardingFirstScreen();
        } catch (Exception e) {

        }


    }


    void prepareOnboardingData() {
        titles = getResources().getStringArray(R.array.onboarding_titles);
        descriptions = getResources().getStringArray(R.array.onboarding_description);

        if (noLookBack)
            icons = new int[]{R.layout.fragment_final_onboarding};
        else {
            // Holds layout ids, one per page, and index 4 is the final layout. backgrounds has
            // four entries, which matches pages 0 to 3, because page 4 takes the final-fragment
            // branch.
            icons = new int[]{
                    R.layout.fragment_onboarding, R.layout.fragment_onboarding, R.layout.fragment_onboarding,
                    R.layout.fragment_onboarding, R.layout.fragment_final_onboarding
            };
        }
        backgrounds = new int[]{
                R.drawable.older_base_placeholder, R.drawable.older_base_placeholder,
                R.drawable.older_base_placeholder, R.drawable.older_base_placeholder};
    }

    public void completeOnboarding() {
        if (noLookBack) {
            // Single-page mode: the screen closes, the cart count is reset to 0 and fetched again,
            // and all repository data is fetched again; the onboarding flag is left as it is.
            finish();

            SessionManager.getInstance().setCartCount(0);
            fetchCartCount();
            ApiRepository.getInstance().fetchAll();
        } else {
            // SplashActivity reads this flag, together with a selected city, to decide whether to
            // skip onboarding on the next launch.
            SessionManager.getInstance().setOnboardingCompleted(true);

            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("source", "Splash");
            startActivity(homeIntent);
            finish();
        }

    }

    @Override
    public void onOnboardingComplete() {
        completeOnboarding();
    }

    /** The city page (CitySelectionFragment) has its city and device session. */
    @Override
    public void onCitySelected() {
        completeOnboarding();
    }

    public int pageCount = 5;

    public class OnboardingPagerAdapter extends FragmentPagerAdapter {
        boolean noLookBack;

        public OnboardingPagerAdapter(FragmentManager fragmentManager, boolean noLookBack) {
            super(fragmentManager);
            this.noLookBack = noLookBack;
        }

        @Override
        public Fragment getItem(int position) {

            // With pageCount 5, position 4 yields the FinalOnboardingFragment, which is also kept
            // in lastFragment; positions 0 to 3 get an OnboardingFragment.
            if (position == pageCount - 1) {
                lastFragment = FinalOnboardingFragment.newInstance(icons[position], noLookBack);
                return lastFragment;
            }

            if (descriptions.length > 1) {
                // Rewritten every time a non-final page is built, so the second page shows the
                // minimum amount current in remote config at that moment.
                descriptions[1] = "Monthly rentals start as low as Rs." + RemoteConfigService.getMinCheckAmount() + " per package.";
            }
            OnboardingFragment fragment = OnboardingFragment.newInstance(icons[position], titles[position], descriptions[position], backgrounds[position]);
            return fragment;
        }

        @Override
        public int getCount() {
            // The indicator and both button handlers rely on this count being equal to pageCount.
            return pageCount;
        }
    }

    @OnClick(R.id.skipButton)
    void onSkipCLick() {
        // The count check makes sure the adapter from onCreate is attached. Skip then jumps
        // straight to the last page, for example page 4 of 5.
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == pageCount) {
            pager.setCurrentItem(pageCount - 1);
            Analytics.logOnboardingSkipped();

        }
    }

    @OnClick(R.id.continueButton)
    void continueButton() {
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == pageCount) {
            // Compares against the number of page views the pager currently holds, and moves
            // forward one page when the current page is below that.
            if (pager.getCurrentItem() < pager.getChildCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);

            }

        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d("Design", position + "");

        }

        @Override
        public void onPageSelected(int position) {
            // On the last page both buttons are hidden: with pageCount 5, position 4 hides them
            // and positions 0 to 3 show them. With pageCount 1, position 0 is already the last
            // page.
            skipButton.setVisibility(position >= pageCount - 1 ? View.GONE : View.VISIBLE);
            continueButton.setVisibility(position == pageCount - 1 ? View.GONE : View.VISIBLE);
            continueButton.setText("NEXT");
            // Events are logged for pages 0 to 3 only; the final page logs nothing here.
            try {
                if (position == 0)
                    Analytics.logOnboardingFirstScreen();
                if (position == 1) {
                    Analytics.logOnboardingSecondScreen();
                }
                if (position == 2) {
                    Analytics.logOnboardingThirdScreen();
                }
                if (position == 3) {
                    Analytics.logOnboardingFourthScreen();
                }
            } catch (Exception e) {

            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("Design", state + "");

        }
    };


    @Override
    protected void onStart() {
        super.onStart();

        try {
            // register throws EventBusException if this instance is already registered or has no
            // subscriber methods. The exception is swallowed so that onStart carries on.
            org.greenrobot.eventbus.EventBus.getDefault().register(Setup.this);
        } catch (org.greenrobot.eventbus.EventBusException e) {

        }

    }

}
