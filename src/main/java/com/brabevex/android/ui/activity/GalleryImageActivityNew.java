/*
 * Lists the images passed in the "imagelist" extra as thumbnails in a vertical RecyclerView and
 * titles the action bar with the "SELECTED_NAME" extra. Tapping a thumbnail hands its position to
 * a local Function1 listener, which starts GalleryZoomActivity with the same list and that
 * position. setupToolbar must run after setContentView, and the title is set only after it,
 * because getSupportActionBar returns null until setSupportActionBar has run. Views are fetched
 * through a lazily built HashMap cache keyed by view id.
 */
package com.brabevex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.adapter.GalleryThumbnailAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GalleryImageActivityNew extends AppCompatActivity {
    public GalleryThumbnailAdapter imageAdapter;
    private HashMap _$_findViewCache;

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

        this.setContentView(R.layout.activity_gallery_image_new);
        this.setupToolbar();
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without extras the list stays null and is handed as null to both the adapter and the
        // listener.
        ArrayList imageList = null;
        if (extras != null) {
            imageList = extras.getParcelableArrayList("imagelist");
        }

        intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        extras = intent.getExtras();
        String selectedName;
        if (extras != null) {
            // With extras but no key the title is empty; with no extras at all it is null.
            selectedName = extras.getString("SELECTED_NAME", "");
        } else {
            selectedName = null;
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle((CharSequence) selectedName);
        }

        // Opens the zoomed gallery at the tapped position
       final class ImagePositionListener extends Lambda
            implements Function1 {
           /**
            * The list the listener captures is the same one the adapter shows, so a tapped
            * position indexes the same entry on the zoom screen.
            */
           private final ArrayList mediaList;

           ImagePositionListener(ArrayList list) {
                super(1);
                this.mediaList = list;
            }

           /**
            * The position arrives as a boxed Number and is unboxed to int; Unit is returned to
            * satisfy Function1.
            */
           @Override
           public Object invoke(Object position) {
                this.openZoomAt(((Number) position).intValue());
                return Unit.INSTANCE;
            }

           public final void openZoomAt(int position) {
                Intent zoomIntent = new Intent((Context) GalleryImageActivityNew.this, GalleryZoomActivity.class);
                // These keys are the ones GalleryZoomActivity reads; passing false there leads
                // configureToolbar to set the title "Back to Gallery".
                Intent startIntent = zoomIntent.putParcelableArrayListExtra("LIST_IMPO", mediaList).putExtra("POSITION", position).putExtra("IS_PACKAGE_INCLUSION", false);
                GalleryImageActivityNew.this.startActivity(startIntent);
            }
        }

        this.imageAdapter = new GalleryThumbnailAdapter(imageList, (Function1) (new ImagePositionListener(imageList)));
        RecyclerView imageListView = (RecyclerView) this._$_findCachedViewById(R.id.imageList);
        Intrinsics.checkExpressionValueIsNotNull(imageListView, "imageList");
        GalleryThumbnailAdapter adapter = this.imageAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
        }

        imageListView.setAdapter((RecyclerView.Adapter) adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager((Context) this);
        // This second lookup of the same id is served from the view cache, not from findViewById.
        imageListView = (RecyclerView) this._$_findCachedViewById(R.id.imageList);
        Intrinsics.checkExpressionValueIsNotNull(imageListView, "imageList");
        imageListView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
    }

    private void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.Toolbar));
        ActionBar actionBar = this.getSupportActionBar();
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
        // and returns true to mark the event consumed.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            this.onBackPressed();
            return true;
        }
    }

    /**
     * Creates the map on first use, then calls findViewById only when the map has no non-null view
     * for the id. For example, onCreate asks twice for R.id.imageList: the first call searches the
     * hierarchy and stores the view, the second returns it from the map. A null result is stored
     * too, but because get then returns null, that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

}
