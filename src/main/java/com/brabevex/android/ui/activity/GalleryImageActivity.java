/*
 * Shows a cycling pager over the MediaItem list passed in the "imagelist" extra, opened at the
 * entry matching the "imageurl" extra, with a close button. onCreate binds views through initViews
 * before building the adapter, since the pager and button fields stay null until then.
 */
package com.brabevex.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.brabevex.android.R;
import com.brabevex.android.adapter.ImagePagerAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.MediaItem;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.ArrayList;

public class GalleryImageActivity extends BrabevexBaseActivity {

    ImagePagerAdapter adapter;
    HorizontalInfiniteCycleViewPager viewPager;

    AppCompatButton closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // Any exception here, such as missing extras or a missing "source" key, is swallowed,
            // so the screen opens without this log entry.
            Analytics.logScreenOpened("GalleryImage",
                    getIntent().getExtras().get("source").toString());
        }catch (Exception e){

        }
        setContentView(R.layout.activity_gallery);

        initViews();
        Bundle extras = getIntent().getExtras();
        // Unlike "source", both "imageurl" and "imagelist" are required: a missing bundle or URL
        // key throws here.
        String imageUrl = extras.get("imageurl").toString();
        ArrayList<MediaItem> mList = extras.getParcelableArrayList("imagelist");

        adapter = new ImagePagerAdapter(mList, true, false);
        viewPager.setAdapter(adapter);
        // Start on the item whose image URL was passed in
        MediaItem mediaItem = new MediaItem();
        mediaItem.setImageUrl(imageUrl);
        // indexOf matches through MediaItem.equals against a probe holding only the URL; with no
        // match it yields -1.
        viewPager.setCurrentItem(mList.indexOf(mediaItem));

        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finish does not return early, so the close event is still logged.
                        GalleryImageActivity.this.finish();

                        try{
                            Analytics.logGalleryClosed();
                        }catch (Exception e){

                        }
                    }
                });

    }


    protected void initViews() {
        viewPager = findViewById(R.id.fullscreen_image_pager);
        closeButton = findViewById(R.id.btnClose);
    }
}
