/*
 * Builds the Store that backs the dynamic home. A fetch first checks for a logged-in session, then
 * downloads the home JSON through UserService and saves the raw bytes to files under the given
 * cache directory. Gson then parses them into a list of Row subclasses, choosing each one by the
 * row's type field. The fetcher ignores its BarCode key, so every key gets the same home response.
 */
package com.brabevex.android.home.dynamichome;

import androidx.annotation.NonNull;

import com.brabevex.android.api.UserService;
import com.brabevex.android.home.dynamichome.models.base.Row;
import com.brabevex.android.util.SharedPreferencesManager;
import com.nytimes.android.external.fs3.SourcePersisterFactory;
import com.nytimes.android.external.fs3.filesystem.FileSystemFactory;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.nytimes.android.external.store3.middleware.GsonParserFactory;
import com.google.gson.reflect.TypeToken;

import okio.BufferedSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

@SuppressWarnings("WeakerAccess")
public final class DynamicHomeStore {

    public static final DynamicHomeStore INSTANCE = new DynamicHomeStore();

    private DynamicHomeStore() {
    }

    /**
     * Builds the store that fetches, persists and parses the dynamic home rows.
     *
     * @param cacheDir {@link File}
     * @return {@link Store}
     */
    @NonNull
    public static Store<List<Row>, BarCode> getStore(@NonNull File cacheDir) {
        // newPersister is the only step here that throws the checked IOException, which happens
        // when the file system under cacheDir cannot be created.
        try {
            Store<List<Row>, BarCode> store =
                    StoreBuilder.<BarCode, BufferedSource, List<Row>>parsedWithKey()
                            .fetcher((Fetcher<BufferedSource, BarCode>) key -> {
                                // Fetching the Dynamic Home
                                return INSTANCE.fetcher();
                            })
                            .persister(INSTANCE.newPersister(cacheDir))
                            .parser(GsonParserFactory.<List<Row>>createSourceParser(DynamicHomeUtil.getGsonConfig(),
                                    new TypeToken<List<? extends Row>>() {
                                    }.getType()))
                            .open();
            return store;
        } catch (IOException e) {
            // sneakyThrow never returns. Writing throw in front of it lets the method compile
            // while the IOException escapes unwrapped, even though getStore declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    private Persister<BufferedSource, BarCode> newPersister(File cacheDir) throws IOException {
        // Checked only when assertions are enabled; otherwise a null directory is passed straight
        // to FileSystemFactory.
        assert (cacheDir != null);
        return SourcePersisterFactory.create(FileSystemFactory.create(cacheDir));
    }

    @NonNull
    final Single<BufferedSource> fetcher() {

        // defer runs the session check at each subscription rather than when fetcher() builds the
        // chain, so a login or logout in between is seen. With no session the chain fails with
        // IllegalStateException before any network call. eagerCacheHome then retries every 2
        // seconds and gives up on the fifth error.
        Single<BufferedSource> fetcher = Observable.defer((Callable<ObservableSource<? extends Boolean>>) () -> {

            SharedPreferencesManager cache = SharedPreferencesManager.getInstance();

            if (cache.getSession() != null) {
                return Observable.just(true);
            }

            return Observable.error((Throwable) new IllegalStateException("Not loggedIn"));

        }).singleOrError()
                .flatMap((io.reactivex.functions.Function<Boolean, Single<ResponseBody>>) isLoggedIn -> {
                    UserService dynamicHome = UserService.Creator.getDynamicHomeService();
                    return dynamicHome.getDynamicHome();
                })
                .map((io.reactivex.functions.Function<ResponseBody, BufferedSource>) t -> t.source());

        return fetcher;

    }

    // Rethrows the checked exception as it is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown is rethrown as it is, with no wrapper and
        // no ClassCastException.
        throw (T) thrown;
    }

}
