/*
 * Shows one onboarding page: it inflates the layout given in its arguments, fills two text views
 * and plays a GIF resource with Glide. The GIF follows page visibility from setUserVisibleHint, as
 * pagers report it. When the page becomes visible while resumed, onResume is run again to show and
 * reload the GIF; otherwise the image view is hidden.
 */
package com.brabevex.android.ui.fragment;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.ui.view.BrabevexTextView;

public class OnboardingFragment extends BrabevexFragment {

    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    public static String KEY_LAYOUT = "layout";
    public static String KEY_PRIMARY_TEXT = "primaryText";
    public static String KEY_SECONDARY_TEXT = "secondaryText";
    public static String KEY_IMAGE = "onboardingImage";
    BrabevexTextView primaryTextView;
    BrabevexTextView secondaryTextView;
    String primaryText;
    String secondaryText;
    AppCompatImageView gifView;
    private int layoutRes;
    private int imageRes;

    public OnboardingFragment() {
    }


    /**
     * The layout must contain the onboarding_gif id and both text view ids, because bindViews
     * looks them up and onCreateView uses them directly.
     */
    public static OnboardingFragment newInstance(int layout, String primaryText, String
            secondaryText, int gifResourceId) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layout);
        args.putString(KEY_PRIMARY_TEXT, primaryText);
        args.putString(KEY_SECONDARY_TEXT, secondaryText);
        args.putInt(KEY_IMAGE, gifResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            layoutRes = getArguments().getInt(KEY_LAYOUT);
            primaryText = getArguments().getString(KEY_PRIMARY_TEXT);
            secondaryText = getArguments().getString(KEY_SECONDARY_TEXT);
            imageRes = getArguments().getInt(KEY_IMAGE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        bindViews(view);
        primaryTextView.setText(primaryText);
        secondaryTextView.setText(secondaryText);
        // The GIF is loaded once here and again in onResume whenever the page is visible.
        GlideApp.with(getContext()).asGif().load(Integer.valueOf(imageRes)).into(gifView);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calling onResume directly reuses its show-and-load step, and the isResumed check keeps
        // this from running before the views exist.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else
            // only hide the image view if it has been bound
            if (gifView != null)
                gifView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If we are currently visible, make the gif visible and load it
        if (!getUserVisibleHint()) {
            // gifView was bound in onCreateView, which precedes onResume, so it is set by now.
            gifView.setVisibility(View.INVISIBLE);
            return;
        }

        gifView.setVisibility(View.VISIBLE);
        GlideApp.with(getContext()).asGif().load(Integer.valueOf(imageRes)).into(gifView);
    }

    void bindViews(View view) {
        gifView = (AppCompatImageView) view.findViewById(R.id.onboarding_gif);
        primaryTextView = (BrabevexTextView) view.findViewById(R.id.primary_text_onboarding);
        secondaryTextView = (BrabevexTextView) view.findViewById(R.id.secondary_text_onboarding);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
