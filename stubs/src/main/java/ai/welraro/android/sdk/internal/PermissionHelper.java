// Stand-in for the chat SDK's permission helper (ai.welraro.android.sdk.internal.PermissionHelper), which the tree
// does not hold: request code 1 is the storage permission; granted answers true, otherwise it is asked for (the
// answer comes to the activity's onRequestPermissionsResult) and false.
package ai.welraro.android.sdk.internal;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean checkPermission(Activity activity, int requestCode) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
        return false;
    }
}
