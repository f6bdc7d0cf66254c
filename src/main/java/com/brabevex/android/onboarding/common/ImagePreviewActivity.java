/*
 * Shows a horizontally paged list of images whose addresses arrive as a string list in the
 * launching intent, with a "current/total" counter above it. initAdapter wraps each address in an
 * ImagePreviewItem inside a Groupie adapter. It lays the items out in a horizontal row that snaps
 * to one page at a time, then writes the counter once and rewrites it on every scroll event.
 */
package com.brabevex.android.onboarding.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.common.item.ImagePreviewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImagePreviewActivity extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // initAdapter looks up views from activity_image_preview, so it has to run after
        // setContentView.
        initAdapter();
    }

    private final void initAdapter() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without this key the method returns having set up nothing, so the list and the counter
        // keep their layout defaults.
        if (bundle.containsKey("TYPE_IMAGE_PREVIEW_LIST")) {
            ArrayList list = bundle.getStringArrayList("TYPE_IMAGE_PREVIEW_LIST");
            GroupAdapter adapter = new GroupAdapter();
            List l = list;
            Iterator iterator = l.iterator();

            while(iterator.hasNext()) {
                String it = (String)iterator.next();
                // Each string becomes one page in list order, and a duplicate string becomes a
                // separate page.
                adapter.add((Group)(new ImagePreviewItem(it)));
            }

            Context context = (Context)this;
            // Orientation 0 is horizontal, and false keeps the first item at the start edge
            // instead of reversing the row.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.imagePreviewList);
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
            recyclerView.setAdapter((RecyclerView.Adapter)adapter);
            (new PagerSnapHelper()).attachToRecyclerView((RecyclerView)this.findViewById(R.id.imagePreviewList));
            int totalItemCount = layoutManager.getItemCount();
            int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
            // Positions are zero-based and the counter is one-based: with 5 items and position 2
            // first visible, the text is "3/5".
            int currentVisiblePostion = currentFirstVisible + 1;
            TextView counterView = (TextView)this.findViewById(R.id.textView4);
            counterView.setText(String.valueOf(currentVisiblePostion) + "/" + String.valueOf(totalItemCount));
            ((RecyclerView)this.findViewById(R.id.imagePreviewList)).setOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The layout manager is captured from the enclosing method, and both values
                    // are read again on each event so the counter follows the scroll.
                    int totalItemCount = layoutManager.getItemCount();
                    // Mid-swipe this is the leftmost page that is even partly on screen, so the
                    // shown number belongs to the page further to the left.
                    int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
                    int currentVisiblePostion = currentFirstVisible + 1;
                    TextView counterView = (TextView)ImagePreviewActivity.this.findViewById(R.id.textView4);
                    StringBuilder text = new StringBuilder();
                    counterView.setText(text.append(String.valueOf(currentVisiblePostion) + "/").append(String.valueOf(totalItemCount)).toString());

                }
            }));
        }
    }

}
