package ai.welraro.android.sdk.common;

/**
 * Generic store for items of type T. The only write it defines is an upsert.
 */
public interface BaseDataSource<T> {

    /**
     * Adds the given item to the Datasource, or updates it if it already exists
     *
     * @param t contains the object
     */
    void insertOrUpdate(final T t);
}
