// Stand-in for the chat SDK's database helper (ai.welraro.android.sdk.data.local.db.DatabaseHelper), which the tree
// does not hold. Compiled with the app (stubs/src/app/java), since it records its version in the SDK's preferences.
// Called members only: set up once with the app context, then opened; an upgrade from an older version starts the
// chat table anew, and each open records the version (what the SDK's provider reads at start).
package ai.welraro.android.sdk.data.local.db;

import ai.welraro.android.sdk.common.Common;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 38;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "welraro.db", null, VERSION);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
    }

    public static DatabaseHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY, business_id INTEGER, body TEXT, created_at INTEGER,"
                + " has_read INTEGER, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS chat");
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Common.getInstance().getPrefs().edit().putInt("db_version", VERSION).apply();
    }
}
