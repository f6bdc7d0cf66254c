package com.brabevex.android.search;

import com.brabevex.android.model.CI.SearchResults;
import com.brabevex.android.model.ViewState;

/** The older package search: the screen and the presenter that runs its searches. */
public interface SearchContract {

    interface SearchViewContract {
        void setPresenter(SearchPresenter presenter);

        void showState(ViewState state);

        void onRetry();

        void showResults(SearchResults results);
    }

    interface SearchPresenter {
        /** Runs on every resume of the screen. */
        void start();

        /** Searches the packages for query, for the user of that id (null: a guest). */
        void searchPackages(String query, Integer userId);

        /** Cancels the searches still running, once the screen is destroyed. */
        void dispose();
    }
}
