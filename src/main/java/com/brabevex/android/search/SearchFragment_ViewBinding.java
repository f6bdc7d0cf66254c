/*
 * Binds SearchFragment's view fields to views found by ID in an inflated layout and clears them
 * again on unbind. The constructor looks up each required view and assigns it by type, so a
 * missing ID or a view of another type fails there, and the error names the field. unbind nulls
 * the target and all nine bound fields so the fragment no longer holds the view tree. A second
 * unbind call throws because the target is already cleared.
 */
package com.brabevex.android.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchView =
        Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.keywordsListView =
        Utils.findRequiredViewAsType(source, R.id.top_search_list, "field 'keywordsListView'", RecyclerView.class);
    target.pgList =
        Utils.findRequiredViewAsType(source, R.id.search_results, "field 'pgList'", RecyclerView.class);
    target.mProgress =
        Utils.findRequiredViewAsType(
            source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
    target.mError =
        Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    target.mInfoMessage =
        Utils.findRequiredViewAsType(source, R.id.search_info_msg, "field 'mInfoMessage'", BrabevexTextView.class);
    target.mExploreButton =
        Utils.findRequiredViewAsType(
            source, R.id.search_explore_packages, "field 'mExploreButton'", AppCompatButton.class);
    target.mEmptyView =
        Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'mEmptyView'", BrabevexTextView.class);
    target.mToolBar =
        Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.searchView = null;
    target.keywordsListView = null;
    target.pgList = null;
    target.mProgress = null;
    target.mError = null;
    target.mInfoMessage = null;
    target.mExploreButton = null;
    target.mEmptyView = null;
    target.mToolBar = null;
  }
}
