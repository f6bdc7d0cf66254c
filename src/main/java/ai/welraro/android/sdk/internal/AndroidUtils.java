/*
 * Static Android helpers that read app and device state, launch system screens and other apps
 * through intents, and read file details from content URIs, falling back to plain file paths. Most
 * launch helpers catch ActivityNotFoundException and log it through AnalyticUtils. The private
 * manufacturer-specific settings launchers instead throw it, and launchSettingsScreenBasedOnDevice
 * passes it on to the caller. getFileDetails combines getFileName, getFileSizeInMbs,
 * PathUtils.getPath and getFileMimeType into one string map. Several methods take their Context
 * from the WelraroLib or Common singletons, so those must hold an application context before such
 * calls.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.messaging.PathUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * Adds static helpers on top of the common AndroidUtils base; it keeps no fields, so every method
 * depends only on its arguments, the singleton contexts and system state.
 */
public class AndroidUtils extends ai.welraro.android.sdk.common.AndroidUtils {

    /**
     * Looks up the label of the app's own package through the WelraroLib context, and falls back
     * to "App" when the lookup throws NameNotFoundException. The picture-saving methods also use
     * this label as their folder name.
     */
    public static String getAppName() {
        String appName = "App";
        PackageManager packageManager = WelraroLib.getAppContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager
                    .getApplicationInfo(WelraroLib.getAppContext().getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            AnalyticUtils.logException(e, "AndroidUtils$getAppName");
        }
        if (applicationInfo != null) {
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        }
        return appName;
    }

    /**
     * Puts the message on the system clipboard as plain text; "Chat Message" is only the clip's
     * label, not its content.
     */
    public static void copyToClipboard(Context context, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Chat Message", message);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, so ACTION_DIAL
     * needs no call permission. A null or empty number returns without doing anything.
     */
    public static void callNumber(Context context, String phoneNumber) {
        if (!Validate.notNullNonEmpty(phoneNumber)) {
            return;
        }
        // An unencoded '#' would be read as the start of a URI fragment and cut off the rest of
        // the number; encoding turns "*123#" into "*123%23", which the dialer receives whole.
        if (phoneNumber.contains("#")) {
            phoneNumber = Uri.encode(phoneNumber);
        }
        Uri number = Uri.parse("tel:" + phoneNumber);
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(number);
        try {
            context.startActivity(callIntent);
        } catch (final ActivityNotFoundException anfe) {
            AnalyticUtils.logException(anfe, "AndroidUtils$callNumber");
        }
    }

    /**
     * Opens the messaging app addressed to phoneNumber with text in the "sms_body" extra. Any
     * exception is caught and logged, with its stack trace string as the message, so nothing
     * reaches the caller.
     */
    public static void sendText(Context context, String phoneNumber, String text) {
        try {
            final Uri smsUri = Uri.parse((new StringBuilder()).append("smsto:").append(phoneNumber).toString());
            final Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            smsIntent.putExtra("sms_body", text);
            context.startActivity(smsIntent);
        } catch (final Exception exception) {
            AnalyticUtils.logException(exception, Log.getStackTraceString(exception));

        }
    }

    /**
     * From KitKat on, reads LOCATION_MODE; if that setting is missing, locationMode stays 0, which
     * equals LOCATION_MODE_OFF, so the method returns false. On older versions, location counts as
     * on when the allowed-providers string is non-empty.
     */
    public static boolean isLocationAvailable(Context context) {
        boolean isOn = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            isOn = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isOn = !TextUtils.isEmpty(locationProviders);
        }

        return isOn;
    }

    /**
     * Normalises the address with StringUtils.fixUrl, then hands it to launchAction.
     */
    public static void launchWebpage(Context context, String url) {
        launchAction(context, StringUtils.fixUrl(url));
    }

    /**
     * Opens any URI with ACTION_VIEW in a new task; when no app handles it, the exception is
     * logged and the method returns normally.
     */
    public static void launchAction(Context context, String url) {
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse(url));
        try {
            context.startActivity(i);
        } catch (final ActivityNotFoundException exception) {
            AnalyticUtils.logException(exception, Log.getStackTraceString(exception));
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to <public Pictures>/<app label>/<fileName>.jpg and
     * returns that File. An existing file is not overwritten but is still returned. The result is
     * null when the bitmap is null (logged) or the folder can't be created. An IOException is only
     * printed, and the File is returned either way.
     */
    public static File saveBitmapAndGetFile(Bitmap bitmap, String fileName) {
        File file = null;
        if (bitmap != null) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getAppName());
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            if (success) {
                file = new File(folder, fileName + ".jpg");
                if (!file.exists()) {
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            AnalyticUtils.logException(new NullPointerException("Bitmap is null with fileName " + fileName));
        }
        return file;
    }

    /**
     * Returns true when <public Pictures>/<app label>/<fileName>.jpg does not exist yet, matching
     * the path saveBitmapAndGetFile writes. mkdir creates only the last folder level, so if that
     * fails the method reports the file as new.
     */
    public static boolean checkIfNewFile(String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getAppName());
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdir();
        }
        return !(success && (new File(folder, fileName + ".jpg")).exists());
    }

    /**
     * Opens the store link from the string resource only when some activity resolves it, and
     * otherwise does nothing. Unlike launchAction, it adds no NEW_TASK flag, so it relies on an
     * Activity context.
     */
    public static void rateOnPlayStore(Context context) {
        String url = context.getString(R.string.welraro_playstore_link);

        PackageManager packageManager = context.getPackageManager();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(url));
        ResolveInfo resolved = packageManager.resolveActivity(marketIntent, 0);
        if (null != resolved && resolved.activityInfo != null)
            context.startActivity(marketIntent);
    }

    /**
     * Checks whether the manifest requests the permission, not whether it has been granted. Names
     * must match exactly, and a package with no requested permissions gives false.
     */
    public static boolean hasPermissionInManifest(Context context, String permissionName) {
        final String packageName = context.getPackageName();
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            final String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null && declaredPermissions.length > 0) {
                for (String p : declaredPermissions) {
                    if (p.equals(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticUtils.logException(e);
        }
        return false;
    }

    public static boolean isJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanMR1OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isKitkatWatchOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Returns true when at least one activity matches the intent. The settings launchers call this
     * before startActivity, so they can throw their own ActivityNotFoundException instead.
     */
    public static boolean canIntentBeHandled(final Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> components = packageManager.queryIntentActivities(intent, 0);
        return components.size() > 0;
    }

    /**
     * Opens this app's details page in system settings. If that throws ActivityNotFoundException,
     * it falls back to the general application settings list, and a failure there propagates to
     * the caller.
     */
    public static void launchGeneralSettingsScreen(final Context context) throws ActivityNotFoundException {
        try {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.fromParts("package", context.getApplicationInfo().packageName, null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Chooses a manufacturer-specific background or autostart management screen by comparing
     * Build.MANUFACTURER case-insensitively. One branch also requires the device name to match one
     * of two model strings. Any other manufacturer leads to no action. Unresolvable screens throw
     * ActivityNotFoundException, and the shell-based branch can also throw IOException.
     */
    public static void launchSettingsScreenBasedOnDevice(final Context context) throws Exception {
        final String manufacturer = Build.MANUFACTURER;
        final String device = Build.DEVICE;
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            launchXiaomiSettings(context);
        } else if (manufacturer.equalsIgnoreCase("huawei")) {
            launchHuwaeiSettings(context);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            launchAutoAndroidSettings(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");

        } else if (manufacturer.toLowerCase().matches("asus")) {
            launchAutoAndroidSettings(context, "com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity");

        } else if (manufacturer.toLowerCase().matches("oneplus") && (device.toLowerCase().matches("oneplus5")
                || device.toLowerCase().matches("oneplus5t"))) {
            launchAutoAndroidSettings(context, "com.android.settings", "com.android.settings.Settings$BgOptimizeAppListActivity");
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            launchAutoAndroidSettings(context, "com.iqoo.secure", "com.iqoo.secure.MainActivity");

        } else if (manufacturer.equalsIgnoreCase("letv")) {
            launchAutoAndroidSettings(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity");
        }
    }

    /**
     * The explicit class name decides which activity starts, and the app's package name goes in
     * "extra_pkgname". If nothing resolves, it throws instead of calling startActivity.
     */
    private static void launchXiaomiSettings(Context context) throws ActivityNotFoundException {
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (canIntentBeHandled(context, intent)) {
            context.startActivity(intent);
        } else {
            throw new ActivityNotFoundException("Activity not Found to execute this method");
        }
    }

    /**
     * Checks with MATCH_DEFAULT_ONLY that the component resolves, then starts it with a shell "am
     * start" command through Runtime.exec rather than startActivity. From JELLY_BEAN_MR1 on, the
     * command adds "--user" followed by getUserSerial's result.
     */
    private static void launchHuwaeiSettings(final Context context) throws ActivityNotFoundException, IOException {
        final Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        final List listAllActivities = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (listAllActivities.size() > 0) {
            String command;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                command = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user "
                        + getUserSerial(context);
            } else {
                command = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
            }
            final Runtime runtime = Runtime.getRuntime();
            // The returned Process is not kept, so the command runs on its own and its exit status
            // is never checked.
            runtime.exec(command);

        } else {
            throw new ActivityNotFoundException("Activity not found to execute this method");
        }
    }

    /**
     * Starts the explicitly named component only when it resolves. Otherwise it throws
     * ActivityNotFoundException, which is unchecked and so needs no throws clause.
     */
    private static void launchAutoAndroidSettings(final Context context, final String packageName, final String className) {
        final Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (canIntentBeHandled(context, intent)) {
            context.startActivity(intent);
        } else {
            throw new ActivityNotFoundException("Activity not found to execute this method");
        }
    }

    /**
     * Uses reflection to call Process.myUserHandle() and then
     * UserManager.getSerialNumberForUser(handle). It returns "" when the user service is null, a
     * reflective step fails, or the serial is null.
     */
    private static String getUserSerial(final Context context) {
        final Object userManager = context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) {
            return "";
        }
        try {
            final Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
            // myUserHandle is static, so the receiver passed to invoke is ignored.
            final Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);
            final Method getSerialNumberForUser = userManager.getClass()
                    .getMethod("getSerialNumberForUser", myUserHandle.getClass());
            final Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
            if (userSerial != null) {
                return String.valueOf(userSerial);
            }
        } catch (final NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignore) {
            // ignore
        }
        return "";
    }

    /**
     * Treats a successful getPackageInfo as "installed". NameNotFoundException or any
     * RuntimeException yields false, and the fetched info itself is not used.
     */
    public static boolean isPackageInstalled(final Context c, final String targetPackage) {
        try {
            final PackageInfo info = c.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Logs each key and value under the BUNDLE_EXTRAS tag, prefixed with the caller's tag; a null
     * bundle logs nothing.
     */
    public static void printBundleValues(String tag, Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                LogUtils.logD("BUNDLE_EXTRAS", tag + " - " + key + ": " + bundle.get(key));
            }
        }
    }

    /**
     * From JELLY_BEAN_MR1, where Activity.isDestroyed exists, it reports the destroyed state;
     * below that it falls back to isFinishing.
     */
    public static boolean isFinishing(Activity activity) {
        return (isJellyBeanMR1orHigher()) ? activity.isDestroyed() : activity.isFinishing();
    }

    /**
     * Performs the same check as isJellyBeanMR1OrHigher, differing only in the name's letter case;
     * isFinishing calls this one.
     */
    public static boolean isJellyBeanMR1orHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Battery optimisation exemptions start at Marshmallow, so earlier versions return true. From
     * Marshmallow on, it asks PowerManager about this package.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (AndroidUtils.isMarshmallowOrHigher()) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isIgnoringBatteryOptimizations(packageName);
        }
        return true;
    }

    /**
     * Returns the width in pixels of the default display, as reported by Display.getSize.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Returns this app's ApplicationInfo with its meta-data bundle loaded, using the Common
     * context. Any lookup failure or RuntimeException yields null.
     */
    public static ApplicationInfo getApplicationInfo() {
        try {
            Context context =  Common.getInstance().getAppContext();
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();

            return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
            // ignore
        }
        return null;
    }

    /**
     * Measures the pixel height a plain TextView would need for the text. Text size is in sp, and
     * width is capped at maxWidth pixels (AT_MOST) so long text wraps onto more lines. Height is
     * UNSPECIFIED, so nothing limits it. The view is never attached to a window.
     */
    public static int getTextViewHeightFromText(String text, int textSize, int maxWidth) {
        Context context =  Common.getInstance().getAppContext();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);

        return textView.getMeasuredHeight();
    }

    /**
     * Get all file details in a HashMap
     */
    public static HashMap<String, String> getFileDetails(Context context, Uri fileUri) {
        // The map always holds file_display_name, file_size and file_mime_type; real_file_path is
        // added only when the first size lookup gives 0 and PathUtils finds a path.
        HashMap<String, String> fileDetails = new HashMap<>();
        String fileName = getFileName(context, fileUri);
        fileDetails.put("file_display_name", fileName);
        double fileSize = getFileSizeInMbs(context, fileUri);
        // A size of 0 means neither the provider's SIZE column nor a file at the URI path gave a
        // length, so the path resolved by PathUtils is tried next.
        if (fileSize == 0) {
            String realFilePath = PathUtils.getPath(context, fileUri);
            if (Validate.notNullNonEmpty(realFilePath)) {
                fileDetails.put("real_file_path", realFilePath);
                fileSize = getFileSizeFromRealPath(realFilePath);
            }
        }
        // Stored as the text of a double in MB, for example "2.0" for 2,048,000 bytes.
        fileDetails.put("file_size", String.valueOf(fileSize));
        fileDetails.put("file_mime_type", getFileMimeType(context, fileUri));
        return fileDetails;
    }

    /**
     * Get file mime type(image , doc etc)
     */
    public static String getFileMimeType(Context context, Uri uri) {
        // The resolver answers for content URIs. Otherwise the JDK guesses from the path's
        // extension, and the result can still be null when neither knows the type.
        ContentResolver cR = context.getContentResolver();
        String mimeType = cR.getType(uri);
        if (!Validate.notNullNonEmpty(mimeType)) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            mimeType = fileNameMap.getContentTypeFor(uri.getPath());
        }
        return mimeType;
    }

    /**
     * Get file name from the location uri
     */
    public static String getFileName(Context context, Uri uri) {
        // Reads DISPLAY_NAME from the first row of the provider query and closes the cursor in
        // every case. If no name comes back, it uses the last segment of the URI path.
        String result = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            result = cursor.getString(nameIndex);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!Validate.notNullNonEmpty(result)) {
            File file = getFileFromFilePath(uri.getPath());
            result = file.getName();
        }
        return result;
    }

    /**
     * Get file size in MB
     */
    public static Double getFileSizeInMbs(Context context, Uri uri) {
        // Reads the SIZE column from the first row of the provider query. If that gives 0 or there
        // is no row, it uses the length of a file at the URI path, and File.length() is 0 when no
        // file exists there.
        Double result = new Double(0);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                result = (double) cursor.getLong(sizeIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result == 0) {
            File file = getFileFromFilePath(uri.getPath());
            result = (double) file.length();
        }
        return convertFileSizeToMb(result);
    }

    /**
     * Divides by 1000 and then by 1024: 2,048,000 bytes becomes 2048 and then 2.0.
     */
    private static double convertFileSizeToMb(double value) {
        return value / 1000 / 1024;
    }

    /**
     * Get file size in MB from real file path
     *
     * @param realFilePath
     * @return file size, 0 if the file does not exist
     */
    public static Double getFileSizeFromRealPath(String realFilePath) {
        double result = 0;
        File file = new File(realFilePath);
        // A missing file keeps result at 0, which converts to 0.0 MB.
        if (file.exists()) {
            result = (double) file.length();
        }
        return convertFileSizeToMb(result);
    }

    /**
     * Get file from file path
     *
     * @param filePath
     * @return file
     */
    public static File getFileFromFilePath(String filePath) {
        Uri uri = Uri.parse(filePath);
        return new File(uri.getPath());
    }

    /**
     * Launch the file picker.
     */
    public static void launchFilePicker(Activity activity, String[] fileTypes, int requestCode) {
        // With a null or empty type list, nothing is launched and no message is shown.
        if (fileTypes != null && fileTypes.length != 0) {
            Intent intent = new Intent();
            String type = getIntentType(fileTypes);
            intent.setType(type);
            // setType holds one broad type, and EXTRA_MIME_TYPES passes the exact list for pickers
            // that read it.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
            // ACTION_OPEN_DOCUMENT, available from KitKat, opens the system document picker; older
            // versions use ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
            // The picked file comes back to the activity's onActivityResult with requestCode. If
            // no app resolves the intent, a short toast is shown instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(Intent.createChooser(intent,
                        activity.getResources().getString(R.string.welraro_choose_file_text)), requestCode);
            } else {
                Toast.makeText(activity, activity.getResources()
                        .getString(R.string.welraro_choose_file_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static String getIntentType(String[] fileTypes) {
        if (fileTypes == null || fileTypes.length <= 0) {
            return "*/*";
        }
        for (String mimeType : fileTypes) {
            if (mimeType.contains("image")) {
                return "image/*";
            }
        }
        return "application/*";
    }

    /**
     * Get custom data in a json form
     *
     * @param dataMap pass a hash map with key value.
     * @return json
     */
    public static String getCustomDataJSON(HashMap<String, String> dataMap) {
        // Serialises the map with the shared Gson instance, so {"a"="1"} becomes {"a":"1"}.
        Gson gson =  Common.getInstance().getGson();
        return gson.toJson(dataMap);
    }

    /**
     * Returns true when the string resource has text. A blank resource gives false, and an unknown
     * id makes getString throw Resources.NotFoundException.
     */
    public static boolean nonEmptyStringResource(int resId) {
        Context context =  Common.getInstance().getAppContext();
        return Validate.notNullNonEmpty(context.getString(resId));
    }
}
