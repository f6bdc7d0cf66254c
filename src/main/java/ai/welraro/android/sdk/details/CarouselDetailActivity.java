/*
 * Shows the detail view of one carousel item: a toolbar, a swipeable image pager with a page
 * indicator, a title, a price or subtitle, a description and a call-to-action button. Callers
 * start it for a result with request code 114, passing either a payload or a URL plus the
 * business. onCreate hands these to a CarouselDetailPresenter, which calls back through the
 * CarouselView methods (showLoading, showContent, bindPayload, openMessaging, the settings helpers
 * and launchComponent). A CTA tap either opens a web page, delegates the first actionable to the
 * presenter, or returns a messaging intent as the activity result and finishes. The share menu
 * item checks the storage permission before sharing the image currently shown in the pager.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.internal.PageIndicator;
import ai.welraro.android.sdk.internal.PermissionHelper;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.internal.StringUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.share.ShareUtils;
import ai.welraro.android.sdk.widget.EmojiTextView;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CarouselDetailActivity extends SdkBaseActivity implements CarouselPresenter.CarouselView,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created in onCreate; it drives loading, actionable handling and the share URL.
     */
    CarouselPresenter presenter;

    Business business;

    private TextView titleView;
    private EmojiTextView priceView;
    private TextView descriptionView;
    private Button ctaButton;
    private FullScreenImageAdapter adapter;
    private LinearLayout indicatorContainer;
    private ViewPager viewPager;
    private ProgressDialog progressDialog;
    /**
     * Taken from the launch extra, defaulting to 0. It is echoed back in result intents and in
     * analytics so the caller knows which carousel card was opened.
     */
    int carouselPosition = 0;

    /**
     * Passes the payload directly. Request code 114 lets the caller's onActivityResult receive the
     * messaging intent that the CTA or openMessaging sets as the result.
     */
    public static void launchWithPayload(Activity activity,
                                         ShoppingDefaultPayload payload,
                                         Business business,
                                         int position) {
        Intent intent = new Intent(activity, CarouselDetailActivity.class);
        intent.putExtra("intent_extra_data", payload);
        intent.putExtra("intent_extra_key_business", business);
        intent.putExtra("intent_extra_key_carousel_position", position);
        activity.startActivityForResult(intent, 114);
    }

    /**
     * Passes only a URL, so onCreate reads a null payload and a carousel position of 0, and the
     * presenter loads the content from the URL instead.
     */
    public static void launchWithUrl(Activity activity,
                                     String url,
                                     Business business) {
        Intent intent = new Intent(activity, CarouselDetailActivity.class);
        intent.putExtra("intent_extra_key_business", business);
        intent.putExtra("intent_extra_key_url", url);
        activity.startActivityForResult(intent, 114);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before inflating the layout when the base activity signals that setup must not
        // continue.
        if (shouldReturnFromOnCreate()) {
            return;
        }
        setContentView(R.layout.welraro_activity_carousel_detail);
        final Intent intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleView = (TextView) findViewById(R.id.carousel_content_title);
        priceView = (EmojiTextView) findViewById(R.id.carousel_content_price);
        descriptionView = (TextView) findViewById(R.id.carousel_content_description);
        ctaButton = (Button) findViewById(R.id.carousel_content_cta);
        viewPager = (ViewPager) findViewById(R.id.carousel_view_pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.carousel_page_indicator_container);

        carouselPosition = intent.getIntExtra("intent_extra_key_carousel_position", 0);

        ShoppingDefaultPayload payload = intent.getParcelableExtra("intent_extra_data");
        business = intent.getParcelableExtra("intent_extra_key_business");
        String url = intent.getStringExtra("intent_extra_key_url");
        presenter = new CarouselDetailPresenter(this);
        // The payload is set before load, so the presenter already has it, or null for a URL
        // launch, when loading starts.
        presenter.setPayload(payload);
        // Both launch methods put the business extra, and load uses its id together with the
        // stored user id and the optional URL.
        presenter.load(PrefUtils.getUserId(this), business.getId(), url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_carousel, menu);

        MenuItem share = menu.findItem(R.id.carousel_share);
        int iconColor = ContextCompat.getColor(this, R.color.welraro_text_color_secondary);
        Drawable shareIcon = ContextCompat.getDrawable(this, R.drawable.ic_share_white);
        // Tints the white share icon with the secondary text colour so that it shows on the
        // toolbar.
        Drawable coloredShareIcon = UIUtils.tint(shareIcon, iconColor);
        share.setIcon(coloredShareIcon);

        return true;
    }

    public void setupCarousel(ShoppingDefaultPayload payload) {
        ViewGroup container = (ViewGroup) findViewById(R.id.carousel_detail_container);

        // The indicator gets one dot per payload image and becomes the pager's page-change
        // listener below.
        PageIndicator indicator = new PageIndicator(payload.getImages().size(), indicatorContainer,
                this, container, R.dimen.dp8, R.drawable.ic_banner_indicator_selected,
                R.drawable.ic_banner_indicator_deselected);
        indicator.show();
        // Keeps up to four pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(4);
        // Removes any earlier indicator listener first, so that binding a payload again does not
        // stack listeners on the pager.
        viewPager.clearOnPageChangeListeners();

        adapter = new FullScreenImageAdapter(payload.getImages(),
                R.layout.pager_item_full_menu);
        viewPager.setAdapter(adapter);
        // Always starts at the first image.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(indicator);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen. Every other item is treated as share.
        if (id == android.R.id.home) {
            finish();
        } else {
            // 1 is the storage permission request code
            if (PermissionHelper.checkPermission(this, 1)) {
                shareCurrentImage();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns silently at each missing step: no adapter because the carousel is not bound yet, no
     * layout for the current page, an image still loading (getBitmap then toasts and returns
     * null), or a failed URI. Otherwise it saves the image to the device and opens the share
     * chooser with the presenter's share URL.
     */
    private void shareCurrentImage() {
        if (adapter == null) {
            return;
        }
        FullScreenImageLayout imageLayout = adapter.getImageLayout(viewPager.getCurrentItem());
        if (imageLayout == null || imageLayout.getBitmap() == null) {
            return;
        }
        Uri imageUri = WelraroUtils.createAndReturnImageUri(this, imageLayout.getBitmap());
        if (imageUri == null) {
            return;
        }
        WelraroUtils.saveFileToDevice(this, imageUri);
        ShareUtils.shareImage(this, imageUri, presenter.getShareUrl(),
                getString(R.string.share_receipt_via));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // Shares only when exactly one result came back and it was granted.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareCurrentImage();

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && !PrefUtils.isFirstRunRationale(this,
                        CarouselDetailActivity.class.getSimpleName())) {
                    UIUtils.openPermissionSettings(this, "Storage");
                }
                break;
            }
            default:
                // Any other request code goes to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void showContent() {
        // showContent and showLoading are opposites: content and CTA visible with the progress
        // container hidden, or the reverse.
        findViewById(R.id.carousel_content).setVisibility(View.VISIBLE);
        ctaButton.setVisibility(View.VISIBLE);
        findViewById(R.id.carousel_progress_cont).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.carousel_content).setVisibility(View.GONE);
        ctaButton.setVisibility(View.GONE);
        findViewById(R.id.carousel_progress_cont).setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPayload(final ShoppingDefaultPayload payload) {
        // The title is hidden entirely when it is empty.
        if (!TextUtils.isEmpty(payload.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(payload.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A non-empty price wins and is shown with a rupee sign prefix, so "499" becomes "₹ 499".
        // Otherwise the subtitle takes the same view, and if both are empty the view is hidden.
        if (!TextUtils.isEmpty(payload.getPrice())) {
            priceView.setVisibility(View.VISIBLE);
            String price = "\u20b9 " + payload.getPrice();
            priceView.setText(price);
        } else if (!TextUtils.isEmpty(payload.getSubTitle())) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(payload.getSubTitle());
        } else {
            priceView.setVisibility(View.GONE);
        }

        // The carousel is rebuilt from the payload's images on every bind.
        setupCarousel(payload);

        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message with no actionables takes this path. A message that matches a web URL
                // opens in the browser. Any other message is returned to the caller as a messaging
                // intent carrying the business id, and the screen finishes. This path uses the
                // keys "CTA_TITLE" and "LINK", while openMessaging uses the intent_extra_key_
                // keys.
                if (!TextUtils.isEmpty(payload.getMessage()) && payload.getActionables() == null) {
                    if (Patterns.WEB_URL.matcher(payload.getMessage()).matches()) {
                        AndroidUtils.launchWebpage(CarouselDetailActivity.this, payload.getMessage());
                    } else {
                        Intent intent = new Intent(CarouselDetailActivity.this, WelraroLib.getMessagingActivityClass());
                        intent.putExtra("intent_extra_key_business_id", business.getId());
                        intent.putExtra("CTA_TITLE", payload.getCta());
                        intent.putExtra("intent_extra_key_question", payload.getMessage());
                        if (!TextUtils.isEmpty(payload.getLink())) {
                            intent.putExtra("LINK", payload.getLink());
                        }
                        intent.putExtra("intent_extra_source", "Carousel_Detail");
                        intent.putExtra("intent_extra_key_carousel_position", carouselPosition);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (payload.getActionables() != null && payload.getActionables().size() > 0) {
                    Actionable actionable = payload.getActionables().get(0);
                    presenter.handleActionable(actionable);
                }
                // Runs on every tap, even when neither branch acts (an empty message with null or
                // empty actionables), and after finish() too, because finish does not end this
                // method.
                trackCtaTap("Carousel_Detailed_View", carouselPosition, business.getName());
            }
        });

        // The button text comes from the payload's CTA text, or else the first actionable's text.
        // If both are empty, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(payload.getCta())) {
            ctaButton.setText(payload.getCta());
        } else if (payload.getActionables() != null && !payload.getActionables().isEmpty()
                && !TextUtils.isEmpty(payload.getActionables().get(0).getActionableText())) {
            ctaButton.setText(payload.getActionables().get(0).getActionableText());
        }

        if (!TextUtils.isEmpty(payload.getDescription())) {
            // Newlines become <br> so that line breaks survive HTML parsing. An empty description
            // leaves the view's existing text unchanged.
            String description = payload.getDescription().replace("\n", "<br>");
            descriptionView.setText(StringUtils.fromHtml(description));
        }
    }

    /**
     * Called by the presenter. It returns the same kind of result intent as the CTA path, but
     * without the business id, and then finishes.
     */
    @Override
    public void openMessaging(String title, String question, String link) {
        Intent intent = new Intent(CarouselDetailActivity.this, WelraroLib.getMessagingActivityClass());
        intent.putExtra("intent_extra_key_cta_title", title);
        intent.putExtra("intent_extra_key_question", question);
        if (!TextUtils.isEmpty(link)) {
            intent.putExtra("intent_extra_key_link", link);
        }
        intent.putExtra("intent_extra_source", "Carousel_Detail");
        intent.putExtra("intent_extra_key_carousel_position", carouselPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void openSettings() {
        try {
            AndroidUtils.launchGeneralSettingsScreen(this);
        } catch (ActivityNotFoundException e) {
            // A device without a settings screen gets a toast instead of a crash.
            AnalyticUtils.logException(e);
            Toast.makeText(this, R.string.could_not_find_settings, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSettingsProgress() {
        // A new dialog that the user cannot cancel; only dismissProgress hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.welraro_opening_settings));
        progressDialog.show();
    }

    @Override
    public void showSettingsError() {
        Toast.makeText(this, R.string.could_not_find_settings, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
        // Skips dismissing once the activity is finishing.
        if (AndroidUtils.isFinishing(this)) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts an explicit component only if something can handle the intent. A SecurityException,
     * such as one for a component that cannot be started from here, is logged and reported as
     * false.
     */
    @Override
    public boolean launchComponent(String packageName, String className) {
        boolean success = false;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            if (AndroidUtils.canIntentBeHandled(this, intent)) {
                startActivity(intent);
                success = true;
            }
        } catch (SecurityException e) {
            AnalyticUtils.logException(e);
        }

        return success;
    }

    void trackCtaTap(String source, int position, String businessName) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Source", source);
        // The position is sent as a string, so 3 is recorded as "3".
        attributes.put("Position", String.valueOf(position));
        attributes.put("Business_Name", businessName);
        AnalyticsManager.sendEvent("Carousel_CTA_Tapped", attributes);
    }
}
