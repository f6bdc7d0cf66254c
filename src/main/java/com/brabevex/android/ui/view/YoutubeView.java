/*
 * An image view that plays one YouTube video when tapped. The video id starts as a built-in
 * default, is replaced by the first attribute of the youtube styleable when the layout sets it,
 * and can later be changed with setmVideoId. Each play records the id through Analytics, then
 * opens the YouTube standalone player if its service reports SUCCESS, and otherwise sends an
 * ACTION_VIEW intent for the embed URL.
 */
package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brabevex.android.common.Analytics;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

public class YoutubeView extends AppCompatImageView implements View.OnClickListener {
    private String mVideoId = "jYVLLyZ0OHk";
    /**
     * Kept from the constructor because the standalone-player path casts it to Activity, so that
     * path needs the view to be created with an Activity context or the cast throws
     * ClassCastException.
     */
    private Context context;
    /**
     * Passed to the standalone player's intent only; the browser path does not use it.
     */
    public boolean autoPlay = true;

    public YoutubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.youtube,
                0, 0);
        try {
            // Index 0 is the first entry of the styleable array. getString returns null when the
            // attribute is absent, and the default id is then kept.
            String videoId = a.getString(0);
            if (videoId != null) {
                mVideoId = videoId;
            }
        } finally {
            a.recycle();
        }
        // The view registers itself as its own click listener, so any tap on the image goes to
        // play.
        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        play();
    }

    public void play() {
        Analytics.trackVideoPlay(mVideoId);
        // Falls back to the browser when the YouTube app service is unavailable
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext()).equals(YouTubeInitializationResult.SUCCESS)) {
            // The intent is started from the constructor's context, while the service check and
            // the fallback below use getContext().
            context.startActivity(YouTubeStandalonePlayer.createVideoIntent((Activity) context, "YOUR_YOUTUBE_DEVELOPER_KEY",
                    mVideoId, 0, true, autoPlay));
        } else {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/embed/" + mVideoId)));
        }
    }

    /**
     * Only affects plays started after this call; nothing here sets the flag back to true.
     */
    public void disableAutoPlay() {
        this.autoPlay = false;
    }

    public void setmVideoId(String videoId) throws Exception {
        mVideoId = videoId;
    }
}
