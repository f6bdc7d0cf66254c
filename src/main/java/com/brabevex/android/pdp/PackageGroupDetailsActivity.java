package com.brabevex.android.pdp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brabevex.android.R;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;
import com.brabevex.android.ui.view.StickyScrollView;
import com.brabevex.android.ui.view.VariantSelectionView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The older package page: hosts PDPFragment, which reads this activity's extras (the package by
 * its permalink: "permalink" from the lists, "slug" from brabevex://package-groups/{slug}, or whole
 * as "package"), with PdpPresenter loading the package group for it.
 */
public class PackageGroupDetailsActivity extends BrabevexBaseActivity {

    private PdpPresenter presenter;
    private PDPFragment fragment;

    // The page's views when it is laid out whole in the activity (PackageGroupDetailsActivity_ViewBinding);
    // hosted in PDPFragment, they stay unbound and the actions below go to the fragment.
    Toolbar mToolBar;
    TextView photoCountTv, pdpPriceView, mDeliveryEstimate, mDescription, minimumTenureText, alertText;
    TextView questionSubmitTextView, askHeaderTextView, askDescTextView;
    View priceInfo, pdpBody, alertView, askQuestionLayout, progressBar;
    AppCompatButton mBuyButton, mNotifyButton;
    ConstraintLayout mSelectAddon, mBottomRentNowView;
    BrabevexTextView mAddonQuantity, mSelectAddonLabel, mDefaulterMessage, tenureDate;
    TabLayout mTabRooms;
    RecyclerView mFurnitureList, awardsList, offerRecycler, diffList, themeSelection;
    RelativeLayout mContainerLayout;
    LinearLayout mDetailsContainer, defaultAwards, mDefaulterView;
    BrabevexProgressView mProgress;
    BrabevexErrorView mError;
    VariantSelectionView variantSelectionView;
    PinCodeAvailaibilityView pinCodeAvailaibilityView;
    BottomPinUpdateView bottomPinUpdateView;
    ViewPager mViewPager, ugcReviewsPager;
    Group hideSection, askGroup;
    ScrollingPagerIndicator mPagerIndicator, reviewsIndicator;
    AppCompatImageView mPackageImage;
    Button showMoreOffer, submitBtn;
    BrabevexButton mPayNowButton;
    StickyScrollView scrollContainer;
    ImageView alertIcon, toggleArrow;
    EditText questionEditText, nameEditText, phoneEditText, emailEditText;
    TextInputLayout nameLayout, phoneLayout, emailLayout, questionLayout;
    FloatingActionButton fab;
    FrameLayout headerFrame, frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = PackageGroupDetailsActivity.class.getSimpleName();
        setContentView(R.layout.activity_package_group_details);
        FragmentManager fm = getSupportFragmentManager();
        fragment = (PDPFragment) fm.findFragmentById(R.id.pdp_fragment_container);
        if (fragment == null) {
            fragment = PDPFragment.newInstance();
            fm.beginTransaction().replace(R.id.pdp_fragment_container, fragment).commit();
        }
        // set before the fragment's view is created: loading starts there
        presenter = new PdpPresenter(fragment);
    }

    void addToCart() {
        fragment.addToCart();
    }

    void showAddonView() {
        fragment.showAddonView();
    }

    void notifyMeClicked() {
        fragment.notifyMeClicked();
    }

    /** The description opens to its full length on a tap, and closes on the next. */
    void expandTextView() {
        mDescription.setMaxLines(mDescription.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
    }

    /** The question can be sent once it and a phone number are written. */
    void afterTextChanged(CharSequence text) {
        submitBtn.setEnabled(questionEditText.length() > 0 && phoneEditText.length() > 0);
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
