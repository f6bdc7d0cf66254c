package com.brabevex.android.search;

import com.brabevex.android.model.CI.SearchResults;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.network.PackageApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the older search screen's package searches on the older package API and hands the view
 * the results, or the error state when the search fails.
 */
public class PackageSearchPresenter implements SearchContract.SearchPresenter {
    CompositeDisposable disposable;
    private final SearchContract.SearchViewContract view;

    public PackageSearchPresenter(SearchContract.SearchViewContract view) {
        this.view = view;
        // Hands itself to the view during construction, so the view holds a presenter before it resumes.
        this.view.setPresenter(this);
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void searchPackages(String query, Integer userId) {
        disposable.add(PackageApiService.getInstance().searchPackages(query, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<SearchResults>) results -> {
                            view.showState(ViewState.DATA);
                            view.showResults(results);
                        },
                        (Consumer<Throwable>) throwable -> view.showState(ViewState.ERROR)));
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }
}
