/*
 * Search screen that shows top keywords from a raw resource, filtered as the user types, and
 * searches for packages when a query is submitted, a keyword is picked or a deeplink carries one.
 * Typing hides the results and shows the keywords again. Each search records analytics, submits a
 * search lead off the main thread, shows progress and asks the presenter for packages. newInstance
 * builds a PackageSearchPresenter for the fragment; setPresenter stores the presenter, which
 * onResume starts and onDestroy disposes. showState and showResults switch between the progress,
 * error, empty and result views.
 */
package com.brabevex.android.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.adapter.PackageGroupsRecyclerAdapter;
import com.brabevex.android.adapter.KeywordsAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.service.LeadService;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.SearchResult;
import com.brabevex.android.model.CI.SearchResults;
import com.brabevex.android.model.User;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.activity.PackageGroupsListActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.ScreenTracker;
import com.brabevex.android.util.MediaItemUtils;
import com.brabevex.android.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Scanner;

public class SearchFragment extends BaseFragment implements SearchContract.SearchViewContract {

  RemoteConfigService remoteConfig = RemoteConfigService.INSTANCE;

  @BindView(R.id.search_view) SearchView searchView;

  @BindView(R.id.top_search_list) RecyclerView keywordsListView;

  @BindView(R.id.search_results) RecyclerView pgList;

  @BindView(R.id.progress_view) BrabevexProgressView mProgress;

  @BindView(R.id.error_view) BrabevexErrorView mError;

  @BindView(R.id.search_info_msg) BrabevexTextView mInfoMessage;

  @BindView(R.id.search_explore_packages) AppCompatButton mExploreButton;

  @BindView(R.id.search_empty) BrabevexTextView mEmptyView;

  @BindView(R.id.search_toolbar) Toolbar mToolBar;

  SearchContract.SearchPresenter presenter;

  KeywordsAdapter keywordsAdapter;

  /**
   * Origin of the current query ("user" or "suggestion"), sent with the analytics event and the
   * search lead; a deeplink search sends whatever value an earlier search left, empty on a fresh
   * fragment.
   */
  String searchSource = "";

  public static SearchFragment newInstance(String searchQuery) {
    Bundle args = new Bundle();
    args.putString("search_query", searchQuery);
    SearchFragment fragment = new SearchFragment();
    fragment.setArguments(args);
    // The presenter is built with the fragment but not kept in a local; the fragment holds it only
    // through setPresenter.
    new PackageSearchPresenter(fragment);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_search_old, container, false);
    // Binding must come before the toolbar setup, which reads mToolBar.
    ButterKnife.bind(this, v);
    ((BrabevexBaseActivity) getActivity()).setSupportActionBar(mToolBar);
    ((BrabevexBaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((BrabevexBaseActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    ButterKnife.bind(this, v);

    searchView.setActivated(true);

    // Closing the search view finishes the whole activity; returning true stops SearchView's own
    // close handling.
    searchView.setOnCloseListener(this::closeActivity);

    searchView.setEnabled(true);
    // Expanding the view and requesting focus puts the cursor in the search field as soon as the
    // screen opens.
    searchView.setIconified(false);
    searchView.requestFocus();

    keywordsListView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // The adapter must exist before any text change, because the query listener filters through
    // it (a deeplink search below already changes the text).
    setupAdapter();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            // Marks a typed query; returning false below leaves SearchView's default submit
            // handling in place.
            searchSource = "user";
            search(query);
            searchView.clearFocus();
            return false;
          }

          @Override
          public boolean onQueryTextChange(String s) {
            // Any edit filters the keyword list by the new text, hides results, messages and the
            // explore button, and brings the keyword list back.
            keywordsAdapter.getFilter().filter(s);
            pgList.setVisibility(View.GONE);
            mInfoMessage.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            keywordsListView.setVisibility(View.VISIBLE);
            mExploreButton.setVisibility(View.GONE);
            return false;
          }
        });

    mExploreButton.setOnClickListener(this::openPackageGroups);

    //checking for deeplink parameter
    if (getActivity().getIntent().getData() != null
        && getActivity().getIntent().getData().getQueryParameter("q") != null) {

      // A q parameter in the activity's data URI starts a search at once, before the user types
      // anything.
      search(getActivity().getIntent().getData().getQueryParameter("q"));
    }
    return v;
  }

  private boolean closeActivity() {
    getActivity().finish();
    return true;
  }

  private void openPackageGroups(View v) {
    Intent intent = new Intent(getActivity(), PackageGroupsListActivity.class);
    intent.putExtra("source", "Search");
    startActivity(intent);
  }

  public void setupAdapter() {
    keywordsAdapter = new KeywordsAdapter(getActivity(), readTopKeywords());
    keywordsAdapter.setOnKeywordClickListener(this::onKeywordSelected);
    keywordsListView.setAdapter(keywordsAdapter);
  }

  private void onKeywordSelected(String keyword) {
    searchSource = "suggestion";
    search(keyword);
  }

  /**
   * Joins every line of the raw resource with no separator, then splits on commas, so lines "a,b"
   * and "c" give [a, bc]. A keyword that ends one line merges with the next unless a comma sits at
   * the break. If the resource can't be opened the list is empty; if reading fails partway, the
   * lines read so far are kept.
   */
  List<String> readTopKeywords() {
    try {
      Scanner is = new Scanner(getResources().openRawResource(R.raw.top_keywords));

      StringBuilder sb = new StringBuilder();
      try {
        while (is.hasNextLine()) {
          sb.append(is.nextLine());
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        is.close();
      }
      return Arrays.asList(sb.toString().split(","));
    } catch (Exception e) {
      e.printStackTrace();
      return new ArrayList<>();
    }
  }

  @Override
  public void setPresenter(SearchContract.SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResume() {
    // The presenter starts on every resume, not only the first, and before the fragment's own
    // resume runs.
    this.presenter.start();

    super.onResume();
  }

  @Override
  public void showState(ViewState state) {
    // ERROR also shows the empty message and the explore button; DATA and PROGRESS leave those
    // views as they are.
    switch (state) {
      case DATA:
        mError.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        break;
      case PROGRESS:
        mError.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        break;
      case ERROR:
        mError.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mExploreButton.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void onRetry() {}

  void hideKeyboard() {
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager inputManager =
          ((InputMethodManager)
              getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void showResults(SearchResults result) {
    // Results are unwrapped to their package data, and the adapter is rebuilt on every call.
    Analytics.trackSearchResults("manual", result.getResults().size(),false);
    pgList.setVisibility(View.VISIBLE);
    ArrayList<CIPackage> pkgList = new ArrayList<>();
    for (SearchResult r : result.getResults()) {
      pkgList.add(r.getData());
    }
    pgList.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    PackageGroupsRecyclerAdapter adapter = new PackageGroupsRecyclerAdapter(pkgList, null);

    // An empty result hides the list and shows the empty message with the explore button instead.
    if (pkgList.size() == 0) {
      pgList.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
      mExploreButton.setVisibility(View.VISIBLE);
    }
    adapter.setListener(
        new PackageGroupsRecyclerAdapter.PackageClickListener() {
          @Override
          public void onPackageImageClick(View view, CIPackage item) {
            Intent intent =
                new Intent(getActivity(), PackageGroupDetailsActivity.class);
            // A package with a URL is opened by the permalink taken from it; otherwise the whole
            // package is passed as an extra.
            if (item.getUrl() != null) {
              intent.putExtra("permalink", MediaItemUtils.extractPermalink(item.getUrl()));
            } else {
              intent.putExtra("package", item);
            }
            intent.putExtra("source", "Search");
            startActivity(intent);
            // An analytics failure is swallowed after the details screen has already been started.
            try {
              Analytics.trackPackageClick(item.getId(),item.getName(),item.getMonthlyRental(),item.getVariant(),"search");
            }
            catch(Exception e){}
          }

          @Override
          public void onFavoriteClick(CIPackage item) {}
        });

    pgList.setAdapter(adapter);
  }

  /**
   * Each search sends two requests. An Rx chain submits a search lead on the io scheduler and only
   * logs its outcome on the main thread. The presenter runs the package search with the current
   * user's id.
   */
  private void search(String query) {
    try {
      // The user is read once, when the chain is built, and handed to fetchResults.
      Observable.just(SessionManager.getInstance().getUser())
          .flatMap(
              user -> {
                return fetchResults(query, user);
              })
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
              (io.reactivex.functions.Consumer<Optional>) x -> {
                logSuccess(x);
              },
              (io.reactivex.functions.Consumer<Throwable>) err -> {
                logError(err);
              });
    } catch (Exception e) {

    }
    Analytics.trackSearchQuery(query,searchSource,SessionManager.getInstance().getCurrentUser().getName());
    showState(ViewState.PROGRESS);
    // Setting the text with submit false fires onQueryTextChange, which shows the keyword list
    // again, so the list is hidden only after this call.
    searchView.setQuery(query, false);
    keywordsListView.setVisibility(View.GONE);
    hideKeyboard();
    presenter.searchPackages(query, SessionManager.getInstance().getCurrentUser().getId());
  }

  private ObservableSource<Optional> fetchResults(String query, User user) throws
      Exception {
    // The lead repository's result is cast to an Optional source so that it fits the flatMap in
    // search.
    return (ObservableSource) LeadService.LeadRepository.submitSearchLead(user, query, searchSource);
  }

  private static void logSuccess(Optional x) throws Exception {
    // Success and failure are both logged at error level under the same tag.
    Log.e("LEADSERVICE", x.toString());
  }

  private static void logError(Throwable err) throws Exception {
    Log.e("LEADSERVICE", err.toString());
  }

  @Override
  public void onDestroy() {
    // A fragment the system re-created holds no presenter.
    if (presenter != null) presenter.dispose();
    super.onDestroy();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // Marks this screen for ScreenTracker once the host activity has been created.
    ScreenTracker.currentScreen = "Search";
  }
}
