package com.brabevex.android.home.dynamichome;

import androidx.annotation.NonNull;

import com.brabevex.android.api.UserService;
import com.brabevex.android.home.dynamichome.models.base.Row;
import com.brabevex.android.util.SharedPreferencesManager;
import com.nytimes.android.external.a.g;
import com.nytimes.android.external.store3.a.a.a_2;
import com.nytimes.android.external.store3.a.a.i;
import com.nytimes.android.external.store3.a.a.j;
import com.nytimes.android.external.store3.a.c_2;
import com.nytimes.android.external.store3.a.f;

import d.e;

import io.reactivex.p;
import io.reactivex.s;
import io.reactivex.w;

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
     * @return {@link i}
     */
    @NonNull
    public static i<List<Row>, a_2> getStore(@NonNull File cacheDir) {
        // The parser uses DynamicHomeUtil.getGsonConfig, so every row type in the response must be
        // registered in TypeRegistry.
        try {
            i<List<Row>, a_2> store =
                    j.<a_2, e, List<Row>>a()
                            .a((c_2<e, a_2>) key -> {
                                // Fetching the Dynamic Home
                                return INSTANCE.fetcher();
                            })
                            .a(INSTANCE.newPersister(cacheDir))
                            .a(com.nytimes.android.external.store3.b.a_2.a(DynamicHomeUtil.getGsonConfig(),
                                    new com.google.gson.b.a_2<List<? extends Row>>() {
                                    }.getType()))
                            .a();
            return store;
        } catch (IOException e) {
            // The IOException from newPersister is rethrown unchanged but undeclared, so callers
            // need no catch yet can still receive it.
            throw sneakyThrow(e);
        }
    }

    private f<e, a_2> newPersister(File cacheDir) throws IOException {
        // This check only runs when Java assertions are enabled.
        assert (cacheDir != null);
        return (f<e, a_2>) g.a(com.nytimes.android.external.a.a.c_2.a(cacheDir));
    }

    @NonNull
    final w<e> fetcher() {

        w<e> fetcher = p.a((Callable<s<? extends Boolean>>) () -> {

            SharedPreferencesManager cache = SharedPreferencesManager.getInstance();

            // The login check runs before any network call. Without a session, getDynamicHome is
            // never called and the chain gets an IllegalStateException instead.
            if (cache.getSession() != null) {
                return p.b(true);
            }

            return p.b((Throwable) new IllegalStateException("Not loggedIn"));

        }).j()
                .a((io.reactivex.c.g<Boolean, w<ResponseBody>>) isLoggedIn -> {
                    UserService dynamicHome = UserService.Creator.getDynamicHomeService();
                    return dynamicHome.getDynamicHome();
                })
                .b((io.reactivex.c.g<ResponseBody, e>) t -> t.source());

        return fetcher;

    }

    // Rethrows the checked exception as it is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
