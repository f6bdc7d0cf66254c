package com.brabevex.android.home.dynamichome;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.brabevex.android.AgoraApplication;
import com.brabevex.android.home.dynamichome.models.LazyCard;
import com.brabevex.android.home.dynamichome.models.base.CollectionRow;
import com.brabevex.android.home.dynamichome.models.base.DefaultRow;
import com.brabevex.android.home.dynamichome.models.base.DynamicHomeRefresh;
import com.brabevex.android.home.dynamichome.models.base.Row;
import com.brabevex.android.util.RuntimeTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nytimes.android.external.store3.base.impl.BarCode;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for the dynamic home rows, its store and its cache.
 */
@SuppressWarnings("WeakerAccess")
public class DynamicHomeUtil {

    public static final String LOAD_UPFRONT_OFFERS = "LOAD_UPFRONT_OFFERS";

    /**
     * Global instance to hold the application level subscriptions.
     */
    private static final CompositeDisposable disp = new CompositeDisposable();

    /**
     * Sanitize all the dynamicHomeRows for any cta's which are deeplinks defined in {@link DeepLinkRegistry#getREGISTRY()}.
     *
     * @return Row to be included in the produced {@link List}, {@code null} if not to be included.
     */
    @Nullable
    private static Row sanitize(Row row) {

        if (row instanceof DefaultRow) {
            // Generic Row in the dynamic home
            final DefaultRow generic = ((DefaultRow) row);
            // A row whose cta cannot be dispatched is dropped entirely, not just its link.
            return validateHandler(generic.getCta()) ? row : null;

        } else if (row instanceof CollectionRow) {
            // Collection Row in the dynamic home
            final CollectionRow collection = (CollectionRow) row;

            // Skip sanitation if list is Empty
            if (collection.getList() == null || collection.getList().isEmpty()) {
                return row;
            }

            // Removing the entries whose cta can't be handled.
            final List<?> copy = new ArrayList<>(collection.getList());
            for (int i = 0; i < copy.size(); i++) {
                boolean handleFlag = validateHandler(((DefaultRow) copy.get(i)).getCta());
                if (!handleFlag) {
                    // remove(Object) drops the first equal element, so equal duplicates each get
                    // removed on their own pass. The row's own list is changed in place.
                    collection.getList().remove(copy.get(i));
                }
            }

            return row;

        } else {
            // Any row that is neither DefaultRow nor CollectionRow aborts the whole map call.
            throw new IllegalStateException("Unknown row type ");
        }

    }

    /**
     * Validating if the provided deepLink can be handled by app using {@link DeepLinkRegistry#getREGISTRY()} or not.
     *
     * @return {@code true} if the link can be dispatched else {@code false}
     */
    private static boolean validateHandler(String deepLink) {
        // A missing or empty cta counts as handled, so rows without links are kept.
        if (deepLink == null || deepLink.isEmpty()) {
            return true;
        }

        for (DeepLinkEntry entry : DeepLinkRegistry.INSTANCE.getREGISTRY()) {
            if (entry.matches(deepLink)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sanitize and map to a list of dynamic home rows.
     *
     * @param rows {@link List} of {@link Row} for dynamic home
     * @return a Pair Object. Where {@code first} contains list of {@link Row} and {@code second} is a {@code boolean }
     * indicating whether to preload Upfront payment offers or NOT.
     */
    public static @NonNull
    Pair<List<Row>, Boolean> map(List<Row> rows) {

        // Filter out Unhandled DeepLink cta
        final List<Row> filteredRows = new ArrayList<>();

        for (Row row : rows) {
            final Row sanitizedRow = DynamicHomeUtil.sanitize(row);
            if (sanitizedRow != null) {
                filteredRows.add(sanitizedRow);
            }
        }

        // Checking if we need to Load UpFrontPayments Offers or not.
        boolean shouldLoadUpFrontOffers = false;
        // Only the second row that survives sanitizing is checked, so dropping earlier rows
        // changes which row decides. With fewer than two rows, offers are never preloaded.
        if (filteredRows.size() >= 2) {
            String type = filteredRows.get(1).getType();

            shouldLoadUpFrontOffers =
                    TypeRegistry.getPRIOIRITY_TYPE()
                            .contains(type);
        }

        return Pair.create(filteredRows, shouldLoadUpFrontOffers);
    }

    /**
     * Lazy load the rows which are specified as LazyCards for dynamic home
     */
    public static List<Row> lazyLoad(ConcurrentHashMap<String, DynamicHomeRefresh> lazyRowMap, List<Row> rows) {
        List<Row> filteredRows = new ArrayList<>();
        for (Row row :rows) {
            if (row instanceof LazyCard) {
                // A LazyCard is replaced in place by its loaded rows only on success. Otherwise
                // the card stays where it is, so the row order is kept either way.
                DynamicHomeRefresh refresh = lazyRowMap.get(((LazyCard) row).getRoute());
                if (refresh instanceof DynamicHomeRefresh.LazyRowSuccess) {
                    Log.d("DynamicHomeUtil", "lazyLoad: " +((DynamicHomeRefresh.LazyRowSuccess) refresh).getRows().toString());
                    filteredRows.addAll(((DynamicHomeRefresh.LazyRowSuccess) refresh).getRows());
                } else {
                    // keep the lazy card until its rows are loaded
                    filteredRows.add(row);
                }
            } else {
                filteredRows.add(row);
            }
        }

        return filteredRows;
    }

    /**
     * Eagerly loads the dynamic home into the store, retrying on errors.
     */
    public static void eagerCacheHome(AgoraApplication app) {

        // This key must match the one in clearCache, or the cached home will not be cleared.
        disp.add(
                app.dynamicHomeStore.fetch(new BarCode("", "fragment_dynamic_home"))
                        .toObservable()
                        .retryWhen(errors -> {
                            return errors
                                    .zipWith(Observable.range(1, 5), androidx.core.util.Pair::new)
                                    .flatMap(pair -> {
                                        // Counts 1 through 4 wait 2 seconds before retrying. From
                                        // 5 on, the original error is logged and returned instead
                                        // of a delay.
                                        if (((Integer) pair.second) < 5) {
                                            // Retrying After 2 seconds
                                            return Observable.timer(2L, TimeUnit.SECONDS);
                                        }
                                        Log.e("DynamicHomeUtil", "  Retry : " + pair.second + pair.first.toString());
                                        return Observable.error((Throwable) pair.first);
                                    });
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe((Consumer<List<Row>>) d -> {
                                    Log.d("DynamicHomeUtil", d.toString());
                                }, (Consumer<Throwable>) e -> {
                                    Log.e("DynamicHomeUtil", "Final Retry" + e.toString());
                                }
                        )
        );
    }

    /**
     * Clears the cached dynamic home in the store and releases the subscriptions held in
     * {@link com.brabevex.android.home.dynamichome.DynamicHomeUtil#disp}
     */
    public static void clearCache(AgoraApplication app) {
        // Releases the subscriptions held in disp before the stored home is cleared.
        disp.clear();

        app.dynamicHomeStore.clearMemory();
        app.dynamicHomeStore.clear(new BarCode("", "fragment_dynamic_home"));

        // Also wipe the files in the cache directory
        try {
            // Failures while deleting files are only printed, so clearing the store still counts
            // as done.
            trimCache(app);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delete the entire cache.
     */
    public static void trimCache(Context context) {
        // This deletes the app's whole cache directory, including the directory itself, not just
        // the home store's files.
        try {
            File dir = context.getCacheDir();
            if (dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Delete the files at the provided file paths.
     *
     * @return true if all {@link File} is deleted in {@link File#list()} and it self.
     * Else returns false if one fails
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Deletion stops at the first child that fails, leaving the remaining files in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Setup the methods/classes a {@link Row} has.
     *
     * @return the configured Gson instance
     */
    public static Gson getGsonConfig() {
        // Setup rows by their type.
        RuntimeTypeAdapterFactory rowAdapter = RuntimeTypeAdapterFactory.of(Row.class, "type", true);

        // Registering all the Row types we can possibly have
        for (TypeRegistry.TypeEntry entry : TypeRegistry.getREGISTRY()) {
            // Each row's "type" field picks the subclass to use. A type name missing from
            // TypeRegistry cannot be mapped to a Row subclass.
            rowAdapter.registerSubtype(entry.getTypeClass(), entry.getTypeName());
        }

        // A new Gson instance is built on every call.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(rowAdapter)
                .create();
        return gson;
    }

    private DynamicHomeUtil() {
    }

}
