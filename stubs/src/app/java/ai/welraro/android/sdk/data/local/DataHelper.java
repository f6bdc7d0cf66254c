// Stand-in for the chat SDK's data helper (ai.welraro.android.sdk.data.local.DataHelper), which the tree does not
// hold: a stored business by its via name or its id (null when none is stored).
package ai.welraro.android.sdk.data.local;

import ai.welraro.android.sdk.data.local.dao.LocalDatabaseManager;
import ai.welraro.android.sdk.data.local.models.Business;

public final class DataHelper {
    private DataHelper() {
    }

    public static Business getBusiness(String viaName) {
        for (Business business : LocalDatabaseManager.getInstance().getBusinesses()) {
            if (business.getViaName() != null && business.getViaName().equalsIgnoreCase(viaName)) {
                return business;
            }
        }
        return null;
    }

    public static Business getBusiness(int id) {
        for (Business business : LocalDatabaseManager.getInstance().getBusinesses()) {
            if (business.getId() == id) {
                return business;
            }
        }
        return null;
    }
}
