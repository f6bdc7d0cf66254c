// Stand-in for the chat SDK's path helper (ai.welraro.android.sdk.messaging.PathUtils), which the tree does not
// hold: the file-system path of a file: uri, or the _data column a content provider gives for a content: uri; null
// when neither is known.
package ai.welraro.android.sdk.messaging;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class PathUtils {
    private PathUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    return index < 0 ? null : cursor.getString(index);
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
