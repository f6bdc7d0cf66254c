// Stand-in for the chat SDK's local database (ai.welraro.android.sdk.data.local.dao.LocalDatabaseManager), which
// the tree does not hold: the businesses the SDK has stored, kept in memory. Nothing in the build stores any (the
// chat server that sends them is not here), so the list is empty.
package ai.welraro.android.sdk.data.local.dao;

import ai.welraro.android.sdk.data.local.models.Business;
import java.util.ArrayList;
import java.util.List;

public final class LocalDatabaseManager {
    private static final LocalDatabaseManager INSTANCE = new LocalDatabaseManager();
    private final List<Business> businesses = new ArrayList<>();

    public static LocalDatabaseManager getInstance() {
        return INSTANCE;
    }


    public synchronized void clearAll() {
        businesses.clear();
    }

    public synchronized List<Business> getBusinesses() {
        return new ArrayList<>(businesses);
    }
}
