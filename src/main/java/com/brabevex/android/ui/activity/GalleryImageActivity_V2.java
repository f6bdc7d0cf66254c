/*
 * Lists the images passed in the launching intent and opens a zoom screen at whichever one is
 * tapped. onCreate reads the list and a name for the back title. It builds an ImageAdapter with a
 * ZoomClickListener and attaches it to a RecyclerView found through a small id-to-view cache.
 */
package com.brabevex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.brabevex.android.R;
import com.brabevex.android.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryImageActivity_V2 extends AppCompatActivity {
    public ImageAdapter imageAdapter;
    /**
     * Created lazily by _$_findCachedViewById and keyed by boxed view id.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image_v2);
        setupToolbar();
        Intent intent = getIntent();
        Bundle Extras = intent.getExtras();
        ArrayList mediaList = Extras.getParcelableArrayList("imagelist");
        // The SELECTED_NAME extra must be present, since toString is called on it directly; it
        // becomes the title "Back to <name>".
        String selectedName = Extras.get("SELECTED_NAME").toString();
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle((CharSequence)("Back to " + selectedName));
        }

        // The listener holds the same list the adapter shows, so the positions it receives index
        // into that list.
        Function1<Integer, Unit> zoomListener = new ZoomClickListener(mediaList);
        this.imageAdapter = new ImageAdapter((ArrayList) mediaList, zoomListener);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.imageList);
        ImageAdapter adapter = this.imageAdapter;
        recyclerView.setAdapter((RecyclerView.Adapter)adapter);
        Context context = (Context)this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // This second lookup of the same id is served from the view cache.
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.imageList);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
    }

    // Opens the zoomed gallery at the clicked position.
    private final class ZoomClickListener implements Function1<Integer, Unit> {
        private final ArrayList mediaList;

        ZoomClickListener(ArrayList mediaList) {
            this.mediaList = mediaList;
        }

        @Override
        public Unit invoke(Integer position) {
            // The zoom screen gets the whole list under LIST_IMPO and the start index under
            // POSITION.
            startActivity(new Intent((Context) GalleryImageActivity_V2.this, GalleryZoomActivity.class)
                    .putParcelableArrayListExtra("LIST_IMPO", mediaList)
                    .putExtra("POSITION", position.intValue()));
            // Function1 requires a return value, and Unit.INSTANCE stands for none.
            return Unit.INSTANCE;
        }
    }

    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.Toolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Fetched again after each setting; both calls act on the toolbar set just above.
        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // A missing view is looked up and cached as null, and because get then returns null, it is
        // looked up again on every later call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
