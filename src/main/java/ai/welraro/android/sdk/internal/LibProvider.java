/*
 * Uses a content provider only for its start-up hook. onCreate queues a one-time database upgrade
 * on WelraroAsync and returns at once. Every data method returns null or zero, so the provider
 * serves no content.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.data.local.db.DatabaseHelper;
import ai.welraro.android.sdk.sync.WelraroAsync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Callable;

public class LibProvider extends ContentProvider{

    @Override
    public boolean onCreate(){
        // onCreate runs on the main thread at process start, before Application.onCreate, so the
        // upgrade work is handed to WelraroAsync.
        WelraroAsync.get(new Callable<Object>() {
            @Override
            public Object call() {
                // -1 is taken as no recorded version, so this runs only when upgrading from a
                // version below 38. For example, 37 runs it, while 38 and -1 skip it.
                int previousDbVersion = PrefUtils.getPreviousDbVersion(getContext());
                //Only for upgrades
                if (previousDbVersion != -1 && previousDbVersion < 38) {
                    // Common gets its Gson before the database helper is initialised and opened.
                    Common.getInstance().setGson(WelraroUtils.buildGson());
                    DatabaseHelper.init(getContext());
                    // getWritableDatabase opens the database here, on the background thread,
                    // instead of at first use elsewhere.
                    DatabaseHelper.getInstance().getWritableDatabase();
                }
                return null;
            }
        }, null);
        // Returns true right away, before the queued work has run.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
        return null;
    }

    @Override
    public String getType(Uri uri){
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values){
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs){
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs){
        return 0;
    }
}
