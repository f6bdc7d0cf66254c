/*
 * Gathers static helpers used across the SDK: address formatting, a background search that fills
 * the form cache, host checks for in-app web links, image files shared through FileProvider, Gson
 * setup for polymorphic smart-action JSON, notification clearing, user checks, SDK start-up and
 * float rounding. The only shared state is the in-progress marker list and the timestamp formatter
 * for image names. getDefaultData writes into FormStore's cache, where a key maps either to that
 * marker or to real results, and it announces results with a local broadcast.
 * createAndReturnImageUri builds on getNewImageFile and getFileProviderAuthority, and its URI can
 * then go to saveFileToDevice.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.DefaultImageLoader;
import ai.welraro.android.sdk.ExtensionApi;
import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.InitData;
import ai.welraro.android.sdk.InitDataCallback;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.common.ServiceGenerator;
import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.api.SearchApi;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ActionableDeserializer;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.model.ButtonModel;
import ai.welraro.android.sdk.data.api.model.FormsHSLModel;
import ai.welraro.android.sdk.data.api.model.NativeActionModel;
import ai.welraro.android.sdk.data.api.model.SystemMessageModel;
import ai.welraro.android.sdk.data.api.model.TextModel;
import ai.welraro.android.sdk.data.api.model.carousel.CarouselModel;
import ai.welraro.android.sdk.data.api.model.receipt.ReceiptModel;
import ai.welraro.android.sdk.data.api.model.silent.SilentModel;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedActionDeserializer;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListModel;
import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyActionable;
import ai.welraro.android.sdk.data.model.User;
import ai.welraro.android.sdk.form.FormStore;

import android.app.Application;
import android.app.NotificationManager;
import com.brabevex.android.util.RuntimeTypeAdapterFactory;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.util.LruCache;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelraroUtils {

    /**
     * One shared list that getDefaultData stores under a key while its request is pending. Nothing
     * here adds to it, so it stays empty, and every pending key maps to this same instance.
     */
    private static final ArrayList<QueryResults> QUERY_IN_PROGRESS = new ArrayList<>();
    private static final SimpleDateFormat STORAGE_TIME_FORMAT;

    static {
        // Names have one-second resolution, so two images created in the same second get the same
        // path. The pattern is formatted with the device's default locale.
        STORAGE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    }

    /**
     * Joins address lines with newlines, stopping at the first index that returns null; trim drops
     * the final newline. An address with no lines gives "", and lines "1 Main St" and
     * "Springfield" give "1 Main St\nSpringfield".
     */
    public static String getAddressStringFromAddress(Address address) {
        String result = "";
        for (int i = 0; address.getAddressLine(i) != null; i++) {
            result += address.getAddressLine(i) + "\n";
        }
        return result.trim();
    }

    /**
     * Starts an async search for queryKey and marks the key pending in FormStore's cache. The
     * marker is written after enqueue, and the response callback later replaces it with results or
     * removes the key.
     */
    public static void getDefaultData(final String queryKey) {
        final LruCache cache = FormStore.getCache();
        final SearchApi searchApi = ServiceGenerator.createService(SearchApi.class);
        Call<QueryResults.QueryResultsWrapper> queryResultsWrapperCall;
        Location userLocation = WelraroSingleton.INSTANCE.getUserLocation();
        if (userLocation != null) {
            final double lat = userLocation.getLatitude();
            final double lng = userLocation.getLongitude();
            queryResultsWrapperCall = searchApi.getSearchResults(queryKey, PrefUtils.getUserId(WelraroLib.getAppContext()), lat, lng);
        } else {
            // Without a known location, latitude and longitude are both sent as 0.
            queryResultsWrapperCall = searchApi.getSearchResults(queryKey, PrefUtils.getUserId(WelraroLib.getAppContext()), (double) 0, (double) 0);
        }
        queryResultsWrapperCall.enqueue(new Callback<QueryResults.QueryResultsWrapper>() {
            @Override
            public void onResponse(Call<QueryResults.QueryResultsWrapper> call, Response<QueryResults.QueryResultsWrapper> response) {
                QueryResults.QueryResultsWrapper queryResultsWrapper = response.body();
                // A null body, which Retrofit gives for non-2xx responses, leaves the cache as it
                // is.
                if (queryResultsWrapper != null) {
                    ArrayList<QueryResults> data = queryResultsWrapper.getData();
                    if (data != null) {
                        // When the response says not to cache, the saved form for this key is
                        // cleared before the new results are stored.
                        if(!queryResultsWrapper.isShouldCache()) {
                            //Data is not to be cached,
                            //hence the saved form is cleared (user should enter new data)
                            FormStore.clearForm(queryKey);
                        }
                        cache.put(queryKey, data);
                        // The broadcast goes out only after the put above, carrying the query key
                        // under INTENT_EXTRA_KEY_URL, so receivers can read the results from the
                        // cache by that key.
                        Intent intent = new Intent(Constants.INTENT_FILTER_SEARCH_DATA_AVAILABLE);
                        intent.putExtra(Constants.INTENT_EXTRA_KEY_URL, queryKey);
                        LocalBroadcastManager.getInstance(WelraroLib.getAppContext()).sendBroadcast(intent);
                    } else {
                        // With no data there is no broadcast, and the key is dropped from the
                        // cache.
                        cache.remove(queryKey);
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryResults.QueryResultsWrapper> call, Throwable t) {
            }
        });
        cache.put(queryKey, QUERY_IN_PROGRESS);
    }

    public static boolean shouldLaunchWebViewActivity(String appRedirectUrl) {
        // Relative or opaque strings such as "mailto:x" have no host and return false.
        String host = Uri.parse(appRedirectUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return isHostOfDomain(host, "welraro.co") || isHostOfDomain(host, "welraro.ai") || isHostOfDomain(host,
                "haptikapi.com") || isHostOfDomain(host, "welraro.mobi");
    }

    /**
     * Matches the domain itself or any subdomain on a dot boundary. "api.welraro.ai" matches
     * "welraro.ai"; "myhaptik.ai" does not.
     */
    private static boolean isHostOfDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Writes the bitmap as JPEG to a new file from getNewImageFile() and returns a
     * {@link FileProvider} URI for it.
     */
    public static Uri createAndReturnImageUri(Context context, Bitmap bitmap) {
        // A null bitmap returns null without creating a file.
        if (bitmap == null) {
            return null;
        }
        try {
        File outputFile = getNewImageFile();
            final FileOutputStream fos = new FileOutputStream(outputFile);
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // getUriForFile needs the file to lie in a path the provider with this authority is
            // set up to share. An IOException while writing is logged, and null is returned.
            return FileProvider.getUriForFile(context, getFileProviderAuthority(context), outputFile);
        } catch (IOException e) {
            AnalyticUtils.logException(e);
        }
        return null;
    }

    /**
     * Generates a new File instance with Pictures Folder as parent and app's name as its container.
     * Format of file name is yyyy-MM-dd-HH-mm-ss
     */
    public static File getNewImageFile() {
        File publicAppDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AndroidUtils.getAppName());
        // wont matter if dir exists
        publicAppDir.mkdir();
        Date d = new Date(System.currentTimeMillis());
        return new File(publicAppDir, STORAGE_TIME_FORMAT.format(d) + ".jpg");
    }

    public static String getFileProviderAuthority(Context context) {
        // The authority is the app's package name plus a fixed suffix, so it must match the
        // provider authority declared for the host app.
        return context.getPackageName() + ".haptiklib.fileprovider";
    }


    public static void saveFileToDevice(Context context, Uri imageUri) {
        // A null URI does nothing: no scan request and no toast.
        if(imageUri != null){
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            context.sendBroadcast(mediaScanIntent);
            Toast.makeText(context, context.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean areAllTrue(boolean[] array) {
        // An empty array has no false entry, so it returns true.
        for (boolean b : array) if (!b) return false;
        return true;
    }

    public static Gson buildGson() {
        // Picks the subclass of BaseSmartActionModel from the JSON's "type" field; for example,
        // {"type":"TEXT"} is read as a TextModel.
        RuntimeTypeAdapterFactory type =
                RuntimeTypeAdapterFactory.of(BaseSmartActionModel.class, "type")
                        .registerSubtype(CarouselModel.class, "CAROUSEL")
                        .registerSubtype(ButtonModel.class, "BUTTON")
                        .registerSubtype(ReceiptModel.class, "RECEIPT")
                        .registerSubtype(TabbedListModel.class, "TAB_LIST")
                        .registerSubtype(TextModel.class, "TEXT")
                        .registerSubtype(SilentModel.class, "SILENT")
                        .registerSubtype(NativeActionModel.class, "NATIVE_ACTION")
                        .registerSubtype(SystemMessageModel.class, "SYSTEM")
                        .registerSubtype(FormsHSLModel.class, "FORM");
        ExtensionApi extensionApi = WelraroSingleton.INSTANCE.getExtensionApi();
        // BANNERS is registered only when an extension API is present, so without one that type
        // label is not recognised.
        if(!extensionApi.isNull()){
            type.registerSubtype(extensionApi.getBannerModelClass(), "BANNERS");
        }
        GsonBuilder builder = new GsonBuilder();
        // The factory is registered only after all subtypes, BANNERS included, have been added.
        builder.registerTypeAdapterFactory(type);
        // Actionable and TabbedListTextOnlyActionable get their own deserializers instead of
        // Gson's default reflection.
        builder.registerTypeAdapter(Actionable.class, new ActionableDeserializer());
        builder.registerTypeAdapter(TabbedListTextOnlyActionable.class, new TabbedActionDeserializer());
        return builder.create();
    }

    public static void clearNotificationForBusiness(Context context, int businessId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The business id doubles as the notification id, and after cancelling it the cached
        // earlier notifications for that business are dropped.
        notificationManager.cancel(businessId);
        WelraroCache.removePreviousNotificationsForBusiness(businessId);
    }

    /**
     * A null user is unverified, and an OTP-verified user is verified. Otherwise any non-empty
     * phone number counts, so a user without OTP verification but with a phone set returns true.
     */
    public static boolean isUserVerified(User user) {
        if (user == null) {
            return false;
        }

        if (user.isOtpVerified()) {
            return true;
        }

        return Validate.notNullNonEmpty(user.getPhone());
    }

    public static String getUserFirstName() {
        String userFirstName = WelraroCache.INSTANCE.getUser().getFirstName();
        if (Validate.notNullNonEmpty(userFirstName)) {
            return userFirstName;
        }
        // Falls back to a string resource when the first name is null or empty.
        return WelraroLib.getAppContext().getString(R.string.welraro_username_alternative);
    }

    private static void initSDKWithDefaultValues(Application app){
        // Common gets the application context before init, and the builder is given a
        // DefaultImageLoader.
        Common.getInstance().setApplicationContext(app);
        InitData data = new InitData.Builder(app)
            .imageLoadingService(new DefaultImageLoader()).build();
        WelraroLib.init(data);
    }

    public static boolean initWelraroSDK(Application app){
        // An Application that implements InitDataCallback supplies its own InitData, and any other
        // gets the defaults. The method returns true in both cases.
        if(app instanceof InitDataCallback) {
            InitData data = ((InitDataCallback) app).getClientSetupData();
            WelraroLib.init(data);
        }else{
            initSDKWithDefaultValues(app);
        }
        return true;
    }

    /**
     *
     * @param value  to be rounded off
     * @return value rounded up to an int. Example, input = 3.6, output = 4; input = 3, output = 3
     */
    public static int ceil(float value)
    {
        int intValue = (int) value;
        // Casting truncates toward zero, so negatives work too: -3.6 casts to -3, -3 < -3.6 is
        // false, and -3 is returned, which is the ceiling.
        return intValue < value ? intValue + 1 : intValue;
    }

    public static boolean isValueInt( float value )
    {
        // Compares value with its truncated int: 3.0 gives true and 3.5 gives false. NaN casts to
        // 0 and gives false.
        return value == (int) value;
    }
}
